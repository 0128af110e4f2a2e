/*
 * Fans VPN events out to remote listeners, kept in four separate lists: state changes and errors,
 * traffic counters, text messages and parcelable extras. Listeners for state and traffic get the
 * current value from the shared VpnState as soon as they register. After that, each broadcast
 * method walks its list and reports a failed call to one listener through the logger without
 * stopping the loop. The traffic broadcast also writes the counts back into VpnState, so listeners
 * that register later start from the latest figures.
 */
package app.service;

import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.c_2;
import com.anchorfree.vpnsdk.vpnservice.d_2;
import com.anchorfree.vpnsdk.vpnservice.e_2;
import com.anchorfree.vpnsdk.vpnservice.f_2;

import app.vpn.transport.ErrorParcel;
import app.vpn.transport.TrafficStats;
import app.vpn.transport.VpnStatus;

import logging.Logger;

public class CallbackBroadcaster {

    private final Logger exceptionHandler;
    private final VpnState vpnState;
    /**
     * Each RemoteCallbackList tracks its registered binder callbacks; broadcasts over it must be
     * bracketed by beginBroadcast and finishBroadcast.
     */
    private final RemoteCallbackList<d_2> trafficCallbacks = new RemoteCallbackList<>();
    private final RemoteCallbackList<f_2> stateCallbacks = new RemoteCallbackList<>();
    private final RemoteCallbackList<c_2> messageCallbacks = new RemoteCallbackList<>();
    private final RemoteCallbackList<e_2> extrasCallbacks = new RemoteCallbackList<>();


    public CallbackBroadcaster(Logger exceptionHandler, VpnState vpnState) {
        this.exceptionHandler = exceptionHandler;
        this.vpnState = vpnState;
    }

    public void addMessageListener(c_2 messageListener) {
        messageCallbacks.register(messageListener);
    }

    /**
     * Registers the listener first and then pushes the last stored byte counts through V, so a new
     * listener does not wait for the next traffic update.
     */
    public void addTrafficListener(d_2 trafficListener) {
        trafficCallbacks.register(trafficListener);
        try {
            TrafficStats trafficStats = vpnState.getTraffic();
            trafficListener.V(trafficStats.getBytesTx(), trafficStats.getBytesRx());
        } catch (RemoteException e) {
            exceptionHandler.error(e);
        }
    }

    public void addExtrasListener(e_2 extrasListener) {
        extrasCallbacks.register(extrasListener);
    }

    /**
     * Immediately calls C0 with the current status from VpnState so the new listener starts in
     * step with the service.
     */
    public void addStateListener(f_2 stateListener) {
        stateCallbacks.register(stateListener);
        try {
            stateListener.C0(vpnState.getStatus());
        } catch (RemoteException e) {
            exceptionHandler.error(e);
        }
    }

    /**
     * Synchronized because RemoteCallbackList does not allow a second beginBroadcast before
     * finishBroadcast; concurrent broadcasts on the same list would otherwise fail.
     */
    public synchronized void broadcastState(VpnStatus state) {
        final int count = stateCallbacks.beginBroadcast();
        for (int i = 0; i < count; i++) {
            try {
                // A RemoteException from one listener is logged and the loop moves on to the rest.
                stateCallbacks.getBroadcastItem(i).C0(state);
            } catch (RemoteException e) {
                exceptionHandler.error(e);
            }
        }
        // finishBroadcast must run after every beginBroadcast, or the next broadcast on this list
        // cannot start.
        stateCallbacks.finishBroadcast();
    }

    /**
     * Errors go to the same listeners as state changes, wrapped in an ErrorParcel and delivered
     * through I2.
     */
    public synchronized void broadcastError(VpnException sdkException) {
        final int count = stateCallbacks.beginBroadcast();
        for (int i = 0; i < count; i++) {
            try {
                stateCallbacks.getBroadcastItem(i).I2(new ErrorParcel(sdkException));
            } catch (RemoteException e) {
                exceptionHandler.error(e);
            }
        }
        stateCallbacks.finishBroadcast();
    }

    public synchronized void broadcastMessage(String message) {
        final int count = messageCallbacks.beginBroadcast();
        for (int i = 0; i < count; i++) {
            try {
                messageCallbacks.getBroadcastItem(i).c0(message);
            } catch (RemoteException e) {
                exceptionHandler.error(e);
            }
        }
        messageCallbacks.finishBroadcast();
    }

    public synchronized void broadcastTraffic(long out, long in) {
        // Stores the counts before notifying listeners, so addTrafficListener hands new listeners
        // these values.
        vpnState.setTraffic(out, in);
        final int count = trafficCallbacks.beginBroadcast();
        for (int i = 0; i < count; i++) {
            try {
                trafficCallbacks.getBroadcastItem(i).V(out, in);
            } catch (RemoteException e) {
                exceptionHandler.error(e);
            }
        }
        trafficCallbacks.finishBroadcast();
    }

    public synchronized void broadcastExtras(Parcelable parcelable) {
        // The parcelable is wrapped in a single Bundle under the key "arg", and that same Bundle
        // is sent to every extras listener.
        final Bundle args = new Bundle();
        args.putParcelable("arg", parcelable);

        final int count = extrasCallbacks.beginBroadcast();
        for (int i = 0; i < count; i++) {
            try {
                extrasCallbacks.getBroadcastItem(i).U5(args);
            } catch (RemoteException e) {
                exceptionHandler.error(e);
            }
        }
        extrasCallbacks.finishBroadcast();
    }

    public void removeMessageListener(c_2 messageListener) {
        messageCallbacks.unregister(messageListener);

    }

    public void removeTrafficListener(d_2 trafficListener) {
        trafficCallbacks.unregister(trafficListener);

    }

    public void removeExtrasListener(e_2 extrasListener) {
        extrasCallbacks.unregister(extrasListener);

    }

    public void removeStateListener(f_2 stateListener) {
        stateCallbacks.unregister(stateListener);

    }
}
