// Stand-in for the Facebook Audience Network SDK (not served here): the error a failed load reports through onError.
package com.facebook.ads;

/**
 * Carries only a message in this stub; the SDK's AdError also has an error code.
 */
public class AdError {
    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
