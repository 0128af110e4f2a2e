// Stand-in for the photo editor library (not served here): adds sticker images onto the card
// layout and tells the listener, built through c_2.b_2 as CardActivity does.
package com.ahmedadeltito.photoeditorsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class c_2 {
    private final Context context;
    private final RelativeLayout parentView;
    private com.ahmedadeltito.photoeditorsdk.b_2 listener;
    private int addedViews;

    private c_2(b_2 builder) {
        context = builder.context;
        parentView = builder.parentView;
    }

    public void d(com.ahmedadeltito.photoeditorsdk.b_2 listener) {
        this.listener = listener;
    }

    /** Adds the image in the middle of the parent layout. */
    public void c(Bitmap image) {
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(image);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        parentView.addView(imageView, params);
        addedViews++;
        if (listener != null) {
            listener.p(h_2.IMAGE, addedViews);
        }
    }

    /** The builder: j parent layout, h source image, i delete area, f drawing layer, g build. */
    public static class b_2 {
        private final Context context;
        private RelativeLayout parentView;

        public b_2(Context context) {
            this.context = context;
        }

        public b_2 j(RelativeLayout parentView) {
            this.parentView = parentView;
            return this;
        }

        public b_2 h(ImageView imageView) {
            return this;
        }

        public b_2 i(View deleteView) {
            return this;
        }

        public b_2 f(BrushDrawingView brushDrawingView) {
            return this;
        }

        public c_2 g() {
            return new c_2(this);
        }
    }
}
