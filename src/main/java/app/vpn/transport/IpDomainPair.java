/*
 * Pairs one IP with one domain for Parcel transfer and JSON output. Objects read from a Parcel
 * pass both strings through StringSanitizer, while the public constructor stores its arguments as
 * given; equals and hashCode compare both fields.
 */
package app.vpn.transport;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import v2.StringSanitizer;

public class IpDomainPair implements Parcelable {

    /**
     * Android uses this to rebuild instances from a Parcel, and it delegates to the Parcel
     * constructor.
     */
    public static final Creator<IpDomainPair> CREATOR = new Creator<IpDomainPair>() {
        @Override
        public IpDomainPair createFromParcel(Parcel in) {
            return new IpDomainPair(in);
        }

        @Override
        public IpDomainPair[] newArray(int size) {
            return new IpDomainPair[size];
        }
    };
    private final String ip;
    private final String domain;

    protected IpDomainPair(Parcel in) {
        // Must read ip and then domain, the order in which writeToParcel writes them.
        ip = StringSanitizer.sanitize(in.readString());
        domain = StringSanitizer.sanitize(in.readString());
    }

    public IpDomainPair(String ip, String domain) {
        this.ip = ip;
        this.domain = domain;
    }

    /**
     * Fills the keys "server_domain" and "server_ip"; a JSONException is swallowed, so the
     * returned object may lack a key instead of the call failing.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("server_domain", domain);
            json.put("server_ip", getIp());
        } catch (JSONException e) {
            // ignore
        }
        return json;
    }

    public String getIp() {
        return ip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IpDomainPair that = (IpDomainPair) o;

        if (!ip.equals(that.ip)) return false;
        return domain.equals(that.domain);
    }

    @Override
    public int hashCode() {
        int result = ip.hashCode();
        result = 31 * result + domain.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "IpDomainPair{" +
                "ip='" + ip + '\'' +
                ", domain='" + domain + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Keep this write order in step with the Parcel constructor.
        parcel.writeString(ip);
        parcel.writeString(domain);
    }
}
