// Stand-in for the Facebook Audience Network SDK (not served here): how every stand-in load ends. There is no ad server, so a load
// answers no fill: onError(ad, "No fill") of the listener given to the load is posted to the main
// looper, as the real SDK delivers its callbacks on the main thread after loadAd has returned.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    private NoFill() {
    }

    static void post(final AdListener listener, final Ad ad) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onError(ad, new AdError("No fill"));
            }
        });
    }
}
