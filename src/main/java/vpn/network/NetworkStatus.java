/*
 * Immutable snapshot of the device's connectivity: transport type, Wi-Fi SSID and BSSID, and Wi-Fi
 * security, built by NetworkStatusProvider.getStatus. Equality and hashing cover all four fields,
 * so two snapshots compare equal when nothing observable has changed.
 */
package vpn.network;

public class NetworkStatus {
    private final NetworkType networkType;
    private final String ssid;
    private final String bssid;
    private final SecurityType security;

    public NetworkStatus(NetworkType networkType, String ssid, String bssid, SecurityType security) {
        this.networkType = networkType;
        this.ssid = ssid;
        this.bssid = bssid;
        this.security = security;
    }

    public String getBssid() {
        return bssid;
    }

    public SecurityType getSecurity() {
        return security;
    }

    public String getSsid() {
        return ssid;
    }

    public NetworkType getType() {
        return networkType;
    }

    @Override
    public String toString() {
        return "NetworkStatus{" +
                "type=" + networkType +
                ", ssid='" + ssid + '\'' +
                ", bssid='" + bssid + '\'' +
                ", security=" + security +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NetworkStatus that = (NetworkStatus) o;

        if (networkType != that.networkType) return false;
        // ssid and bssid must not be null here; getStatus fills them with empty strings instead of
        // null when Wi-Fi is not connected.
        if (!ssid.equals(that.ssid)) return false;
        if (!bssid.equals(that.bssid)) return false;
        return security == that.security;

    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, with a multiplier of 31, so equal
        // snapshots hash alike; every field must be non-null or this throws.
        int result = networkType.hashCode();
        result = 31 * result + ssid.hashCode();
        result = 31 * result + bssid.hashCode();
        result = 31 * result + security.hashCode();
        return result;
    }

    public enum NetworkType {
        NONE, WIFI, MOBILE, LAN
    }

    /**
     * getStatus and the legacy resolver default to UNKNOWN when Wi-Fi is not connected or no saved
     * configuration matches.
     */
    public enum SecurityType {
        UNKNOWN, OPEN, SECURE
    }
}
