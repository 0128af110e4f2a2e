// Stand-in for the AdMob SDK (not served here): the interstitial ad (InterstitialAd). a() (load) answers no
// fill: b() of the load callback is called on the main looper, so no instance is ever handed out
// here; c() (set the full-screen content callback) and d() (show) are for subclasses.
package j5;

import android.app.Activity;
import android.content.Context;

import y4.NoFill;

public abstract class a_2 {
    public static void a(Context context, String adUnitId, y4.f_2 request, final b_2 callback) {
        NoFill.post(new Runnable() {
            @Override
            public void run() {
                callback.b(NoFill.error());
            }
        });
    }

    public void c(y4.l_2 callback) {
    }

    public abstract void d(Activity activity);
}
