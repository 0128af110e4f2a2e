/*
 * Adapter for a grid of apps built from three parallel lists. The count comes from the names, each
 * item is its link, and each cell shows a name and an icon loaded with Glide. The lists are
 * stored, not copied, so the grid reads their current contents whenever it asks for a cell.
 */
package splashkit.moreapps.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import sysatec.invitationcardmaker.R;

/**
 * One grid cell per app: its icon, loaded from its URL, and its name. The lists are index-aligned.
 */
public class AppGridAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> appLinks;
    private final ArrayList<String> iconUrls;
    private final ArrayList<String> appNames;

    public AppGridAdapter(Context context, ArrayList<String> appLinks, ArrayList<String> iconUrls, ArrayList<String> appNames) {
        this.context = context;
        this.appLinks = appLinks;
        this.iconUrls = iconUrls;
        this.appNames = appNames;
    }

    @Override
    public int getCount() {
        // The names list sets the count, so appLinks and iconUrls must hold at least as many
        // entries, or getItem and getView throw IndexOutOfBoundsException.
        return appNames.size();
    }

    @Override
    public Object getItem(int position) {
        return appLinks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // A recycled cell is reused as it is; its text and image are set again below on every
            // call.
            view = LayoutInflater.from(context).inflate(R.layout.item_more_app, parent, false);
        }
        ((TextView) view.findViewById(R.id.tv_app_name)).setText(appNames.get(position));
        Glide.with(context).load(iconUrls.get(position)).placeholder(R.mipmap.ic_launcher).into((ImageView) view.findViewById(R.id.iv_app_icon));
        return view;
    }
}
