// Stand-in for the AdMob SDK (not served here): the banner view (AdView), a plain FrameLayout. b() (loadAd)
// answers no fill: g() of the listener set at delivery time is called on the main looper.
package y4;

import android.content.Context;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {
    private c_2 listener;

    public i_2(Context context) {
        super(context);
    }

    public void setAdSize(g_2 adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void b(f_2 request) {
        NoFill.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.g(NoFill.error());
            }
        });
    }
}
