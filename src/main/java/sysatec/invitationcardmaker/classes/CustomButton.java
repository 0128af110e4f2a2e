/*
 * Button that sets a string resource label and an asset font together. Each call builds a fresh
 * Typeface, and a fontPath with no matching asset makes createFromAsset throw.
 */
package sysatec.invitationcardmaker.classes;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A Button that takes its label together with a font from the assets.
 */
public class CustomButton extends AppCompatButton {
    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextWithFont(int textRes, String fontPath) {
        setText(textRes);
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontPath));
    }
}
