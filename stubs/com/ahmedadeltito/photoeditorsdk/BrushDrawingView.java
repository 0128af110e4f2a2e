// Stand-in for the photo editor library (not served here): the drawing layer, a plain view.
package com.ahmedadeltito.photoeditorsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain view in this stub that draws nothing on touch, unlike the library's, which draws brush
 * strokes.
 */
public class BrushDrawingView extends View {
    public BrushDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
