package com.personal.adsdk;

/**
 * Notified when the ad detail screen is closed.
 */
public interface DismissCallback {
    /**
     * Called at most once per start(), after finish(), from closeAndCallback.
     */
    void onClosed();
}
