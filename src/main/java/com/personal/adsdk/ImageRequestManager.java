/*
 * Glide RequestManager that hands out ImageRequestBuilder and stores its default options as
 * ImageRequestOptions. as() is the single factory the typed helpers below reach through their
 * parent methods, and setRequestOptions converts any plain options on the way in.
 */
package com.personal.adsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequestManager extends com.bumptech.glide.RequestManager {

    public ImageRequestManager(com.bumptech.glide.Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
                                Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // The casts in asBitmap(), asDrawable() and load() below hold only because those parent
        // paths route through this method.
        return new ImageRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        // asBitmap and asDrawable narrow the parent's return type so callers keep the subclass
        // builder without casting.
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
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
    protected void setRequestOptions(RequestOptions requestOptions) {
        // A plain RequestOptions is copied onto a fresh ImageRequestOptions via apply, so the
        // stored defaults are always the subclass; options already of that type pass through
        // unchanged.
        if (!(requestOptions instanceof ImageRequestOptions)) {
            requestOptions = new ImageRequestOptions().apply(requestOptions);
        }
        super.setRequestOptions(requestOptions);
    }
}
