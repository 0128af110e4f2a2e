/*
 * Asks the given network security policy whether plain-text traffic to a hostname is permitted.
 */
package vpn.policy;

import android.security.NetworkSecurityPolicy;

public final class CleartextTrafficChecker {
    public static boolean isCleartextPermitted(NetworkSecurityPolicy policy, String hostname) {
        return policy.isCleartextTrafficPermitted(hostname);
    }
}
