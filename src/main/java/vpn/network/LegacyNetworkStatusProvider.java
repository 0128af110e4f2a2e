/*
 * Decides whether the current Wi-Fi connection is open or secured below Android Q. It finds the
 * saved network configuration whose id matches the connected network and checks that entry's
 * allowed key management. NetworkStatusProvider.create picks this class below API 29, and
 * getStatus calls resolveSecurity only while Wi-Fi is connected or obtaining an address.
 */
package vpn.network;

import android.annotation.SuppressLint;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

public class LegacyNetworkStatusProvider extends NetworkStatusProvider {
    public LegacyNetworkStatusProvider(WifiManager wifiManager, ConnectivityManager connectivityManager) {
        super(wifiManager, connectivityManager);
    }

    @SuppressLint("MissingPermission")
    @Override
    public NetworkStatus.SecurityType resolveSecurity(WifiInfo wifiInfo) {
        // Without a WifiManager there is no list of configured networks to consult.
        if (wifiManager == null) {
            return NetworkStatus.SecurityType.UNKNOWN;
        }

        // getConfiguredNetworks may return null, which the check below handles; the result stays
        // UNKNOWN when no saved entry has the connected network's id.
        List<WifiConfiguration> configurationList = wifiManager.getConfiguredNetworks();
        NetworkStatus.SecurityType security = NetworkStatus.SecurityType.UNKNOWN;
        if (configurationList != null) {
            for (WifiConfiguration configuration : configurationList) {
                if (wifiInfo.getNetworkId() == configuration.networkId) {
                    // key management NONE means the network is open
                    if (configuration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE)) {
                        security = NetworkStatus.SecurityType.OPEN;
                    } else {
                        security = NetworkStatus.SecurityType.SECURE;
                    }
                    break;
                }
            }
        }

        return security;
    }
}
