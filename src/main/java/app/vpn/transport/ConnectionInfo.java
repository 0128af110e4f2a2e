package app.vpn.transport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ConnectionInfo implements Parcelable {

    public static final Creator<ConnectionInfo> CREATOR = new Creator<ConnectionInfo>() {
        @Override
        public ConnectionInfo createFromParcel(Parcel in) {
            return new ConnectionInfo(in);
        }

        @Override
        public ConnectionInfo[] newArray(int size) {
            return new ConnectionInfo[size];
        }
    };
    private final String domain;
    /**
     * Each constructor copies into this instance's own list; entry order is kept and affects
     * equals and getFirstIp.
     */
    private final List<String> ips = new ArrayList<>();

    protected ConnectionInfo(Parcel in) {
        domain = in.readString();
        // Reads the list that writeToParcel writes second, after the domain string.
        ips.addAll(in.createStringArrayList());
    }

    public ConnectionInfo(String domain, List<String> ips) {
        this.domain = domain;
        this.ips.addAll(ips);
    }

    public String getFirstIp() {
        if (ips.isEmpty()) {
            // An empty list yields an empty string instead of throwing.
            return "";
        } else {
            return ips.get(0);
        }
    }

    /**
     * Gives one pair per IP, all with the same domain; with no IPs and a non-empty domain it gives
     * one pair with an empty IP, so ("a.com", []) becomes [("", "a.com")], while ("", []) becomes
     * an empty list.
     */
    public List<IpDomainPair> toDomainPairs() {
        List<IpDomainPair> pairs = new ArrayList<>(ips.size());
        for (String ip : ips) {
            pairs.add(new IpDomainPair(ip, domain));
        }
        if (pairs.isEmpty() && domain.length() != 0) {
            pairs.add(new IpDomainPair("", domain));
        }
        return pairs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ConnectionInfo that = (ConnectionInfo) o;

        if (!domain.equals(that.domain)) return false;
        return ips.equals(that.ips);
    }

    @Override
    public int hashCode() {
        int result = domain.hashCode();
        result = 31 * result + ips.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ConnectionInfo{" +
                "domain='" + domain + '\'' +
                ", ips=" + ips +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(domain);
        parcel.writeStringList(ips);
    }
}
