// Stand-in for the AdMob SDK (not served here): the banner size; BANNER is the standard banner.
package com.google.android.gms.ads;

/**
 * Holds no width or height in this stub, unlike the SDK's AdSize.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
