/*
 * Plain holder for one custom ad's fields. Every field starts null, and adId starts at 0, until a
 * setter fills it. Each getter returns exactly what its setter last stored, with no parsing or
 * checks.
 */
package com.personal.adsdk;

/**
 * One custom ad of the advertise list, as loadAdvertiseList reads it from the "Advertise_List"
 * JSON. adFormat holds comma-separated tags such as "Banner,Native,Interstitial"; appPackageName
 * holds either a package id or an http link.
 */
public class AdInfo {

    private int adId;
    private String appName;
    /**
     * Nothing here checks which kind of value was stored, so callers must tell a package id from a
     * link themselves.
     */
    private String appPackageName;
    private String appLogo;
    private String appBanner;
    private String appShortDescription;
    /**
     * Stored as a string, not a number, so an empty or non-numeric rating is kept as it is and any
     * parsing is the reader's job.
     */
    private String appRating;
    private String appDownload;
    /**
     * Kept as one raw string, so matching a single format means searching it; for example
     * "Banner,Native" matches both Banner and Native.
     */
    private String adFormat;

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public String getAppBanner() {
        return appBanner;
    }

    public void setAppBanner(String appBanner) {
        this.appBanner = appBanner;
    }

    public String getAppShortDescription() {
        return appShortDescription;
    }

    public void setAppShortDescription(String appShortDescription) {
        this.appShortDescription = appShortDescription;
    }

    public String getAppRating() {
        return appRating;
    }

    public void setAppRating(String appRating) {
        this.appRating = appRating;
    }

    public String getAppDownload() {
        return appDownload;
    }

    public void setAppDownload(String appDownload) {
        this.appDownload = appDownload;
    }

    public String getAdFormat() {
        return adFormat;
    }

    public void setAdFormat(String adFormat) {
        this.adFormat = adFormat;
    }
}
