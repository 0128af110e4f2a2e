package com.personal.adsdk;

import android.graphics.Bitmap;

/**
 * Each override only narrows the return type to ImageRequestOptions and delegates straight to the
 * parent. Chained option calls therefore keep this type without casts at the call site.
 */
public final class ImageRequestOptions extends o4.g_2 {
    @Override
    public ImageRequestOptions a0(w3.f_2 key) {
        return (ImageRequestOptions) super.a0(key);
    }

    @Override
    public ImageRequestOptions b0(float sizeMultiplier) {
        return (ImageRequestOptions) super.b0(sizeMultiplier);
    }

    @Override
    public ImageRequestOptions c0(boolean skip) {
        return (ImageRequestOptions) super.c0(skip);
    }

    @Override
    public ImageRequestOptions f0(w3.l_2<Bitmap> transformation) {
        return (ImageRequestOptions) super.f0(transformation);
    }

    @Override
    public ImageRequestOptions h0(boolean skip) {
        return (ImageRequestOptions) super.h0(skip);
    }

    @Override
    public ImageRequestOptions a(o4.a_2<?> other) {
        return (ImageRequestOptions) super.a(other);
    }

    @Override
    public ImageRequestOptions b() {
        return (ImageRequestOptions) super.b();
    }

    /**
     * The return type is narrowed like the others, so a copy can be chained further as
     * ImageRequestOptions.
     */
    @Override
    public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }

    @Override
    public ImageRequestOptions d(Class<?> resourceClass) {
        return (ImageRequestOptions) super.d(resourceClass);
    }

    @Override
    public ImageRequestOptions e(y3.j_2 strategy) {
        return (ImageRequestOptions) super.e(strategy);
    }

    @Override
    public ImageRequestOptions f(f4.l_2 downsampleStrategy) {
        return (ImageRequestOptions) super.f(downsampleStrategy);
    }

    @Override
    public ImageRequestOptions N() {
        return (ImageRequestOptions) super.N();
    }

    @Override
    public ImageRequestOptions O() {
        return (ImageRequestOptions) super.O();
    }

    @Override
    public ImageRequestOptions P() {
        return (ImageRequestOptions) super.P();
    }

    @Override
    public ImageRequestOptions Q() {
        return (ImageRequestOptions) super.Q();
    }

    @Override
    public ImageRequestOptions T(int overrideWidth, int overrideHeight) {
        return (ImageRequestOptions) super.T(overrideWidth, overrideHeight);
    }

    @Override
    public ImageRequestOptions U(int placeholderResId) {
        return (ImageRequestOptions) super.U(placeholderResId);
    }

    @Override
    public ImageRequestOptions V(com.bumptech.glide.Priority priority) {
        return (ImageRequestOptions) super.V(priority);
    }

    @Override
    public <Y> ImageRequestOptions Z(w3.g_2<Y> option, Y value) {
        return (ImageRequestOptions) super.Z(option, value);
    }
}
