// Stand-in for the AdMob SDK (not served here): the native ad loader and its builder. loadAd
// answers no fill: onAdFailedToLoad of the builder's ad listener is called on the main looper; the
// native-ad listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final AdListener listener;

    private AdLoader(AdListener listener) {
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

    public static class Builder {
        private AdListener listener;

        /**
         * context and adUnitId are ignored in this stub, and forNativeAd and withNativeAdOptions
         * drop their argument.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onNativeAdLoaded) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
