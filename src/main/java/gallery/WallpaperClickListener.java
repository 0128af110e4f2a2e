/*
 * Reacts to a tap on a gallery row's set-as button by showing a wallpaper confirmation dialog with
 * an icon on the adapter's activity. The YES handler reads the adapter and the row position
 * captured at bind time through this listener.
 */
package gallery;

import android.app.AlertDialog;
import android.view.View;

import sysatec.invitationcardmaker.R;

class WallpaperClickListener implements View.OnClickListener {

    final ImageGalleryAdapter adapter;
    final int position;

    WallpaperClickListener(ImageGalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(adapter.activity);
        dialog.setTitle("Set As Wallpaper...");
        dialog.setMessage("Do you want to Set As Wallpaper??");
        dialog.setIcon(R.drawable.ic_wallpaper_black_24dp);
        dialog.setPositiveButton("YES", new WallpaperConfirmListener(this));
        dialog.setNegativeButton("NO", new WallpaperCancelListener(this));
        dialog.show();
    }
}
