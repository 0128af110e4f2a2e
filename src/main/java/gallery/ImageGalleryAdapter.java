/*
 * Drives a RecyclerView gallery of saved image files: Glide loads each thumbnail, and each row's
 * share, set-as-wallpaper and delete buttons are wired up. Every button listener holds this
 * adapter and the bound position. Those listeners open confirmation dialogs, and their YES
 * handlers call shareVideo or setWallpaper or edit imagePaths directly, which is why these fields
 * are package-visible. Row taps go to the ImageClickListener the caller supplies. A
 * SparseBooleanArray records selected positions for toggleSelection.
 */
package gallery;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;

import listeners.ImageClickListener;

import sysatec.invitationcardmaker.R;

import com.bumptech.glide.request.RequestOptions;

public class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryAdapter.GalleryViewHolder> {

    private LayoutInflater inflater = null;
    /**
     * The constructor replaces this empty list with the caller's list, so removals made by the
     * delete handler change the caller's list as well.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    Activity activity;
    ImageClickListener listener;
    /**
     * Holds only true entries; a key that is absent reads as not selected.
     */
    SparseBooleanArray selections;

    public ImageGalleryAdapter(Activity activity, ArrayList<String> imagePaths, ImageClickListener listener) {
        this.activity = activity;
        this.imagePaths = imagePaths;
        this.listener = listener;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The size argument is only an initial capacity; the array starts with no selections.
        selections = new SparseBooleanArray(this.imagePaths.size());
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, final int position) {
        // Listeners are set again on every bind, and each captures the position as of this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageClick(position);
            }
        });

        holder.shareButton.setOnClickListener(new ShareClickListener(this, position));
        holder.setAsButton.setOnClickListener(new WallpaperClickListener(this, position));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));

        // Glide shows the launcher icon until the file at this path has loaded into the thumbnail.
        Glide.with(activity)
                .load(imagePaths.get(position))
                .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher))
                .into(holder.imageIcon);
        System.gc();
    }

    /**
     * Flips the selection of one row and rebinds that row.
     */
    public void toggleSelection(int pos) {
        // Example: the first call for position 3 stores true, and a second call deletes key 3
        // rather than storing false.
        if (selections.get(pos, false)) {
            selections.delete(pos);
        } else {
            selections.put(pos, true);
        }
        notifyItemChanged(pos);
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view;
        // The parent is passed for layout params while attachToRoot stays false, because
        // RecyclerView attaches the row itself.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_gallary, parent, false);
        return new GalleryViewHolder(view);
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {

        ImageView imageIcon, deleteButton, shareButton, setAsButton;

        public GalleryViewHolder(View view) {
            super(view);
            imageIcon = view.findViewById(R.id.imgIcon);
            deleteButton = view.findViewById(R.id.imgDelete);
            shareButton = view.findViewById(R.id.imgShare);
            setAsButton = view.findViewById(R.id.imgSetAs);
        }
    }

    /**
     * Decodes the whole file in ARGB_8888, hands it to WallpaperManager, then suggests half the
     * display size; a 1080x1920 display gives 540x960. If setBitmap throws IOException, the stack
     * trace is printed and no toast appears.
     */
    final void setWallpaper(String label, String imagePath) {
        WallpaperManager wallpaperManager = null;
        wallpaperManager = WallpaperManager.getInstance(activity);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            wallpaperManager.setBitmap(BitmapFactory.decodeFile(imagePath, options));
            wallpaperManager.suggestDesiredDimensions(width / 2, height / 2);
            Toast.makeText(activity, "Wallpaper Set", Toast.LENGTH_LONG).show();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The file is scanned first so the media scanner can supply a content Uri. The send intent is
     * built and the chooser started only inside the scan-completed callback, with that Uri as the
     * stream and the given text as the message.
     */
    public void shareVideo(final String text, String videoPath) {
        MediaScannerConnection.scanFile(activity, new String[]{videoPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("video/*");
                intent.putExtra("android.intent.extra.TEXT", text);
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                activity.startActivity(Intent.createChooser(intent, "Share Video"));
            }
        });
    }
}
