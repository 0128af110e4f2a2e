/*
 * Reacts to a tap on a gallery row's share button by showing a YES/NO confirmation dialog on the
 * adapter's activity. The YES handler reads the adapter and the bound row position through this
 * listener.
 */
package gallery;

import android.app.AlertDialog;
import android.view.View;

class ShareClickListener implements View.OnClickListener {

    final ImageGalleryAdapter adapter;
    final int position;

    ShareClickListener(ImageGalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
        builder.setTitle("Confirm Share...");
        builder.setMessage("Are you sure you want Share this?");
        builder.setPositiveButton("YES", new ShareConfirmListener(this));
        builder.setNegativeButton("NO", new ShareCancelListener(this));
        builder.show();
    }
}
