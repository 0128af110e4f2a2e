/*
 * Copies the three ad detail layout ids from the generated R class so that they can be named
 * through this class.
 */
package com.personal.adsdk;

/**
 * The layout resource ids AdDetailActivity uses, as named constants.
 */
public final class LayoutIds {

    public static final int ad_detail_first = R.layout.ad_detail_first;
    public static final int ad_detail_second = R.layout.ad_detail_second;
    public static final int ad_detail_third = R.layout.ad_detail_third;
}
