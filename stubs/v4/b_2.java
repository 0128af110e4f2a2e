// Stand-in for the colour picker library (not served here): builds a dialog of c(n) colour
// swatches around the hue circle; a tap picks one, and OK hands the picked colour (at first the
// g colour) to the a_2 listener.
package v4;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;

import u4.c_2;
import u4.e_2;

public class b_2 {
    private final Context context;
    private String title;
    private int selectedColor;
    private int density = 12;
    private e_2 selectedListener;
    private String positiveText, negativeText;
    private a_2 positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    private b_2(Context context) {
        this.context = context;
    }

    public static b_2 n(Context context) {
        return new b_2(context);
    }

    public b_2 l(String title) {
        this.title = title;
        return this;
    }

    public b_2 g(int initialColor) {
        selectedColor = initialColor;
        return this;
    }

    /** The wheel type; the swatches are laid out the same for each. */
    public b_2 m(c_2.c_3 wheelType) {
        return this;
    }

    public b_2 c(int density) {
        this.density = density;
        return this;
    }

    public b_2 j(e_2 listener) {
        selectedListener = listener;
        return this;
    }

    public b_2 k(String text, a_2 listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public b_2 i(String text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public AlertDialog b() {
        final Integer[] colors = new Integer[density];
        GridLayout swatches = new GridLayout(context);
        swatches.setColumnCount(6);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < density; i++) {
            colors[i] = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            final int color = colors[i];
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedColor = color;
                    if (selectedListener != null) {
                        selectedListener.a(color);
                    }
                }
            });
            swatches.addView(swatch, size, size);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setView(swatches);
        if (positiveListener != null) {
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    positiveListener.a(dialog, selectedColor, colors);
                }
            });
        }
        if (negativeListener != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.create();
    }
}
