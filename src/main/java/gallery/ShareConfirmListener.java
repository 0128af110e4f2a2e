/*
 * Handles YES on the share dialog by passing the row's file path to the adapter's shareVideo, with
 * a caption in the form app name, " Created By : ", creator name, taken from AppConstants.
 */
package gallery;

import android.content.DialogInterface;

import utils.AppConstants;

class ShareConfirmListener implements DialogInterface.OnClickListener {

    final ShareClickListener owner;

    ShareConfirmListener(ShareClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.adapter.shareVideo(AppConstants.appName + " Created By : " + AppConstants.creatorName, owner.adapter.imagePaths.get(owner.position));
    }
}
