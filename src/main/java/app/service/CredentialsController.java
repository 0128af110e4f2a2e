/*
 * Gets VPN credentials and start-related services from the credentials content provider through
 * ContentResolver.call, and runs a replaceable captive-portal check. requestCredentials runs
 * fetchCredentials on a background executor. fetchCredentials turns the provider's Bundle either
 * into a VpnRequest with tracking data filled in, or into a thrown exception. preloadCredentials
 * and cancelCredentials only send fire-and-forget calls to the same provider.
 */
package app.service;

import android.content.Context;
import android.os.Bundle;

import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.exceptions.e_2;
import com.anchorfree.vpnsdk.exceptions.j_2;
import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsContentProvider;
import com.anchorfree.vpnsdk.vpnservice.credentials.DefaultCaptivePortalChecker;

import callbacks.ConnectCallback;

import config.ConnectionContext;

import connection.ConnectionAttemptId;

import tasks.CancellationToken;
import tasks.Task;
import tasks.TaskCompletionSource;

import vpn.policy.AppPolicy;
import vpn.policy.Connector;
import vpn.policy.CredentialsResponse;
import vpn.policy.VpnRequest;

public class CredentialsController {
    private final Context context;
    /**
     * Starts as DefaultCaptivePortalChecker and can be replaced through setCaptivePortalChecker
     * before checks run.
     */
    private Connector captivePortalChecker = new DefaultCaptivePortalChecker();
    private final ConnectionContext settings;

    public CredentialsController(Context context, ConnectionContext settings) {
        this.context = context;
        this.settings = settings;
    }

    private static VpnRequest fetchCredentials(final Bundle startExtras, final String virtualLocation, final ConnectionAttemptId attemptId,
                                               final Context context, boolean manual, AppPolicy policy, String from) throws Exception {
        // Works on a copy, so the caller's startExtras are not changed by the added keys.
        Bundle credentialsExtras = new Bundle(startExtras);
        credentialsExtras.putString("virtualLocation", virtualLocation);
        credentialsExtras.putParcelable("connectionAttemptId", attemptId);

        // Manual starts use the "get_credentials" method; all others use "load_credentials".
        Bundle result = context.getContentResolver().call(
                CredentialsContentProvider.e(context),
                manual
                        ? "get_credentials"
                        : "load_credentials",
                null,
                credentialsExtras);
        // A null reply from the provider is turned into the exception built by j_2.b().
        if (result == null) {
            throw j_2.b();
        }

        // Sets the class loader before getParcelable so the provider's parcelable response can be
        // unmarshalled.
        result.setClassLoader(AFVpnService.class.getClassLoader());
        CredentialsResponse response = result.getParcelable("response");
        if (response != null) {
            VpnRequest request = new VpnRequest(
                    policy,
                    response.vpnParams,
                    response.config,
                    response.credentials,
                    response.customParams,
                    attemptId,
                    response.transportParams,
                    response.trackingData
            );
            request.trackingData.putString("reason", from);
            // virtualLocation must be non-null here. An empty location is recorded as "OPT"; for
            // example, "" gives vl_code "OPT", while "us" gives "us".
            if (!virtualLocation.isEmpty()) {
                request.trackingData.putString("vl_code", virtualLocation);
            } else {
                request.trackingData.putString("vl_code", "OPT");
            }
            // A parent_caid already present in the provider's tracking data is kept; otherwise it
            // is copied from the start extras, and may be null.
            if (!request.trackingData.containsKey("parent_caid")) {
                request.trackingData.putString("parent_caid", startExtras.getString("parent_caid"));
            }
            return request;
        } else {
            // With no response, the provider's serialized exception is rethrown. If there is none,
            // j_2.a() supplies one. A VpnException is thrown as is and anything else is wrapped in
            // e_2.
            Throwable ex = (Throwable) result.getSerializable("exception");
            if (ex == null) {
                ex = j_2.a();
            }
            if (ex instanceof VpnException) {
                throw (VpnException) ex;
            }
            throw new e_2(ex);
        }
    }

    public void cancelCredentials() {
        context.getContentResolver().call(CredentialsContentProvider.e(context),
                "cancel_credentials", null, Bundle.EMPTY);
    }

    /**
     * Uses the trySet methods so that whichever comes first wins: the checker's callback or
     * cancellation of the token. Later outcomes are ignored.
     */
    public Task<Void> checkCaptivePortal(Bundle extras, CancellationToken token) {
        TaskCompletionSource<Void> result = new TaskCompletionSource<>();
        token.register(result::trySetCancelled);
        try {
            captivePortalChecker.connect(context, settings, new ConnectCallback() {
                @Override
                public void onError(VpnException ex) {
                    result.trySetError(ex);
                }

                @Override
                public void onSuccess() {
                    result.trySetResult(null);
                }
            }, extras);
        } catch (Throwable e) {
            // an exception thrown by the checker counts as a passed check
            return Task.forResult(null);
        }
        return result.getTask();
    }

    public Task<VpnRequest> requestCredentials(Context context, String virtualLocation, String from, ConnectionAttemptId attemptId,
                                               AppPolicy policy, Bundle extras, boolean manual, CancellationToken token) {
        // Runs the blocking provider call off the caller's thread, and the token can cancel the
        // task.
        return Task.call(
                () -> fetchCredentials(extras, virtualLocation, attemptId, context, manual, policy, from),
                Task.BACKGROUND_EXECUTOR,
                token);
    }

    /**
     * Only asks the provider to preload for the location and returns the given credentials task
     * unchanged.
     */
    public Task<VpnRequest> preloadCredentials(Task<VpnRequest> credentials, String virtualLocation,
                                               Bundle extras) {
        Bundle preloadExtras = new Bundle(extras);
        preloadExtras.putString("virtualLocation", virtualLocation);
        context.getContentResolver().call(CredentialsContentProvider.e(context),
                "preload_credentials", null, preloadExtras);
        return credentials;
    }

    public void setCaptivePortalChecker(Connector captivePortalChecker) {
        this.captivePortalChecker = captivePortalChecker;
    }
}
