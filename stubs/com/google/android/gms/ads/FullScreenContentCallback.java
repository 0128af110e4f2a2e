// Stand-in for the AdMob SDK (not served here): the full-screen content callback. The stand-in
// never shows an ad, so it never calls onAdDismissedFullScreenContent.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
