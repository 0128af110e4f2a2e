// Stand-in for the colour picker library (not served here): the dialog's OK listener.
package v4;

import android.content.DialogInterface;

public interface a_2 {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
