/*
 * Feeds a list-style widget with one row per font file name, drawing each row's text in that font
 * loaded from the assets' fonts folder. Each row's text view is tagged with its file name, and its
 * width is set to one fifth of the screen width. The font name can be read only from that tag,
 * because getItem returns null and getItemId returns 0.
 */
package gallery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import sysatec.invitationcardmaker.R;

public class FontAdapter extends BaseAdapter {
    private String[] fontNames;
    private LayoutInflater inflater;
    Activity activity;

    public FontAdapter(Activity activity, String[] fontNames) {
        this.activity = activity;
        this.fontNames = fontNames;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return this.fontNames.length;
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.inflater.inflate(R.layout.row_font_platte, null);
        }
        TextView fontView = view.findViewById(R.id.itemfont);
        // A typeface is created from the asset on every call; a name such as a.ttf is loaded from
        // fonts/a.ttf.
        fontView.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), "fonts/" + this.fontNames[i]));
        fontView.setTag(this.fontNames[i]);
        viewGroup.getHeight();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        ViewGroup.LayoutParams layoutParams = fontView.getLayoutParams();
        if (layoutParams != null) {
            // On a display 1080 pixels wide the row becomes 216 pixels wide. When the view has no
            // layout params, its width is left as it is.
            layoutParams.width = displayMetrics.widthPixels / 5;
        }
        return view;
    }
}
