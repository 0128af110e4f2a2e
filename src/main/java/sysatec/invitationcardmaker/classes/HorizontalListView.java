/*
 * Rebuilds every adapter row on each layout pass, with no view recycling. Each row is measured to
 * the view's height and placed after the previous one. An observer on the adapter requests a new
 * layout when the data changes, and each row's click listener reports to performItemClick.
 */
package sysatec.invitationcardmaker.classes;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * An adapter view that lays its rows out left to right, each at its own width and the view's
 * full height; a tap on a row goes to the item click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unhooked first, so its data changes no longer trigger layouts of this
        // view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // The adapter must not be null, since registering the observer on it would throw.
        adapter.registerDataSetObserver(observer);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Every pass rebuilds all rows, so no row view survives a layout and getView always gets
        // null to convert.
        removeAllViewsInLayout();
        if (adapter == null) {
            return;
        }
        int height = bottom - top;
        int x = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View child = adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            addViewInLayout(child, -1, params != null ? params : generateDefaultLayoutParams(), true);
            // A positive layout width is used exactly; for example, width 120 gives a 120 px row
            // from x to x+120. MATCH_PARENT, WRAP_CONTENT or no params lets the row measure itself
            // unbounded.
            int widthSpec = params != null && params.width > 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            child.layout(x, 0, x + child.getMeasuredWidth(), height);
            x += child.getMeasuredWidth();
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    performItemClick(child, position, adapter.getItemId(position));
                }
            });
        }
    }
}
