/*
 * Lists sticker images from the app's assets in a RecyclerView for the card activity, decoding
 * each asset path into a bitmap when its row is bound. A row tap reports only the bound position
 * to the OnStickerSelectedListener passed in, so the caller maps it back to its own list. The
 * constructor keeps the caller's list object, so getItemCount follows that list.
 */
package gallery;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import sysatec.invitationcardmaker.Activity.CardActivity;
import sysatec.invitationcardmaker.R;

import listeners.OnStickerSelectedListener;

public class PhotoEditAdapter extends RecyclerView.Adapter<PhotoEditAdapter.PhotoEditViewHolder>  {
    CardActivity activity;
    ArrayList<String> imagePaths;
    /**
     * Holds only the bitmap from the most recent bind; every bind overwrites it.
     */
    Bitmap currentBitmap = null;
    OnStickerSelectedListener listener;

    public PhotoEditAdapter(CardActivity activity, ArrayList<String> imagePaths, OnStickerSelectedListener listener) {
        this.imagePaths = imagePaths;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    @Override
    public void onBindViewHolder(PhotoEditViewHolder holder, final int position) {
        AssetManager assetManager = activity.getAssets();
        InputStream inputStream;
        try {
            // Paths are opened relative to the assets root; the bitmap is shown only after the
            // stream closes without error.
            inputStream = assetManager.open(String.valueOf(imagePaths.get(position)));
            currentBitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            holder.imageView.setImageBitmap(currentBitmap);
        } catch (IOException e) {
            // On failure the row keeps any image it showed before, including a bitmap from another
            // position when the holder is reused.
            e.printStackTrace();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at this bind, not the holder's current adapter
                // position.
                listener.onStickerSelected(position);
            }
        });
    }

    @Override
    public PhotoEditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_photo_edit_image_item_list, parent, false);
        return new PhotoEditAdapter.PhotoEditViewHolder(view);
    }

    public class PhotoEditViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public PhotoEditViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.fragment_photo_edit_image_iv);
        }
    }
}
