// Stand-in for the AdMob SDK (not served here): the banner view, a plain FrameLayout. loadAd
// answers no fill: onAdFailedToLoad of the listener set at delivery time is called on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * setAdSize and setAdUnitId ignore their argument here; the SDK's AdView needs both set before
     * loadAd.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        NoFill.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdFailedToLoad(NoFill.error());
            }
        });
    }
}
