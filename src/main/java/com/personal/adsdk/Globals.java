/*
 * Static helpers with no state. One checks connectivity, one launches ACTION_VIEW and swallows a
 * missing handler, and one launches a store page that tries the market: scheme first and falls
 * back to the https page through openUrl.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * Helpers shared by AdManager and AdDetailActivity: the network check, opening a link, and the
 * store page URL of a package.
 */
public final class Globals {

    /**
     * Private, so the class is never instantiated.
     */
    private Globals() {
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both give false rather than an
        // exception.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Opens the link in whatever app handles it; does nothing when no app can.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK or the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the package's page in the store app, or on the web when no store app is installed.
     */
    public static void openStore(Context context, String packageName) {
        try {
            // Unlike openUrl, this first attempt adds no NEW_TASK flag; only the web fallback goes
            // through openUrl's context check.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            openUrl(context, getPlayStoreUrl(packageName));
        }
    }

    /**
     * The store page of a package, in the same form fetchConfig reports.
     */
    public static String getPlayStoreUrl(String packageName) {
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }
}
