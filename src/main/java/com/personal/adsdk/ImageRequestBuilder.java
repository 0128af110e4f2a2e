package com.personal.adsdk;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A RequestBuilder subclass whose overrides only narrow return types, so a chain started from
 * ImageRequestManager stays an ImageRequestBuilder. Each cast holds only while the parent method
 * returns this builder or a copy of its class.
 */
public class ImageRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> {

    /**
     * Package-private, so instances come from ImageRequestManager.as rather than from callers.
     */
    ImageRequestBuilder(com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager requestManager,
                        Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> i0(o4.f_2<TranscodeType> listener) {
        return (ImageRequestBuilder<TranscodeType>) super.i0(listener);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(o4.a_2<?> other) {
        return (ImageRequestBuilder<TranscodeType>) super.a(other);
    }

    /**
     * A cloned builder is still cast to this class, so copies keep the narrowed chain.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> d(Class<?> resourceClass) {
        return (ImageRequestBuilder<TranscodeType>) super.d(resourceClass);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> e(y3.j_2 strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.e(strategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> f(f4.l_2 downsampleStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.f(downsampleStrategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> v0(o4.f_2<TranscodeType> listener) {
        return (ImageRequestBuilder<TranscodeType>) super.v0(listener);
    }

    /**
     * The three load overloads keep the narrowed type whether a Bitmap, a String or any other
     * model is passed.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> load(Bitmap bitmap) {
        return (ImageRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Object model) {
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(String str) {
        return (ImageRequestBuilder<TranscodeType>) super.load(str);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> N() {
        return (ImageRequestBuilder<TranscodeType>) super.N();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> O() {
        return (ImageRequestBuilder<TranscodeType>) super.O();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> P() {
        return (ImageRequestBuilder<TranscodeType>) super.P();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> Q() {
        return (ImageRequestBuilder<TranscodeType>) super.Q();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> T(int width, int height) {
        return (ImageRequestBuilder<TranscodeType>) super.T(width, height);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> U(int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.U(resourceId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> V(com.bumptech.glide.Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.V(priority);
    }

    @Override
    public <Y> ImageRequestBuilder<TranscodeType> Z(w3.g_2<Y> option, Y value) {
        return (ImageRequestBuilder<TranscodeType>) super.Z(option, value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a0(w3.f_2 key) {
        return (ImageRequestBuilder<TranscodeType>) super.a0(key);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> b0(float value) {
        return (ImageRequestBuilder<TranscodeType>) super.b0(value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> c0(boolean skip) {
        return (ImageRequestBuilder<TranscodeType>) super.c0(skip);
    }

    @Override
    @Deprecated
    public ImageRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> f0(w3.l_2<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.f0(transformation);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> h0(boolean flag) {
        return (ImageRequestBuilder<TranscodeType>) super.h0(flag);
    }
}
