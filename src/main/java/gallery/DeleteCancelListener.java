/*
 * Handles the NO button of the delete dialog by cancelling the dialog; the stored owner is never
 * read.
 */
package gallery;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;

    DeleteCancelListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
