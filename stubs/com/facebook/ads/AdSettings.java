// Stand-in for the Facebook Audience Network SDK (not served here): SDK settings; a test device id has no effect here.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    /**
     * Does nothing here; the SDK registers the device so that it gets test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
