// Stand-in for the AdMob SDK (not served here): the media of a native ad (MediaContent), which
// NativeAd.getMediaContent hands to MediaView.setMediaContent.
package com.google.android.gms.ads;

/**
 * Declares no methods here, unlike the SDK's MediaContent, which has getAspectRatio.
 */
public interface MediaContent {
}
