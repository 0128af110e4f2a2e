/*
 * Owns the current VpnSession and the cancellation source for its start attempt. createConnection
 * must run before connect or handleFailure; both go through Checks.notNull on the session. Each
 * connect cancels the previous attempt's token and starts the session with a fresh one, so only
 * the latest start stays live. Failures are turned into a failover task, an empty result or an
 * error, depending on the flag and whether session parameters exist.
 */
package app.service;

import android.os.Bundle;

import com.anchorfree.vpnsdk.exceptions.VpnException;

import config.SessionConfig;

import network.NetworkMonitor;

import session.FailoverResult;
import session.SessionInfo;
import session.VpnSession;

import tasks.CancellationTokenSource;
import tasks.Task;

import util.Checks;

import vpn.policy.VpnRequest;

import java.util.concurrent.ScheduledExecutorService;

public class ConnectionManager {
    private VpnSession connection;
    private CancellationTokenSource cancelToken = new CancellationTokenSource();
    private final VpnState state;
    private ScheduledExecutorService executor;

    public ConnectionManager(VpnState state, ScheduledExecutorService executor) {
        this.state = state;
        this.executor = executor;
    }

    public void cancel() {
        cancelToken.cancel();
    }

    public void createConnection(SessionConfig config, NetworkMonitor network, VpnSession.Dependencies dependencies) {
        connection = new VpnSession(config, dependencies, network, executor);
    }

    /**
     * With failover off the task always fails. With failover on but no vpnParams it completes with
     * null. Only when both are present does it ask the session to fail over, passing the stored
     * traffic counts.
     */
    public Task<FailoverResult> handleFailure(boolean failover, SessionInfo vpnParams, String name, Exception error) {
        if (failover) {
            if (vpnParams != null) {
                return
                        Checks.notNull(connection)
                                .failover(vpnParams, name, state.getTraffic(), error);
            } else {
                return Task.forResult(null);
            }
        } else {
            return Task.forError(new RuntimeException());
        }
    }

    public Task<SessionInfo> connect(Bundle extras, String name, Task<VpnRequest> creds, VpnRequest request) {
        // Cancels any start still running before replacing the source, so a new connect supersedes
        // the old one.
        cancelToken.cancel();
        cancelToken = new CancellationTokenSource();

        Exception error = creds.getError();
        Bundle trackingData;
        // With a request, its tracking bundle is reused. Without one, a new bundle is filled by
        // handleTrackingException, and the error it returns replaces the credentials error.
        if (request != null) {
            trackingData = request.trackingData;
        } else {
            trackingData = new Bundle();
            error = VpnException.handleTrackingException(creds.getError(), trackingData);
        }
        // The caller's start extras are nested under "startExtras" in the tracking data passed to
        // the session.
        trackingData.putBundle("startExtras", extras);

        return Checks.notNull(connection)
                .start(name, state.getConnectionAttemptId(), cancelToken.getToken(), trackingData, error);
    }

    public void cancelQuietly() {
        try {
            cancelToken.cancel();
        } catch (Throwable ex) {
            // ignored
        }
    }
}
