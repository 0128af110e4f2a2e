// Stand-in for the AdMob SDK (not served here): the native ad loader (AdLoader) and its builder. a() (loadAd)
// answers no fill: g() of the builder's ad listener is called on the main looper; the native-ad
// listener is never called.
package y4;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class e_2 {
    private final c_2 listener;

    private e_2(c_2 listener) {
        this.listener = listener;
    }

    public void a(f_2 request) {
        NoFill.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.g(NoFill.error());
            }
        });
    }

    public static class a_2 {
        private c_2 listener;

        public a_2(Context context, String adUnitId) {
        }

        public a_2 c(NativeAd.OnNativeAdLoadedListener onNativeAdLoaded) {
            return this;
        }

        public a_2 e(c_2 listener) {
            this.listener = listener;
            return this;
        }

        public a_2 f(b5.d_2 options) {
            return this;
        }

        public e_2 a() {
            return new e_2(listener);
        }
    }
}
