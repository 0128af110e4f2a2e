// Stand-in for the Facebook Audience Network SDK (not served here): the interstitial ad. loadAd answers no fill through onError of
// the config's listener, posted to the main looper, so isAdLoaded stays false and show has nothing
// to show.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    /**
     * context and placementId are ignored in this stub.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialLoadAdConfigBuilder buildLoadAdConfig() {
        return new InterstitialLoadAdConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        NoFill.post(config.listener, this);
    }

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Returns false without showing anything; the SDK's show displays a loaded ad and returns
     * true.
     */
    public boolean show() {
        return false;
    }

    public static class InterstitialLoadAdConfig {
        private final AbstractAdListener listener;

        private InterstitialLoadAdConfig(AbstractAdListener listener) {
            this.listener = listener;
        }
    }

    public static class InterstitialLoadAdConfigBuilder {
        private AbstractAdListener listener;

        private InterstitialLoadAdConfigBuilder() {
        }

        public InterstitialLoadAdConfigBuilder withAdListener(AbstractAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}
