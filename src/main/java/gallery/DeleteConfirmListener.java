/*
 * Carries out a confirmed delete: removes the file at the row's path if it exists, drops that path
 * from the adapter's list, refreshes every row, and shows a toast when no paths remain.
 */
package gallery;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;
    DeleteConfirmListener(DeleteClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(owner.adapter.imagePaths.get(owner.position));
        if (file.exists()) {
            file.delete();
        }
        // The path is removed from the list even when the file was absent or could not be deleted,
        // since the result of delete is not checked.
        owner.adapter.imagePaths.remove(owner.position);
        owner.adapter.notifyDataSetChanged();
        if(owner.adapter.imagePaths.size() == 0){
            Toast.makeText(owner.adapter.activity, "No Image Found..", Toast.LENGTH_LONG).show();
        }
    }
}
