// Stand-in for the AdMob SDK (not served here): the load error that failure callbacks receive.
package com.google.android.gms.ads;

/**
 * Holds only a message in this stub; the SDK's LoadAdError also carries an error code and domain.
 */
public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
