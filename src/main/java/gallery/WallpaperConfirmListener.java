/*
 * Handles YES on the wallpaper dialog: the adapter sets the row's image file as wallpaper with an
 * empty label, then every row is redrawn.
 */
package gallery;

import android.content.DialogInterface;

class WallpaperConfirmListener implements DialogInterface.OnClickListener {
    final WallpaperClickListener owner;
    WallpaperConfirmListener(WallpaperClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.adapter.setWallpaper("", owner.adapter.imagePaths.get(owner.position));
        owner.adapter.notifyDataSetChanged();
    }
}
