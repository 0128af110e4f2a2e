/*
 * Contract for starting a connection from a connection context, with the outcome reported through
 * a callback.
 */
package vpn.policy;

import android.content.Context;
import android.os.Bundle;

import callback.ConnectCallback;
import session.ConnectionContext;

public interface Connector {
    void connect(Context context, ConnectionContext policy, ConnectCallback connectCallback, Bundle extras);
}
