/*
 * Parcelable value, mapped by Gson, holding an integer policy and a list of app entries,
 * serialized under the JSON keys policy and reason. Instances come only from the builder or from a
 * parcel. The builder exposes no setters here, so builder-made instances have policy 0 and an
 * empty list. writeToParcel writes the int and then the string list, and the parcel constructor
 * reads them back in that same order.
 */
package vpn.policy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppPolicy implements Parcelable {
    @SerializedName("policy")
    private final int policy;
    @SerializedName("reason")
    private final List<String> appList;

    private AppPolicy(Builder builder) {
        this.policy = builder.policy;
        // The builder's list is assigned directly, not copied, so instances built from the same
        // builder share one list.
        this.appList = builder.appList;
    }

    protected AppPolicy(Parcel in) {
        this.policy = in.readInt();
        ArrayList<String> list = in.createStringArrayList();
        // createStringArrayList yields null when a null list was written, so null is replaced with
        // an empty list to keep equals and hashCode from throwing.
        this.appList = list == null ? new ArrayList<String>() : list;
    }

    /**
     * Equivalent to a default builder: policy 0 and no apps.
     */
    public static AppPolicy empty() {
        return builder().build();
    }

    public static Builder builder() {
        return new Builder();
    }

    public List<String> getAppList() {
        return appList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AppPolicy appPolicy = (AppPolicy) o;

        if (policy != appPolicy.policy) return false;
        return appList.equals(appPolicy.appList);
    }

    public int getPolicy() {
        return policy;
    }

    @Override
    public int hashCode() {
        // Combines policy and the list hash with a multiplier of 31, matching the two fields that
        // equals compares.
        int result = policy;
        result = 31 * result + appList.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AppPolicy{" +
                "policy=" + policy +
                ", appList=" + appList +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the parcel constructor: int first, then the string list.
        dest.writeInt(this.policy);
        dest.writeStringList(this.appList);
    }

    public static final Creator<AppPolicy> CREATOR = new Creator<AppPolicy>() {
        @Override
        public AppPolicy createFromParcel(Parcel source) {
            return new AppPolicy(source);
        }

        @Override
        public AppPolicy[] newArray(int size) {
            return new AppPolicy[size];
        }
    };

    public static final class Builder {
        private int policy = 0;
        private List<String> appList = new ArrayList<>();

        private Builder() {
        }

        public AppPolicy build() {
            return new AppPolicy(this);
        }
    }
}
