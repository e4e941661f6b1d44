/*
 * Thin wrapper over one private SharedPreferences file named "shared". Each setter commits one key
 * and each getter returns a fixed default when the key is missing. Because every instance opens
 * the same file, a value written through one instance is seen by all others in the app.
 */
package com.dormeren.biopedia.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    private final String BACKP = "intro";
    private final String VCODE = "vcode";
    private   final String ADMOB = "admob";
    /**
     * The key for putType and getType is the literal "no", which is also the default value getType
     * returns.
     */
    private   final String TYPE = "no";
    private   final String AD_TYPE = "ad_type";
    private   final String COUNT = "count";

    private SharedPreferences app_prefs;
    private Context context;


    public PreferenceHelper(Context context) {
        app_prefs = context.getSharedPreferences("shared", Context.MODE_PRIVATE);
        this.context = context;
    }

    public void putIsShow(boolean isShow) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putBoolean(BACKP, isShow);
        // commit writes synchronously before returning; its boolean result is ignored.
        edit.commit();
    }

    public boolean getIsShow() {
        return app_prefs.getBoolean(BACKP, false);
    }

    public void putVCode(String vcode) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(VCODE, vcode);
        edit.commit();
    }

    public String getVCode() {
        // Returns "2.0" until a code has been stored.
        return app_prefs.getString(VCODE, "2.0");
    }


    public void putCount(int count) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putInt(COUNT, count);
        edit.commit();
    }

    public int getCount() {
        // Returns 4 when no count has been stored.
        return app_prefs.getInt(COUNT, 4);
    }

    public void putAd_Type(String ad_type) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(AD_TYPE, ad_type);
        edit.commit();
    }

    public String getAd_Type() {
        // Defaults to "native", so the native-ad list adapter is used until another value is
        // saved.
        return app_prefs.getString(AD_TYPE, "native");
    }


    public void putAdmob(String admob) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(ADMOB, admob);
        edit.commit();
    }

    public String getAdmob() {
        // Defaults to "on", so AdMob is used unless "off" or another value has been stored.
        return app_prefs.getString(ADMOB, "on");
    }

    public void putType(String type) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(TYPE, type);
        edit.commit();
    }

    public String getType() {
        return app_prefs.getString(TYPE, "no");
    }

}
