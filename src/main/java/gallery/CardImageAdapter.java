/*
 * Supplies a list-style widget with one card row per asset path, decoding the image from the app's
 * assets each time a row is requested. getView reuses the passed view or inflates the card layout,
 * opens the asset at that position's path, decodes it to a bitmap and shows it in the row's image
 * view. The constructor keeps the caller's list object, so its size drives getCount.
 */
package gallery;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import sysatec.invitationcardmaker.R;

public class CardImageAdapter extends BaseAdapter {

    ArrayList<String> imagePaths;
    Context context;

    public CardImageAdapter(ArrayList<String> imagePaths, Context context) {
        this.imagePaths = imagePaths;
        this.context = context;
    }
    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A fresh holder is made on every call and never stored on the view, so the image view is
        // looked up again each time.
        CardImageHolder holder = new CardImageHolder();
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_card, null);
        }
        holder.imageView = view.findViewById(R.id.img_android);
        AssetManager assetsLoader = context.getAssets();
        InputStream inputStream;
        try {
            // Paths are opened relative to the assets root. The stream is closed only after
            // decoding succeeds.
            inputStream = assetsLoader.open(imagePaths.get(position));
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            holder.imageView.setImageBitmap(bitmap);
        } catch (IOException e) {
            // When opening or closing fails, the image view keeps whatever bitmap it already had,
            // which for a reused view came from an earlier position.
            e.printStackTrace();

        }

        return view;
    }

    public class CardImageHolder{

        ImageView imageView;

    }
}
