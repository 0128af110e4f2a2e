/*
 * Builds, stores and loads the parameters used to start a VPN session; storing and loading go
 * through calls to the credentials content provider. buildStartParams keeps a "parent_caid" in the
 * extras, which links an attempt to the one that started the chain.
 */
package app.service;

import android.content.Context;
import android.os.Bundle;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsContentProvider;

import connection.ConnectionAttemptId;

import params.StartParams;

import tasks.Task;

import vpn.policy.AppPolicy;

public class StartParamsStore {
    private final Context context;

    public StartParamsStore(Context context) {
        this.context = context;
    }

    /**
     * Only these four reasons count as UI-started; any other value, including null, takes the
     * inherit path.
     */
    private boolean isUiSource(String from) {
        return "m_ui".equals(from) || "m_tray".equals(from) || "m_system".equals(from)
                || "m_other".equals(from);
    }

    /**
     * Example: with from "m_ui", parent_caid becomes the new attempt id. With another reason and
     * stored params that hold parent_caid "X", it inherits "X". If nothing is stored, it falls
     * back to the new attempt id.
     */
    public StartParams buildStartParams(String virtualLocation, String from, AppPolicy policy,
                                        Bundle extras, ConnectionAttemptId connectionAttemptId) {
        Bundle newExtras = new Bundle(extras);
        if (isUiSource(from)) {
            String caid = connectionAttemptId.getAttemptId();
            newExtras.putString("parent_caid", caid);
        } else {
            // This branch makes a blocking provider call to read the previously stored start
            // params.
            StartParams prevParams = loadStartParams();
            if (prevParams != null) {
                Bundle prevExtras = prevParams.getExtras();
                if (prevExtras.containsKey("parent_caid")) {
                    newExtras.putString("parent_caid", prevExtras.getString("parent_caid"));
                }
            }
        }

        if (!newExtras.containsKey("parent_caid")) {
            newExtras.putString("parent_caid", connectionAttemptId.getAttemptId());
        }

        return StartParams.newBuilder()
                .virtualLocation(virtualLocation)
                .reason(from)
                .appPolicy(policy)
                .extra(newExtras)
                .build();
    }

    public StartParams loadStartParams() {
        Bundle input = new Bundle();
        Bundle result = context.getContentResolver().call(CredentialsContentProvider
                .e(context), "load_start_params", null, input);
        // A null reply means nothing was stored, and callers get null.
        if (result == null) {
            return null;
        } else {
            // The class loader must be set before reading the parcelable StartParams from the
            // provider's Bundle.
            result.setClassLoader(AFVpnService.class.getClassLoader());
            return result.getParcelable("response");
        }
    }

    public Task<StartParams> loadStartParamsAsync() {
        return Task.callInBackground(this::loadStartParams);
    }

    public void storeStartParams(StartParams startParams) {
        // A null value is ignored, so existing stored params are never cleared by this method.
        if (startParams != null) {
            Bundle input = new Bundle();
            input.putParcelable("start_params", startParams);
            context.getContentResolver().call(CredentialsContentProvider
                    .e(context), "store_start_params", null, input);
        }
    }
}
