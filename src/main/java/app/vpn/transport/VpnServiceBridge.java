/*
 * resolveConfig turns a VpnRequest into an o_2, the type establish takes to produce a
 * ParcelFileDescriptor.
 */
package app.vpn.transport;

import android.os.ParcelFileDescriptor;

import com.anchorfree.vpnsdk.vpnservice.o_2;

import vpn.policy.VpnRequest;

public interface VpnServiceBridge {

    o_2 resolveConfig(VpnRequest request);

    ParcelFileDescriptor establish(o_2 vpnServiceConfig);

}
