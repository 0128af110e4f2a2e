/*
 * Edit field that replaces its text and loads an asset font in one call. Only the two-argument
 * constructor exists, so it can be inflated from XML but cannot be built from code with a context
 * alone.
 */
package sysatec.invitationcardmaker.classes;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that takes its text together with a font from the assets.
 */
public class CustomEditText extends AppCompatEditText {
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces what the field holds, edits included.
     */
    public void setTextWithFont(String text, String fontPath) {
        setText(text);
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontPath));
    }
}
