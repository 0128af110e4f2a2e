/*
 * Identifies one connection attempt by a random 32-character uppercase hex code plus its creation
 * time, and carries that pair across Android Parcels. Equality and hashing use both fields. The
 * shared EMPTY sentinel is recognized by identity, so the Parcel creator swaps any unparcelled
 * copy equal to EMPTY back to that instance, keeping isEmpty true after a round trip.
 */
package connection;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;
import java.util.UUID;

public class ConnectionAttemptId implements Parcelable {

    /**
     * Sentinel with an empty code and zero time; isEmpty compares against this exact instance, not
     * by value.
     */
    public static final ConnectionAttemptId EMPTY = new ConnectionAttemptId("", 0);

    public static final Creator<ConnectionAttemptId> CREATOR = new Creator<ConnectionAttemptId>() {
        @Override
        public ConnectionAttemptId createFromParcel(Parcel source) {
            ConnectionAttemptId createdId = new ConnectionAttemptId(source);
            if (createdId.equals(EMPTY)) // Make sure that EMPTY static instance is the same instance as created from Parcel
                return EMPTY;
            return createdId;
        }
        @Override
        public ConnectionAttemptId[] newArray(int size) {
            return new ConnectionAttemptId[size];
        }
    };

    private final String attemptId;
    private final long timeMillis;

    /**
     * Reads the fields in the same order writeToParcel writes them: the string first, then the
     * long.
     */
    protected ConnectionAttemptId(Parcel in) {
        attemptId = in.readString();
        timeMillis = in.readLong();
    }

    private ConnectionAttemptId(String attemptId, long timeMillis) {
        this.attemptId = attemptId;
        this.timeMillis = timeMillis;
    }

    public static ConnectionAttemptId generate() {
        // A UUID string without its four dashes leaves 32 hex digits, uppercased with a fixed
        // locale so the result does not depend on the device language.
        String code = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase(Locale.ENGLISH);
        long timeMillis = System.currentTimeMillis();
        return new ConnectionAttemptId(code, timeMillis);
    }

    public String getAttemptId() {
        return attemptId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ConnectionAttemptId that = (ConnectionAttemptId) o;

        if (timeMillis != that.timeMillis) return false;
        return attemptId.equals(that.attemptId);

    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public String getTimeString() {
        // Yields an empty string for the sentinel or a zero time, otherwise the milliseconds in
        // decimal, so a time of 1500 becomes "1500".
        return !isEmpty() && timeMillis != 0 ? Long.toString(timeMillis) : "";
    }

    public boolean isEmpty() {
        return this == EMPTY;
    }

    @Override
    public int hashCode() {
        int result = attemptId.hashCode();
        // Folds the 64-bit time into 32 bits by XORing its high and low halves, the same scheme
        // Long.hashCode uses.
        result = 31 * result + (int) (timeMillis ^ (timeMillis >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "ConnectionAttemptId{" +
                "id='" + attemptId + '\'' +
                ", time=" + timeMillis +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attemptId);
        dest.writeLong(timeMillis);
    }
}
