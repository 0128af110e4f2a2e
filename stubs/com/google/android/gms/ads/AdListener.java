// Stand-in for the AdMob SDK (not served here): the ad listener. Every callback is an empty
// method that callers override; the stand-in only ever calls onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
