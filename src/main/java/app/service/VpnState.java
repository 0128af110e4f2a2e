/*
 * Holds the service's shared VPN state: status, traffic counters, connect time and the current
 * connection attempt id. Status is read and written under the object's lock. Traffic and connect
 * time are volatile fields that are replaced as a whole.
 */
package app.service;

import static app.vpn.transport.VpnStatus.CONNECTED;
import static app.vpn.transport.VpnStatus.CONNECTING_CREDENTIALS;
import static app.vpn.transport.VpnStatus.CONNECTING_PERMISSIONS;
import static app.vpn.transport.VpnStatus.CONNECTING_VPN;
import static app.vpn.transport.VpnStatus.IDLE;

import app.vpn.transport.TrafficStats;
import app.vpn.transport.VpnStatus;

import connection.ConnectionAttemptId;

public class VpnState {

    private volatile VpnStatus status = IDLE;
    private volatile TrafficStats traffic = new TrafficStats(0, 0);
    private volatile long connectedAtMillis = 0;
    /**
     * Starts as ConnectionAttemptId.EMPTY until reset or setConnectionAttemptId assigns one; it is
     * neither volatile nor synchronized.
     */
    private ConnectionAttemptId connectionAttemptId = ConnectionAttemptId.EMPTY;

    private void resetTraffic() {
        traffic = new TrafficStats(0, 0);
    }

    public ConnectionAttemptId getConnectionAttemptId() {
        return connectionAttemptId;
    }

    public long getConnectedAtMillis() {
        return connectedAtMillis;
    }

    public synchronized VpnStatus getStatus() {
        return status;
    }

    public TrafficStats getTraffic() {
        return traffic;
    }

    public synchronized boolean isConnected() {
        return status == CONNECTED;
    }

    /**
     * Counts all three CONNECTING phases as connecting; CONNECTED and IDLE do not.
     */
    public synchronized boolean isConnecting() {
        return status == CONNECTING_VPN || status == CONNECTING_PERMISSIONS || status == CONNECTING_CREDENTIALS;
    }

    public void markConnectedTime() {
        this.connectedAtMillis = System.currentTimeMillis();
    }

    /**
     * Zero means no connect time is recorded.
     */
    public void clearConnectedTime() {
        this.connectedAtMillis = 0;
    }

    public synchronized void setStatus(VpnStatus status) {
        this.status = status;
    }

    /**
     * Begins a new attempt with a fresh id and zeroed counters; status and connect time are left
     * unchanged.
     */
    public void reset() {
        connectionAttemptId = ConnectionAttemptId.generate();
        resetTraffic();
    }

    public void setConnectionAttemptId(ConnectionAttemptId connectionAttemptId) {
        this.connectionAttemptId = connectionAttemptId;
    }

    public void setTraffic(long out, long in) {
        // Replaces the whole TrafficStats object, so a reader never sees the new out count paired
        // with the old in count.
        traffic = new TrafficStats(out, in);
    }
}
