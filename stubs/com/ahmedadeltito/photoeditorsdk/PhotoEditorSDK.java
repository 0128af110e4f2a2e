// Stand-in for the photo editor library (not served here): adds sticker images onto the card
// layout and tells the listener, built through PhotoEditorSDK.PhotoEditorSDKBuilder as CardActivity
// does.
package com.ahmedadeltito.photoeditorsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PhotoEditorSDK {
    private final Context context;
    private final RelativeLayout parentView;
    private OnPhotoEditorSDKListener listener;
    private int addedViews;

    private PhotoEditorSDK(PhotoEditorSDKBuilder builder) {
        context = builder.context;
        parentView = builder.parentView;
    }

    public void setOnPhotoEditorSDKListener(OnPhotoEditorSDKListener listener) {
        this.listener = listener;
    }

    /** Adds the image in the middle of the parent layout. */
    public void addImage(Bitmap image) {
        // Adds a fixed, plain ImageView in this stub, while the library's addImage makes the added
        // image movable by touch.
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(image);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        parentView.addView(imageView, params);
        addedViews++;
        if (listener != null) {
            listener.onAddViewListener(ViewType.IMAGE, addedViews);
        }
    }

    /** The builder: the parent layout takes the images; the other views are not used here. */
    public static class PhotoEditorSDKBuilder {
        private final Context context;
        private RelativeLayout parentView;

        public PhotoEditorSDKBuilder(Context context) {
            this.context = context;
        }

        public PhotoEditorSDKBuilder parentView(RelativeLayout parentView) {
            this.parentView = parentView;
            return this;
        }

        /**
         * childView, deleteView and brushDrawingView ignore their argument in this stub; the
         * library's builder keeps those views.
         */
        public PhotoEditorSDKBuilder childView(ImageView imageView) {
            return this;
        }

        public PhotoEditorSDKBuilder deleteView(View deleteView) {
            return this;
        }

        public PhotoEditorSDKBuilder brushDrawingView(BrushDrawingView brushDrawingView) {
            return this;
        }

        public PhotoEditorSDK buildPhotoEditorSDK() {
            return new PhotoEditorSDK(this);
        }
    }
}
