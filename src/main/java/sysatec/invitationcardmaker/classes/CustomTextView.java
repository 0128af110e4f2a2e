/*
 * TextView that sets a string resource and an asset font together. The font is read from the
 * assets anew on every call, so calling it for each list row repeats that load every time.
 */
package sysatec.invitationcardmaker.classes;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that takes its text together with a font from the assets.
 */
public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * fontPath is relative to the assets root, for example "fonts/HoboStd.otf".
     */
    public void setTextWithFont(int textRes, String fontPath) {
        setText(textRes);
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontPath));
    }
}
