/*
 * Holds one set of app settings: ad network switches, the ad type, banner sizes, privacy policy
 * link, version code and a count. Each field is read and written only through its own getter and
 * setter, and none of them checks or changes the value it is given.
 */
package com.dormeren.biopedia.model;

public class SettingsModel {
    private String ad_type;
    private String admob;
    private String fb;
    private String privacypolicy;
    private String admob_banner_size;
    private String fb_banner_size;
    private String vcode;
    /**
     * As an int, count starts at 0 until setCount is called; the String fields start as null.
     */
    private int count;



    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public String getVcode() {
        return vcode;
    }

    public String getAdmob() {
        return admob;
    }

    public String getFb() {
        return fb;
    }

    public String getPrivacypolicy() {
        return privacypolicy;
    }

    public String getAdmob_banner_size() {
        return admob_banner_size;
    }

    public String getFb_banner_size() {
        return fb_banner_size;
    }

    public void setAdmob(String admob) {
        this.admob = admob;
    }

    public void setFb(String fb) {
        this.fb = fb;
    }

    public void setPrivacypolicy(String privacypolicy) {
        this.privacypolicy = privacypolicy;
    }

    public void setAdmob_banner_size(String admob_banner_size) {
        this.admob_banner_size = admob_banner_size;
    }

    public void setFb_banner_size(String fb_banner_size) {
        this.fb_banner_size = fb_banner_size;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

}
