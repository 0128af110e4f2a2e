// Stand-in for the Facebook Audience Network SDK (not served here): the banner size; BANNER_HEIGHT_50 is the standard banner.
package com.facebook.ads;

/**
 * Holds no width or height in this stub, unlike the SDK's AdSize.
 */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
