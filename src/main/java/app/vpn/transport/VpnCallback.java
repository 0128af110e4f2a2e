/*
 * Receives a Parcelable result, a start signal, an s_2 error and traffic counts.
 */
package app.vpn.transport;

import android.os.Parcelable;

import com.anchorfree.vpnsdk.exceptions.s_2;

public interface VpnCallback {

    void onResult(Parcelable parcelable);

    void onStarted();

    void onError(s_2 error);

    void onTrafficUpdate(long uploadX, long downloadX);
}
