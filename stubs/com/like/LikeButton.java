/*
 * Stand-in for the LikeButton library (com.like), which no registry serves: only the members the
 * app calls. A heart button drawn as a plain dot: red when liked, grey when not.
 */
package com.like;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The liked state is the view's selected state. A tap flips it and tells the listener.
 */
public class LikeButton extends ImageView {
    private OnLikeListener listener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, dot(Color.RED));
        states.addState(new int[0], dot(Color.LTGRAY));
        setImageDrawable(states);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setLiked(!isSelected());
                if (listener != null) {
                    if (isSelected()) {
                        listener.liked(LikeButton.this);
                    } else {
                        listener.unLiked(LikeButton.this);
                    }
                }
            }
        });
    }

    private static GradientDrawable dot(int color) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        dot.setSize(48, 48);
        return dot;
    }

    public void setLiked(Boolean liked) {
        setSelected(liked);
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }
}
