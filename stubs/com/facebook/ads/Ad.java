// Stand-in for the Facebook Audience Network SDK (not served here): an ad, as handed to the listeners.
package com.facebook.ads;

/**
 * Declares no methods in this stub, unlike the SDK's Ad interface, which declares methods such as
 * destroy.
 */
public interface Ad {
}
