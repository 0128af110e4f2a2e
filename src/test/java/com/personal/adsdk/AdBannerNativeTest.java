/*
 * Robolectric tests that drive AdManager through banners, natives, render methods, preloads and
 * the ready checks. Tests store a config and, optionally, custom ads through the base class
 * helpers, then build a manager with kit and call a show or preload method. They call idle()
 * before asserting load states, counts and views. Load states move from Loading to Fail when no
 * platform ad arrives, and custom ads then fill the container.
 */
package com.personal.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sysatec.invitationcardmaker.Activity.FirstActivity;

/** Banners, natives, the render methods, preloads and the ready checks. */
@RunWith(RobolectricTestRunner.class)
public class AdBannerNativeTest extends AdKitTestBase {

    /**
     * Five hours in milliseconds: a load time this old fails every ready check below, while one
     * taken now passes.
     */
    private static final long FIVE_HOURS = 5L * 60 * 60 * 1000;

    /**
     * Reads the text of a TextView under root; a missing id gives NullPointerException, and a
     * non-TextView gives ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** An AdMob native ad as the SDK would hand it over. */
    private static NativeAd admobAd(final Drawable icon) {
        // Fixed answers for every field, with getPrice returning null. The given icon is passed
        // through unchanged, so a render test can check by identity that it lands in the icon
        // view.
        return new NativeAd() {
            @Override public String getHeadline() { return "Headline"; }
            @Override public String getBody() { return "Body text"; }
            @Override public String getCallToAction() { return "Open"; }
            @Override public Image getIcon() {
                return new Image() { @Override public Drawable getDrawable() { return icon; } };
            }
            @Override public String getPrice() { return null; }
            @Override public String getStore() { return "Store"; }
            // A star rating and an advertiser are supplied, yet the render test expects the
            // advertiser view to be GONE.
            @Override public Double getStarRating() { return 4.0; }
            @Override public String getAdvertiser() { return "Advertiser"; }
            @Override public MediaContent getMediaContent() { return new MediaContent() { }; }
        };
    }

    @Test
    public void showBannerFailsOverFromTheStandInsToTheCustomBanner() throws Exception {
        storeAds(ad(1, "Puzzle Quest", "com.example.puzzle", "4.5", "Banner"));
        AdManager kit = kit(config("Admob,Facebookaudiencenetwork,MyCustomAds"));

        // With the two platforms configured first, the container stays empty while they load; the
        // custom banner appears only once the load state is Fail.
        kit.showBanner(container, AdManager.admobBannerIds[1], AdManager.facebookBannerIds[0]);
        assertEquals("Loading", kit.bannerLoadState);
        assertEquals(0, container.getChildCount());
        idle();

        assertEquals("Fail", kit.bannerLoadState);
        assertEquals(1, container.getChildCount());
        // The fields cross over: tvDescription carries the app name and tvAdRating carries the
        // short description, not the rating.
        assertEquals("Puzzle Quest", text(container, R.id.tvDescription));
        assertEquals("Short Puzzle Quest", text(container, R.id.tvAdRating));
        assertNotNull(awaitImage(container.findViewById(R.id.iv_cover)));
        // a logo that loads keeps the banner up
        assertEquals(1, container.getChildCount());
        assertEquals(1, AdManager.bannerShownCount);
        container.findViewById(R.id.tvInstall).performClick();
        // Install on a package ad tries the market: link first.
        assertEquals("market://details?id=com.example.puzzle", nextStarted(activity).getDataString());

        // Once only a browser can open the package, the same click falls back to the https store
        // page.
        onlyABrowserFor("com.example.puzzle");
        container.findViewById(R.id.tvInstall).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.puzzle", nextStarted(activity).getDataString());
    }

