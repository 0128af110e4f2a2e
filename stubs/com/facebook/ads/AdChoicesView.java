// Stand-in for the Facebook Audience Network SDK (not served here): the AdChoices mark of a native ad, a plain empty LinearLayout.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Ignores nativeAd and expandable and shows nothing in this stub; the SDK's view shows the
 * AdChoices icon.
 */
public class AdChoicesView extends LinearLayout {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
