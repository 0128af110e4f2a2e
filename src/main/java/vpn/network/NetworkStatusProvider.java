/*
 * Builds a NetworkStatus snapshot from the system Wi-Fi and connectivity services and leaves the
 * Wi-Fi security check to a subclass. On Android Q and later, create returns
 * Api29NetworkStatusProvider, which also receives the context, session config, settings and its
 * own single-thread scheduled executor; below Q it returns LegacyNetworkStatusProvider. getStatus
 * reads Wi-Fi details from WifiManager first, then classifies the active network through
 * ConnectivityManager on its own. As a result the SSID can be filled while the reported type is
 * not WIFI. getStatus is synchronized, so concurrent callers on one provider run it one at a time.
 */
package vpn.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.anchorfree.sdk.SessionConfig;

import java.util.concurrent.Executors;

import config.VpnSettings;
import log.Logger;

public abstract class NetworkStatusProvider {
    protected static final Logger LOGGER = Logger.forName("NetworkStatusProvider");
    private final ConnectivityManager connectivityManager;
    protected final WifiManager wifiManager;

    @SuppressLint("WifiManagerPotentialLeak")
    public static NetworkStatusProvider create(Context context, SessionConfig sessionConfig, VpnSettings settings) {
        // Either service lookup may yield null; getStatus and the legacy resolver check for that
        // before use.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each call to create on Q or later makes a new scheduled executor, which is handed to the
        // returned provider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new Api29NetworkStatusProvider(
                    context,
                    wifiManager,
                    connectivityManager,
                    sessionConfig,
                    settings,
                    Executors.newSingleThreadScheduledExecutor()
            );
        } else {
            return new LegacyNetworkStatusProvider(
                    wifiManager,
                    connectivityManager
            );
        }
    }

    public NetworkStatusProvider(WifiManager wifiManager, ConnectivityManager connectivityManager) {
        this.wifiManager = wifiManager;
        this.connectivityManager = connectivityManager;
    }

    /**
     * Removes every double quote, not only the surrounding ones, so a quoted SSID such as "Home"
     * comes back as Home; null becomes an empty string so that NetworkStatus equality and hashing
     * never meet null.
     */
    String stripQuotes(String str) {
        if (str != null) {
            return str.replace("\"", "");
        } else {
            return "";
        }
    }

    /**
     * getStatus calls this only while the supplicant state maps to CONNECTED or OBTAINING_IPADDR.
     */
    @SuppressLint("MissingPermission")
    public abstract NetworkStatus.SecurityType resolveSecurity(WifiInfo wifiInfo);

    @SuppressLint("MissingPermission")
    public synchronized NetworkStatus getStatus() {
        NetworkStatus.NetworkType type = NetworkStatus.NetworkType.NONE;
        String ssid = "";
        String bssid = "";
        NetworkStatus.SecurityType security = NetworkStatus.SecurityType.UNKNOWN;

        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                // Maps the supplicant state to a coarse detailed state; OBTAINING_IPADDR counts as
                // connected, so SSID, BSSID and security are reported while an address is still
                // being obtained.
                android.net.NetworkInfo.DetailedState dState = WifiInfo.getDetailedStateOf(wifiInfo.getSupplicantState());
                if (dState == NetworkInfo.DetailedState.CONNECTED || dState == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                    ssid = stripQuotes(wifiInfo.getSSID());
                    bssid = stripQuotes(wifiInfo.getBSSID());
                    security = resolveSecurity(wifiInfo);
                }
            }
        }

        if (connectivityManager != null) {
            android.net.NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // Only a connected or connecting active network sets the type; without one the type
            // stays NONE even if Wi-Fi details were filled above.
            if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                switch (activeNetwork.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                        type = NetworkStatus.NetworkType.WIFI;
                        break;
                    case ConnectivityManager.TYPE_MOBILE:
                        type = NetworkStatus.NetworkType.MOBILE;
                        break;
                    case ConnectivityManager.TYPE_ETHERNET:
                        type = NetworkStatus.NetworkType.LAN;
                        break;
                    default:
                        type = NetworkStatus.NetworkType.NONE;
                }

            }
        }

        return new NetworkStatus(type, ssid, bssid, security);
    }


}
