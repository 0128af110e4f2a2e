package com.personal.adsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import l4.q_2;

/**
 * Hands out ImageRequestBuilder in place of the base builder for every typed request.
 */
public class ImageRequestManager extends com.bumptech.glide.RequestManager {

    public ImageRequestManager(com.bumptech.glide.Glide glide, l4.l_2 lifecycle, q_2 requestTracker,
                                Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // The casts in j(), k() and load() below hold only because those parent paths route
        // through this method.
        return new ImageRequestBuilder<>(this.j, this, resourceClass, this.k);
    }

    @Override
    public ImageRequestBuilder<Bitmap> j() {
        return (ImageRequestBuilder<Bitmap>) super.j();
    }

    @Override
    public ImageRequestBuilder<Drawable> k() {
        return (ImageRequestBuilder<Drawable>) super.k();
    }

    @Override
    public ImageRequestBuilder<Drawable> load(Bitmap model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(String s) {
        return (ImageRequestBuilder<Drawable>) super.load(s);
    }

    @Override
    protected void setRequestOptions(o4.g_2 requestOptions) {
        // Options of any other class are copied into a fresh ImageRequestOptions, so the stored
        // options are always this subclass.
        if (!(requestOptions instanceof ImageRequestOptions)) {
            requestOptions = new ImageRequestOptions().a(requestOptions);
        }
        super.setRequestOptions(requestOptions);
    }
}