    @Test
    public void aCustomBannerWhoseLogoFailsToLoadIsTakenDown() throws Exception {
        // Appending .missing to the logo URL gives an address that fails to load.
        storeAds(ad(1, "Puzzle Quest", "com.example.puzzle", "4.5", "Banner").put("app_logo", logoUrl + ".missing"));
        kit(config("MyCustomAds")).showBanner(container, "", "");
        assertEquals(1, container.getChildCount());

        // Polls up to 500 times at 10 ms, about five seconds, because the logo failure arrives
        // asynchronously and only then removes the banner.
        for (int i = 0; i < 500 && container.getChildCount() > 0; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void showNativeShowsCustomNativesOfTypes1To6AfterAdmobsNoFill() throws Exception {
        storeAds(ad(1, "Puzzle Quest", "com.example.puzzle", "4.5", "Native"),
                ad(2, "Quiz Time", "https://games.example/quiz", "4.0", "Native"));
        AdManager kit = kit(config("Admob,MyCustomAds"));
        // Types 1 to 3 expect 40, 22 and 60 percent of the screen height, and types 4 to 6 expect
        // -1, that is MATCH_PARENT. For example, a 1920 px screen gives 768 px for type 1.
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        int[] heights = {h * 40 / 100, h * 22 / 100, h * 60 / 100, -1, -1, -1};

        for (int type = 1; type <= 6; type++) {
            kit.showNative(container, "FFFFFF", "" + type, "admob-native-1", "", 12);
            assertEquals("Loading", AdManager.nativeLoadState);
            idle();

            String at = "type " + type;
            assertEquals(at, "Fail", AdManager.nativeLoadState);
            View shown = container.getChildAt(0);
            assertEquals(at, heights[type - 1], shown.getLayoutParams().height);
            assertEquals(at, type <= 3 ? View.VISIBLE : View.GONE, shown.findViewById(R.id.rating_area).getVisibility());
            // the two custom ads take turns: a package and a web link
            boolean web = type % 2 == 0;
            assertEquals(at, web ? "Short Quiz Time" : "Short Puzzle Quest", text(shown, R.id.native_ad_title));
            assertEquals(at, web ? "Play & Win Coins Daily." : "Puzzle Quest", text(shown, R.id.native_ad_body));
            assertEquals(at, web ? "(4.0)" : "(4.5)", text(shown, R.id.native_ad_social_context));
            assertEquals(at, "10K +", text(shown, R.id.menu_divider));
            assertEquals(at, web ? "Play Now" : "Install", text(shown, R.id.ad_call_to_action));
            assertNotNull(at, awaitImage(shown.findViewById(R.id.iv_itemAdPhoto1)));
            shown.findViewById(R.id.ad_call_to_action).performClick();
            // A package ad's call to action opens the https store page here, unlike the banner's
            // Install, which tries market: first.
            assertEquals(at, web ? "https://games.example/quiz"
                    : "https://play.google.com/store/apps/details?id=com.example.puzzle", nextStarted(activity).getDataString());
        }
        // Six shows, one per type, each counted once.
        assertEquals(6, AdManager.nativeShownCount);
    }

    @Test
    public void aCustomNativeWhoseRatingIsNotANumberShowsNoStars() throws Exception {
        // An empty rating string gives a zero-star RatingBar and does not stop the ad from
        // showing.
        storeAds(ad(1, "Puzzle Quest", "com.example.puzzle", "", "Native"));
        kit(config("MyCustomAds")).showNative(container, "FFFFFF", "1", "admob-native-1", "", 12);

        View shown = container.getChildAt(0);
        assertEquals("Puzzle Quest", text(shown, R.id.native_ad_body));
        assertEquals(0f, ((RatingBar) shown.findViewById(R.id.ad_stars)).getRating(), 0f);
        assertEquals(1, AdManager.nativeShownCount);
    }

    @Test
    public void whenAdmobIsTheLastPlatformItsNoFillLeavesTheFallbackOfTheLayout() throws Exception {
        // With no platform after AdMob, every type keeps the layout's own background visible and
        // hides the ad container.
        AdManager kit = kit(config("Admob"));
        for (int type = 1; type <= 6; type++) {
            kit.showNative(container, "FFFFFF", "" + type, "admob-native-1", "", 12);
            idle();

            String at = "type " + type;
            assertEquals(at, View.VISIBLE, container.findViewById(R.id.bgLayout).getVisibility());
            assertEquals(at, View.GONE, container.findViewById(R.id.ad_container).getVisibility());
        }
    }

    @Test
    public void showNativeBannerKeepsItsPlaceholderAndGoesOnAfterAdmobsNoFill() throws Exception {
        JSONObject config = config("Admob,Facebookaudiencenetwork");
        config.getJSONObject("PLACEMENT").getJSONObject("Facebookaudiencenetwork").put("ad_loadAdIdsType", 0);
        AdManager kit = kit(config);

        kit.showNativeBanner(container, "FF0000", "2", "admob-native-1", "random");
        // The placeholder is built before any load: bgLayout takes the FF0000 colour argument as
        // Color.RED and holds no media view.
        View placeholder = container.getChildAt(0);
        assertEquals(Color.RED, ((ColorDrawable) placeholder.findViewById(R.id.bgLayout).getBackground()).getColor());
        assertNull(placeholder.findViewById(R.id.ad_media));
        idle();

        // the Facebook entry after AdMob rotates in its configured id
        assertEquals("fb-native-1", AdManager.facebookNativeAdId);
        // After its no-fill, the AdMob view is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, container.findViewById(R.id.unified_admob).getVisibility());
    }

    @Test
    public void theRenderMethodsLayAnAdmobNativeAdIntoTheirLayouts() throws Exception {
        AdManager kit = kit(config("Admob"));
        Drawable icon = new ColorDrawable(Color.BLUE);
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        // Shimmer heights for types 1 to 3 are 40, 23 and 60 percent; type 2 is 23 here but 22 for
        // the custom native above.
        int[] shimmerHeights = {h * 40 / 100, h * 23 / 100, h * 60 / 100};

        for (int type = 1; type <= 7; type++) {
            String at = "type " + type;
            // Type 7 selects renderPreloadedNative instead of a layout type, so one loop covers
            // both entry points.
            if (type == 7) {
                kit.renderPreloadedNative(admobAd(icon), container);
            } else {
                kit.showNativeAd(admobAd(icon), container, "" + type, "FFFFFF", 24);
            }

            NativeAdView view = container.findViewById(R.id.unified_admob);
            assertEquals(at, View.VISIBLE, view.getVisibility());
            assertEquals(at, "Headline", text(view, R.id.ad_headline));
            assertEquals(at, "Body text", text(view, R.id.ad_body));
            assertEquals(at, "Open", text(view, R.id.ad_call_to_action));
            assertSame(at, icon, ((ImageView) view.findViewById(R.id.ad_app_icon)).getDrawable());
            assertEquals(at, View.GONE, view.findViewById(R.id.ad_advertiser).getVisibility());
            if (type <= 3) {
                assertEquals(at, shimmerHeights[type - 1], container.findViewById(R.id.shimmer_view_container).getLayoutParams().height);
            } else if (type == 4) {
                // Type 4 passes 24 as the corner radius, and the card reports it unchanged.
                assertEquals(24f, ((CardView) container.findViewById(R.id.ad_container)).getRadius(), 0f);
            }
        }
    }

    @Test
    public void theCategoryScreensBannerSlotLaysOutAPreloadedNative() throws Exception {
        JSONObject config = config("Admob");
        // The category screen's slot needs showNativeBannerAd set to "1", a Native4 id, and a
        // fresh Loaded preloaded native before FirstActivity is built.
        settings(config).put("showNativeBannerAd", "1");
        config.getJSONObject("PLACEMENT").getJSONObject("Admob").put("Native4", "admob-native-4");
        cache(config);
        AdManager.preloadedNativeAd = admobAd(new ColorDrawable(Color.BLUE));
        AdManager.preloadedNativeState = "Loaded";
        setStatic(AdManager.class, "preloadedNativeLoadTime", System.currentTimeMillis());

        FirstActivity screen = Robolectric.buildActivity(FirstActivity.class).setup().get();
        View decor = screen.getWindow().getDecorView();
        // The decor is measured and laid out by hand at 1080 by 1920, so the slot has a real
        // height to compare.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);

        View slot = screen.findViewById(sysatec.invitationcardmaker.R.id.bannerad);
        assertEquals("Headline", text(slot, R.id.ad_headline));
        // The slot takes a tenth of the screen height, for example 192 px on a 1920 px tall
        // display.
        assertEquals(screen.getResources().getDisplayMetrics().heightPixels / 10, slot.getHeight());
    }

    @Test
    public void thePreloadsAndLoadAppOpenEndInFailWithTheStandIns() throws Exception {
        AdManager kit = kit(config("Admob"));

        // All four loads report Loading right after the calls and Fail after idle, with every ad
        // reference left null.
        kit.preloadBanner(AdManager.admobNetworkName);
        kit.preloadNativeWithId("admob-native-1");
        kit.preloadNativeBanner();
        kit.loadAppOpen(activity, "admob-inter-1");
        assertEquals("Loading", kit.bannerLoadState);
        assertEquals("Loading", AdManager.nativeLoadState);
        assertEquals("Loading", AdManager.preloadedNativeState);
        assertEquals("Loading", AdManager.appOpenLoadState);
        idle();

        assertEquals("Fail", kit.bannerLoadState);
        assertEquals("Fail", AdManager.nativeLoadState);
        assertEquals("Fail", AdManager.preloadedNativeState);
        assertEquals("Fail", AdManager.appOpenLoadState);
        assertNull(kit.bannerAd);
        assertNull(AdManager.nativeAd);
        assertNull(AdManager.preloadedNativeAd);
        assertNull(AdManager.appOpenAd);
    }

    @Test
    public void theReadyChecksKeepWhatIsFreshAndClearWhatIsStale() throws Exception {
        AdManager kit = kit(config("Admob"));
        long now = System.currentTimeMillis();

        // Each ready check below gets a fresh Loaded ad first, then the same ad aged by
        // FIVE_HOURS; a stale ad is cleared and its state reset to Start.
        kit.bannerAd = new AdView(activity);
        kit.bannerLoadState = "Loaded";
        setStatic(AdManager.class, "bannerLoadTime", now);
        assertTrue(kit.isBannerReady());
        setStatic(AdManager.class, "bannerLoadTime", now - FIVE_HOURS);
        assertFalse(kit.isBannerReady());
        assertNull(kit.bannerAd);
        assertEquals("Start", kit.bannerLoadState);

        // A minimal InterstitialAd with an empty show is enough for the app open check.
        AdManager.appOpenAd = new InterstitialAd() {
            @Override public void show(Activity activity) { }
        };
        AdManager.appOpenLoadState = "Loaded";
        AdManager.appOpenLoadTime = now;
        assertTrue(kit.isAppOpenReady());
        AdManager.appOpenLoadTime = now - FIVE_HOURS;
        assertFalse(kit.isAppOpenReady());
        assertNull(AdManager.appOpenAd);
        assertEquals("Start", AdManager.appOpenLoadState);

        AdManager.preloadedNativeAd = admobAd(null);
        AdManager.preloadedNativeState = "Loaded";
        setStatic(AdManager.class, "preloadedNativeLoadTime", now);
        assertTrue(kit.isNativeReady());
        // a fresh ad in any state but Loaded is cleared too
        AdManager.preloadedNativeState = "Loading";
        assertFalse(kit.isNativeReady());
        assertNull(AdManager.preloadedNativeAd);
        assertEquals("Start", AdManager.preloadedNativeState);
    }
}
