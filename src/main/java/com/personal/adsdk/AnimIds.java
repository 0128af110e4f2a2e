/*
 * Copies three animation ids from the generated R class so that other code can name them through
 * this class.
 */
package com.personal.adsdk;

/**
 * The animation resource ids AdDetailActivity uses, as named constants.
 */
public final class AnimIds {

    public static final int fade_in = R.anim.fade_in;
    public static final int slide_start = R.anim.slide_start;
    public static final int slide_end = R.anim.slide_end;
}
