/*
 * Re-exports twenty-three view ids from the generated R class under the same names, so other code
 * can reach them through this class.
 */
package com.personal.adsdk;

/**
 * The view ids AdDetailActivity looks up in its three layouts, as named constants.
 */
public final class ViewIds {

    /**
     * Each name matches its R.id field exactly, so a view id removed from the layouts leaves its
     * line here unable to compile.
     */
    public static final int all_body = R.id.all_body;
    public static final int all_img = R.id.all_img;
    public static final int all_rating = R.id.all_rating;
    public static final int btn_close = R.id.btn_close;
    public static final int img_banner = R.id.img_banner;
    public static final int img_icon = R.id.img_icon;
    public static final int lay_bottom = R.id.lay_bottom;
    public static final int lay_download_parent = R.id.lay_download_parent;
    public static final int lay_extra = R.id.lay_extra;
    public static final int lay_fade_panel = R.id.lay_fade_panel;
    public static final int lay_header = R.id.lay_header;
    public static final int lay_install = R.id.lay_install;
    public static final int lay_logo_parent = R.id.lay_logo_parent;
    public static final int lay_middle = R.id.lay_middle;
    public static final int lay_rating = R.id.lay_rating;
    public static final int lay_secondary = R.id.lay_secondary;
    public static final int lay_slide_panel = R.id.lay_slide_panel;
    public static final int txt_category = R.id.txt_category;
    public static final int txt_description = R.id.txt_description;
    public static final int txt_download = R.id.txt_download;
    public static final int txt_play = R.id.txt_play;
    public static final int txt_rating = R.id.txt_rating;
    public static final int txt_title = R.id.txt_title;
}
