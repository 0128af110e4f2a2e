/*
 * Handles the NO button of the wallpaper dialog by cancelling the dialog; the stored owner is
 * never read.
 */
package gallery;

import android.content.DialogInterface;

class WallpaperCancelListener implements DialogInterface.OnClickListener{
    final WallpaperClickListener owner;

    WallpaperCancelListener(WallpaperClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
