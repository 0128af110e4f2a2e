/*
 * Contract for obtaining a service configuration for a method and connection attempt, either
 * asynchronously through a callback or directly. It also stores and restores start parameters and
 * can preload credentials for a method.
 */
package vpn.policy;

import android.os.Bundle;

import callback.Callback;
import config.StartParams;
import connection.ConnectionAttemptId;

public interface ServiceConfigStore {
    void preloadCredentials(String method, Bundle extras);
    void load(
        String method,
        ConnectionAttemptId connectionAttemptId,
        Bundle extras,
        Callback<ServiceConfig> callback
    );

    ServiceConfig get(String method, ConnectionAttemptId connectionAttemptId, Bundle extras);
    void storeStartParams(StartParams startParams);

    StartParams loadStartParams();
}
