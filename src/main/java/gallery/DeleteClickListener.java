/*
 * Reacts to a tap on a gallery row's delete button by showing a YES/NO confirmation dialog on the
 * adapter's activity. Both button handlers receive this listener, through which the YES handler
 * reads the adapter and the row position captured when the row was bound.
 */
package gallery;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final ImageGalleryAdapter adapter;
    final int position;
    DeleteClickListener(ImageGalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
        builder.setTitle("Confirm Delete...");
        builder.setMessage("Are you sure you want delete this?");
        builder.setPositiveButton("YES", new DeleteConfirmListener(this));
        builder.setNegativeButton("NO", new DeleteCancelListener(this));
        builder.show();
    }
}
