/*
 * Shows one ad full screen from data handed over in static fields, picking one of three layouts by
 * the static step counter. The counter moves 0 to 1 to 2 and back to 0 each time setup reaches the
 * animation branch. start() must run first, since onCreate reads adInfo and the close path reads
 * dismissCallback. onCreate fills the views from AdInfo, loads logo and banner with Glide, runs
 * timed entry animations and wires the buttons. A missing ad or any exception during setup ends
 * the screen at once through closeAndCallback, which finishes and fires the callback at most once
 * per start().
 */
package com.personal.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Ad detail screen that cycles through three animated layouts on each launch.
 */
public class AdDetailActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Set by start() and read both in onCreate and at click time, so it is shared by every
     * instance of this screen.
     */
    public static AdInfo adInfo;
    /**
     * Index of the layout the next onCreate uses: 1 picks the second, 2 the third, any other value
     * the first. Being static it persists across launches for the life of the process; it does not
     * advance when adInfo is null or setup throws before the step branch.
     */
    public static int step = 0;

    /**
     * View references, found in onCreate only when adInfo is non-null; until then they stay null.
     */
    private ImageView img_banner;
    private TextView txt_title;
    private TextView txt_category;
    private TextView txt_rating;
    private TextView txt_description;
    private TextView txt_download;
    private TextView txt_play;
    private RatingBar all_rating;
    private LinearLayout lay_rating;
    private LinearLayout all_body;

    private LinearLayout lay_logo_parent;
    private LinearLayout lay_download_parent;
    private LinearLayout lay_install;
    private RelativeLayout all_img;

    /**
     * Holds the ad's package name field, which doubles as a link: any value containing "http" is
     * treated as a web address, any other as a store package id.
     */
    private String str_url;

    /**
     * One-shot listener: closeAndCallback clears it right after calling it.
     */
    public static DismissCallback dismissCallback;

    /**
     * Finishes first, then notifies and clears the callback, so repeated calls (a close tap
     * followed by a rating tap before the activity is gone) notify only once.
     */
    private void closeAndCallback() {
        finish();
        if (dismissCallback != null) {
            dismissCallback.onClosed();
            dismissCallback = null;
        }
    }

    /**
     * Passes the ad and callback through static fields rather than Intent extras, so both must be
     * set before startActivity; a second call before the first screen is created replaces both.
     */
    public static void start(Activity activity, DismissCallback callback, AdInfo info) {
        adInfo = info;
        dismissCallback = callback;
        activity.startActivity(new Intent(activity, AdDetailActivity.class));
    }

    /**
     * Plays the fade_in resource on the view and marks the view VISIBLE when the fade ends.
     */
    public void FadeIn(final View v) {
        Animation a = AnimationUtils.loadAnimation(this, AnimIds.fade_in);
        v.startAnimation(a);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Moves the view from five of its own heights below its laid-out place up to that place over
     * dur milliseconds; a 40 px row starts 200 px lower. The view turns VISIBLE as the motion
     * starts, and fillAfter with fillEnabled keeps it at the end position.
     */
    public void slideInFromBelow(final View v, int dur) {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 5,
                Animation.RELATIVE_TO_SELF, 0);
        anim.setDuration(dur);
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) { v.setVisibility(View.VISIBLE); }
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationEnd(Animation animation) {}
        });
        anim.setFillEnabled(true);
        v.startAnimation(anim);
    }

    /**
     * Slides the view up from 1.5 of its heights below over dur milliseconds, making it VISIBLE at
     * the start, then chains the slide_end resource when that slide ends, with fillAfter so
     * slide_end's final state stays applied.
     */
    public void slideInAndFadeIn(final View vs, int dur) {
        Animation a = AnimationUtils.loadAnimation(this, AnimIds.slide_start);
        a.setFillAfter(true);
        vs.startAnimation(a);

        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1.5f,
                Animation.RELATIVE_TO_SELF, 0);
        anim.setDuration(dur);
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) { vs.setVisibility(View.VISIBLE); }
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationEnd(Animation animation) {
                Animation a1 = AnimationUtils.loadAnimation(AdDetailActivity.this, AnimIds.slide_end);
                a1.setFillAfter(true);
                vs.startAnimation(a1);
            }
        });
        anim.setFillEnabled(true);
        vs.startAnimation(anim);
    }

    /**
     * Same slide as slideInFromBelow but from 1.5 heights down: a 100 px header starts 150 px
     * below its place.
     */
    public void slideInFromBottom(final View v, int dur) {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1.5f,
                Animation.RELATIVE_TO_SELF, 0);
        anim.setDuration(dur);
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) { v.setVisibility(View.VISIBLE); }
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationEnd(Animation animation) {}
        });
        anim.setFillEnabled(true);
        v.startAnimation(anim);
    }

    /**
     * Slides down from two of its own heights above, so a 60 px icon starts 120 px higher and
     * drops into place over dur milliseconds.
     */
    public void slideInFromAbove(final View v, int dur) {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -2f,
                Animation.RELATIVE_TO_SELF, 0);
        anim.setDuration(dur);
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) { v.setVisibility(View.VISIBLE); }
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationEnd(Animation animation) {}
        });
        anim.setFillEnabled(true);
        v.startAnimation(anim);
    }

    /**
     * Does not call super, so the back key leaves the screen open; only closeAndCallback ends it.
     */
    @Override
    public void onBackPressed() {
        // Block back press
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // step 2 selects the third layout, step 1 the second, and every other value the first.
        setContentView(step == 2 ? LayoutIds.ad_detail_third : step == 1 ? LayoutIds.ad_detail_second : LayoutIds.ad_detail_first);

        // These two lookups run even when adInfo is null and the screen closes right away.
        lay_logo_parent = findViewById(ViewIds.lay_logo_parent);
        all_body = findViewById(ViewIds.all_body);

        // With no ad there is nothing to show, so the screen closes at once and step is left
        // unchanged.
        if (adInfo != null) {
            // Any exception from here on, such as a rating string like "N/A" failing
            // Float.parseFloat, closes the screen and skips the counter below; if it happens
            // before the step branch, step does not advance.
            try {
                img_banner = findViewById(ViewIds.img_banner);
                txt_title = findViewById(ViewIds.txt_title);
                txt_description = findViewById(ViewIds.txt_description);
                txt_rating = findViewById(ViewIds.txt_rating);
                txt_category = findViewById(ViewIds.txt_category);
                txt_download = findViewById(ViewIds.txt_download);
                lay_rating = findViewById(ViewIds.lay_rating);
                lay_download_parent = findViewById(ViewIds.lay_download_parent);
                lay_install = findViewById(ViewIds.lay_install);
                txt_play = findViewById(ViewIds.txt_play);
                all_rating = findViewById(ViewIds.all_rating);
                all_img = findViewById(ViewIds.all_img);

                // The icon view has no field, so it is looked up inline; DiskCacheStrategy.ALL
                // caches both the downloaded data and the decoded result.
                com.bumptech.glide.Glide.with(this).load(adInfo.getAppLogo()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into((ImageView) findViewById(ViewIds.img_icon));
                com.bumptech.glide.Glide.with(this).load(adInfo.getAppBanner()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(img_banner);

                // Keeps only the text before the first slash: "Word Hunt/Free" shows as "Word
                // Hunt", and a name without a slash is shown whole.
                txt_title.setText(adInfo.getAppName().split("/")[0]);
                txt_description.setText(adInfo.getAppShortDescription());
                // The same rating string is shown as text and parsed for the star bar, so it must
                // be a plain number such as "4.5".
                txt_rating.setText(adInfo.getAppRating());
                all_rating.setRating(Float.parseFloat(adInfo.getAppRating()));
                txt_category.setText(adInfo.getAppDownload());

                str_url = adInfo.getAppPackageName();

                // Web links hide the download, rating and install sections and label the button
                // for playing; store ids show them and label it for installing.
                if (str_url.contains("http")) {
                    lay_download_parent.setVisibility(View.GONE);
                    lay_rating.setVisibility(View.GONE);
                    lay_install.setVisibility(View.GONE);

                    // The second layout (step 1) uses different button wording from the other two.
                    if (step == 1)
                        txt_download.setText("Play Game");
                    else
                        txt_download.setText("Play Now");
                } else {
                    lay_download_parent.setVisibility(View.VISIBLE);
                    lay_rating.setVisibility(View.VISIBLE);
                    lay_install.setVisibility(View.VISIBLE);

                    if (step == 1)
                        txt_download.setText("Install");
                    else
                        txt_download.setText("Download");
                }

                // Third layout: step wraps to 0 so the next launch uses the first layout; the
                // panel slides up over 2 s and, 1 s into that slide, the remaining parts fade in
                // together.
                if (step == 2) {
                    step = 0;
                    slideInFromBottom(findViewById(ViewIds.lay_slide_panel), 2000);
                    // The no-argument Handler binds to the current thread's looper, here the main
                    // thread, so the delayed run may touch views.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            FadeIn(findViewById(ViewIds.lay_logo_parent));
                            FadeIn(findViewById(ViewIds.lay_fade_panel));
                            FadeIn(findViewById(ViewIds.lay_secondary));

                            str_url = adInfo.getAppPackageName();
                            // Web links reveal the play label, store ids the install section.
                            FadeIn(findViewById(str_url.contains("http") ? ViewIds.txt_play : ViewIds.lay_install));
                            FadeIn(findViewById(ViewIds.lay_bottom));
                        }
                    }, 1000);

                } else if (step == 1) {
                    // Second layout: step becomes 2; icon and header slide up over 2 s, and the
                    // extra sections fade in at 2.2 s, just after both slides end.
                    step++;
                    slideInAndFadeIn(findViewById(ViewIds.img_icon), 2000);
                    slideInFromBottom(findViewById(ViewIds.lay_header), 2000);

                    str_url = adInfo.getAppPackageName();
                    // On this layout the play label is shown or hidden at once rather than
                    // animated in.
                    if (str_url.contains("http"))
                        findViewById(ViewIds.txt_play).setVisibility(View.VISIBLE);
                    else
                        findViewById(ViewIds.txt_play).setVisibility(View.GONE);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            FadeIn(findViewById(ViewIds.lay_secondary));
                            FadeIn(findViewById(ViewIds.lay_extra));
                        }
                    }, 2200);

                } else {
                    // First layout, also reached for any unexpected step value: step goes up by
                    // one, the icon drops in over 1 s and, 800 ms later, the other parts slide up
                    // with durations from 600 to 1600 ms so they settle one after another.
                    step++;
                    slideInFromAbove(findViewById(ViewIds.img_icon), 1000);

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            slideInFromBelow(findViewById(ViewIds.txt_title), 600);
                            slideInFromBelow(findViewById(ViewIds.lay_middle), 1000);
                            slideInFromBelow(findViewById(ViewIds.txt_description), 1200);

                            str_url = adInfo.getAppPackageName();
                            // Web links animate only the play label; store ids animate the
                            // download and install sections instead.
                            if (str_url.contains("http")) {
                                slideInFromBelow(findViewById(ViewIds.txt_play), 900);
                            } else {
                                slideInFromBelow(findViewById(ViewIds.lay_download_parent), 800);
                                slideInFromBelow(findViewById(ViewIds.lay_install), 1400);
                            }
                            slideInFromBelow(findViewById(ViewIds.lay_bottom), 1600);
                        }
                    }, 800);
                }

                // The link is read again at click time. Web links go to Globals.openUrl; package
                // ids go to Globals.openStore.
                findViewById(ViewIds.txt_download).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        str_url = adInfo.getAppPackageName();
                        if (str_url.contains("http")) {
                            Globals.openUrl(AdDetailActivity.this, adInfo.getAppPackageName());
                        } else {
                            Globals.openStore(AdDetailActivity.this, str_url);
                        }
                    }
                });

                // Close button and rating area both end the screen through closeAndCallback; the
                // rating area is hidden for web links, so only store ads can be closed from it.
                findViewById(ViewIds.btn_close).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        closeAndCallback();
                    }
                });

                lay_rating.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        closeAndCallback();
                    }
                });

                // Counted only after every setup step above ran without an exception; a null ad or
                // a failed setup is not counted.
                AdManager.interstitialShownCount++;
            } catch (Exception e) {
                // A failed setup still closes the screen and fires the dismiss callback.
                closeAndCallback();
            }
        } else {
            closeAndCallback();
        }
    }
}
