/*
 * A Parcelable that carries no data: writing adds nothing to the parcel and reading takes nothing
 * from it, so every instance round-trips as a fresh object with no fields.
 */
package vpn.network;

import android.os.Parcel;
import android.os.Parcelable;

public class EmptyParcelable implements Parcelable {
    EmptyParcelable() {
    }

    /**
     * Reads nothing because writeToParcel writes nothing; reading here would shift the parcel
     * position for whatever was written after it.
     */
    EmptyParcelable(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<EmptyParcelable> CREATOR = new Creator<EmptyParcelable>() {
        @Override
        public EmptyParcelable createFromParcel(Parcel source) {
            return new EmptyParcelable(source);
        }

        @Override
        public EmptyParcelable[] newArray(int size) {
            return new EmptyParcelable[size];
        }
    };
}
