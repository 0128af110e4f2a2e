package app.vpn.transport;

import android.os.Parcelable;

/**
 * Both methods ignore their arguments, so passing null has no effect.
 */
public final class CallbackNotifier {

    // No-op hook; the callback is not invoked.
    public static void notifyTraffic(VpnCallback callback, long in, long out) {
    }

    // No-op hook; the callback is not invoked.
    public static void notifyParcelable(VpnCallback callback, Parcelable requestResult) {
    }

}
