// Stand-in for the Facebook Audience Network SDK (not served here): the icon view of a native ad, a plain FrameLayout for layouts.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows no icon in this stub, unlike the SDK's view, which draws the native ad's icon.
 */
public class AdIconView extends FrameLayout {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
