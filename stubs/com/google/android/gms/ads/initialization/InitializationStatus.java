// Stand-in for the AdMob SDK (not served here): the initialisation status.
package com.google.android.gms.ads.initialization;

/**
 * Declares no methods here, unlike the SDK's InitializationStatus, which has getAdapterStatusMap.
 */
public interface InitializationStatus {
}
