/*
 * Handles the NO button of the share dialog by cancelling the dialog; the stored owner is never
 * read.
 */
package gallery;

import android.content.DialogInterface;

class ShareCancelListener implements DialogInterface.OnClickListener {
    final ShareClickListener owner;

    ShareCancelListener(ShareClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
