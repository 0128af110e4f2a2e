/*
 * Base class that every ad kit test extends to start from a known state. Before each test,
 * resetKit clears AdManager's singleton through reflection and restores its static counters, ads
 * and load states, since static fields outlive a single test. It then builds a host activity with
 * a laid-out container. Tests cache a config with kit() before getInstance runs, because the kit
 * reads the cached response when it is created. They use storeAds, png and the looper helpers to
 * feed and drive it.
 */
package com.personal.adsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Shared set-up of the ad kit tests: a host activity with a laid-out container, the cached
 * config and advertise list as the app stores them, and the kit's static state put back.
 */
public abstract class AdKitTestBase {

    static {
        // The config's continue path makes AdManager start a Volley request to its small-banner
        // host: send any such request to a closed local port so that nothing leaves this machine.
        System.setProperty("http.proxyHost", "127.0.0.1");
        // Set in a static block, so the properties exist before any test in the class runs.
        System.setProperty("http.proxyPort", "9");
    }

    /**
     * Deleted after each test, so png() can reuse the same file names.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Rebuilt per test; the PNG URLs point into the current test's temporary folder.
     */
    AppCompatActivity activity;
    FrameLayout container;
    String logoUrl;
    String bannerUrl;

    @Before
    public void resetKit() throws Exception {
        // instance is private, hence reflection. Clearing it makes the next getInstance read the
        // cache again.
        setStatic(AdManager.class, "instance", null);
        AdManager.adItems = new ArrayList<>();
        AdManager.appInterCallback = null;
        // Request counters go back to -1 and shown counts to 0, so click gating and the layout
        // cycle count from the start in every test.
        AdManager.bannerCount = -1;
        AdManager.nativeCount = -1;
        AdManager.interstitialRequestCount = -1;
        AdManager.interstitialSequenceCount = -1;
        AdManager.bannerShownCount = 0;
        AdManager.nativeShownCount = 0;
        AdManager.interstitialShownCount = 0;
        AdManager.appOpenAd = null;
        AdManager.pendingAppOpenAd = null;
        AdManager.appOpenLoadState = "Start";
        AdManager.nativeAd = null;
        AdManager.nativeLoadState = "Start";
        AdManager.preloadedNativeAd = null;
        AdManager.preloadedNativeState = "Start";
        AdManager.nativeAdUnitId = null;
        AdManager.facebookNativeAdId = null;
        // AdDetailActivity also keeps its layout step, ad and callback in statics. Without this
        // reset, an earlier test's launches would change which layout opens.
        AdDetailActivity.step = 0;
        AdDetailActivity.adInfo = null;
        AdDetailActivity.dismissCallback = null;

        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        container = new FrameLayout(activity);
        // The container fills the width and wraps its height. It sits inside a root that is set as
        // the content view, so views placed in it get laid out.
        root.addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        logoUrl = png("logo.png");
        bannerUrl = png("banner.png");
    }

    /** A config with every platform on and the given sequence for all three ad kinds. */
    static JSONObject config(String sequence) throws Exception {
        // Clicks every 3 requests, with the update dialog and redirect off, custom interstitials
        // on for skipped requests, and the loading dialog off. Tests change single keys through
        // settings().
        JSONObject settings = new JSONObject()
                .put("app_adShowStatus", 1)
                .put("app_mainClickCntSwAd", 3)
                .put("app_updateAppDialogStatus", 0)
                .put("app_redirectOtherAppStatus", 0)
                .put("app_versionCode", "")
                .put("app_newPackageName", "")
                .put("app_howShowAdInterstitial", 0)
                .put("app_adPlatformSequenceInterstitial", sequence)
                .put("app_howShowAdBanner", 0)
                .put("app_adPlatformSequenceBanner", sequence)
                .put("app_howShowAdNative", 0)
                .put("app_adPlatformSequenceNative", sequence)
                .put("appNativePreLoad", 1)
                .put("appSplashAdType", "")
                .put("CustomAdsInterstitial", "1")
                .put("DialogInterstitial", "0")
                .put("showNativeBannerAd", "0")
                .put("app_AppOpenAdStatus", 1);
        // AdMob gets two native ids and Facebook one id per kind, both with ad_loadAdIdsType 1.
        JSONObject admob = new JSONObject().put("ad_showAdStatus", 1).put("ad_loadAdIdsType", 1)
                .put("Banner1", "admob-banner-1").put("Interstitial1", "admob-inter-1")
                .put("Native1", "admob-native-1").put("Native2", "admob-native-2");
        JSONObject facebook = new JSONObject().put("ad_showAdStatus", 1).put("ad_loadAdIdsType", 1)
                .put("Banner1", "fb-banner-1").put("Interstitial1", "fb-inter-1").put("Native1", "fb-native-1");
        JSONObject placement = new JSONObject().put("Admob", admob).put("Facebookaudiencenetwork", facebook)
                .put("MyCustomAds", new JSONObject().put("ad_showAdStatus", 1));
        return new JSONObject().put("APP_SETTINGS", settings).put("PLACEMENT", placement)
                .put("EXTRA_DATA", new JSONObject().put("notice", "hello"));
    }

    /** Stores the config where the app caches it and returns the kit as the app gets it. */
    AdManager kit(JSONObject config) {
        // cache must run first, because a fresh instance reads "response" when it is created.
        cache(config);
        return AdManager.getInstance(activity);
    }

    void cache(JSONObject config) {
        // Uses commit rather than apply, so the write is finished before the next line reads it.
        // Tests also call this to change the settings under an existing instance.
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("response", config.toString()).commit();
    }

    static JSONObject settings(JSONObject config) throws Exception {
        return config.getJSONObject("APP_SETTINGS");
    }

    /** One advertise-list entry with the keys loadAdvertiseList reads. */
    JSONObject ad(int id, String name, String link, String rating, String formats) throws Exception {
        // Keys are spelled as loadAdvertiseList reads them, including app_shortDecription; the
        // link goes under app_packageName.
        return new JSONObject().put("ad_id", id).put("app_name", name).put("app_packageName", link)
                .put("app_logo", logoUrl).put("app_banner", bannerUrl)
                .put("app_shortDecription", "Short " + name).put("app_rating", rating)
                .put("app_download", "10K").put("app_AdFormat", formats);
    }

    void storeAds(JSONObject... ads) {
        // The advertise list lives in a separate "ad_pref" file, not the package-named one that
        // holds the config.
        activity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE).edit()
                .putString("Advertise_List", new JSONArray(List.of(ads)).toString()).commit();
    }

    /** A small real PNG file, as a file:// URL. */
    String png(String name) throws Exception {
        File file = tmp.newFile(name);
        // An 8 by 8 blank RGB image, so Glide has something real to decode.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file).toString();
    }

    static void idle() {
        // Runs only the tasks already due on the paused main looper; delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until Glide has set a drawable on the view (or gives up). */
    static Drawable awaitImage(ImageView view) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, because Glide decodes off the main
        // thread and posts the result back.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Null if the image never arrived.
        return view.getDrawable();
    }

    /** A device with no store app: only a browser, which opens the package's store web page. */
    static void onlyABrowserFor(String packageName) {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.getPlayStoreUrl(packageName))), browser);
    }

    static Intent nextStarted(Activity from) {
        // Pops the oldest started intent, so each call returns the next one, or null when none are
        // left.
        return shadowOf(from).getNextStartedActivity();
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        // Reaches private static fields; the target is null because the field is static.
        field.setAccessible(true);
        field.set(null, value);
    }
}
