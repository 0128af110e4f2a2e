/*
 * VPN error signalling a captive portal; its tracker name is its fixed message, or empty if that
 * message is null.
 */
package vpn.policy;

import com.anchorfree.vpnsdk.exceptions.VpnException;

public class CaptivePortalException extends VpnException {
    public CaptivePortalException() {
        super("Captive Portal");
    }

    @Override
    public String toTrackerName() {
        String msg = this.getMessage();
        return msg == null ? "" : msg;
    }
}
