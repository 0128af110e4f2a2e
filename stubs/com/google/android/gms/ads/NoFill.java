// Stand-in for the AdMob SDK (not served here): how every stand-in load ends. There is no ad server, so a
// load answers no fill: the failure callback is posted to the main looper, as the real SDK delivers
// its callbacks on the main thread after the load call has returned. Callers may set their
// listener after starting the load (AdManager's banners do), so the listener is read when the
// failure is delivered.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private NoFill() {
    }

    public static void post(Runnable failure) {
        new Handler(Looper.getMainLooper()).post(failure);
    }

    public static LoadAdError error() {
        return new LoadAdError("No fill.");
    }
}
