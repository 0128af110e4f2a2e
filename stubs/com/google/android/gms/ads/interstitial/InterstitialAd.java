// Stand-in for the AdMob SDK (not served here): the interstitial ad. load answers no fill:
// onAdFailedToLoad of the load callback is called on the main looper, so no instance is ever
// handed out here; setFullScreenContentCallback and show are for subclasses.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.NoFill;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, final InterstitialAdLoadCallback callback) {
        NoFill.post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(NoFill.error());
            }
        });
    }

    /**
     * Keeps nothing in this stub; the SDK's ad calls this callback as it shows and dismisses
     * full-screen content.
     */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    }

    public abstract void show(Activity activity);
}
