// Stand-in for the AdMob SDK (not served here): the SDK entry (MobileAds). a() (initialize) has nothing to set
// up and does not call the listener.
package y4;

import android.content.Context;

public class o_2 {
    private o_2() {
    }

    public static void a(Context context, e5.c_2 listener) {
    }
}
