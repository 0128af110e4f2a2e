/*
 * Starts and stops the VPN service by delegating to StartVPNServiceShadowActivity with the held
 * context.
 */
package app.service;

import android.content.Context;

import com.anchorfree.vpnsdk.vpnservice.StartVPNServiceShadowActivity;

import tasks.CancellationToken;
import tasks.Task;

public class VpnServiceLauncher {
    private final Context context;

    public VpnServiceLauncher(Context context) {
        this.context = context;
    }

    /**
     * The returned task comes from g, which gets the cancellation token.
     */
    public Task<Void> startVpnService(CancellationToken timeout) {
        return StartVPNServiceShadowActivity.g(context, timeout);
    }

    public void stopVpnService() {
        StartVPNServiceShadowActivity.h(context);
    }
}
