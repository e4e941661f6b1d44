/*
 * Stand-in for the Animatoo library, which no registry serves: only the member the app calls.
 * Its two animations lie in stubs/res/anim.
 */
package com.blogspot.atifsoftwares.animatoolib;

import android.app.Activity;
import android.content.Context;

public class Animatoo {

    /**
     * The next screen slides up over this one.
     */
    public static void animateSlideUp(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }
}
