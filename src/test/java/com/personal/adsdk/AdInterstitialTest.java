/*
 * Tests showInterstitialWithCallback and showInterstitialSequence. These walk the configured
 * platform sequence until one of them shows an ad, and otherwise fire the DismissCallback. Each
 * test builds a config and caches it with kit(). When a test needs a loaded AdMob ad, it sets
 * AdManager's static ad fields directly. AdManager is a singleton that reads the cache when it is
 * created, so tests that change the config clear its instance field before calling kit() again.
 * closed counts callback calls, and nextStarted shows whether the custom AdDetailActivity was
 * launched.
 */
package com.personal.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Interstitials through the platform sequence, with click gating. */
@RunWith(RobolectricTestRunner.class)
public class AdInterstitialTest extends AdKitTestBase {

    private int closed;
    private final DismissCallback callback = () -> closed++;

    @Test
    public void theStandInsHaveNoFillSoTheCustomAdOpensAndItsCloseFiresTheCallbackOnce() throws Exception {
        // The stored custom ad lists Interstitial among its formats, so it qualifies for this
        // request.
        storeAds(ad(1, "Puzzle Quest", "com.example.puzzle", "4.5", "Banner,Interstitial"));
        AdManager kit = kit(config("Admob,Facebookaudiencenetwork,MyCustomAds"));
        // Loads AdMob slot index 1 and Facebook index 0. Here neither returns an ad, and the AdMob
        // failure is recorded in appOpenLoadState as "Fail".
        kit.preloadInterstitials(activity, AdManager.admobInterstitialIds[1], AdManager.facebookInterstitialIds[0]);
        idle();
        assertEquals("Fail", AdManager.appOpenLoadState);

        // With AdMob and Facebook empty, the sequence reaches MyCustomAds and starts
        // AdDetailActivity. The callback waits for that screen to close.
        kit.showInterstitialWithCallback(0, activity, callback);
        idle();
        Intent started = nextStarted(activity);
        assertEquals(AdDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, closed);

        AdDetailActivity detail = Robolectric.buildActivity(AdDetailActivity.class, started).setup().get();
        assertEquals("Puzzle Quest", ((TextView) detail.findViewById(R.id.txt_title)).getText().toString());
        // Two clicks on close still give one callback.
        detail.findViewById(R.id.btn_close).performClick();
        detail.findViewById(R.id.btn_close).performClick();
        idle();

        assertTrue(detail.isFinishing());
        assertEquals(1, closed);
    }

    @Test
    public void withNoSequenceOrAdsOffTheCallbackFiresAtOnce() throws Exception {
        storeAds(ad(1, "Puzzle Quest", "com.example.puzzle", "4.5", "Interstitial"));
        // An empty sequence has no platform to try, so the callback fires synchronously.
        kit(config("")).showInterstitialWithCallback(0, activity, callback);
        assertEquals(1, closed);

        JSONObject off = config("MyCustomAds");
        // app_adShowStatus 0 turns every ad off. The instance is cleared so that getInstance
        // re-reads the changed cache.
        settings(off).put("app_adShowStatus", 0);
        setStatic(AdManager.class, "instance", null);
        kit(off).showInterstitialWithCallback(0, activity, callback);

        assertEquals(2, closed);
        // Neither case launches the custom screen, even though a qualifying ad is stored.
        assertNull(nextStarted(activity));
    }

    /** A loaded AdMob interstitial, as the SDK hands it over; it keeps its dismissal callback. */
    private static class LoadedInterstitial extends InterstitialAd {
        /**
         * Captured so the test can trigger the dismissal itself.
         */
        FullScreenContentCallback dismissal;
        /**
         * Counts show calls, to prove the ad is shown exactly once.
         */
        int shown;

        @Override public void setFullScreenContentCallback(FullScreenContentCallback callback) { dismissal = callback; }
        @Override public void show(Activity activity) { shown++; }
    }

    @Test
    public void aShownAdmobInterstitialFiresTheCallbackWhenDismissedAndIsUsedOnce() throws Exception {
        AdManager kit = kit(config("Admob,MyCustomAds"));
        LoadedInterstitial ad = new LoadedInterstitial();
        // Puts a loaded ad where the kit keeps it, with the Loaded state and a load time of now,
        // so no network load is needed.
        AdManager.appOpenAd = ad;
        AdManager.appOpenLoadState = "Loaded";
        AdManager.appOpenLoadTime = System.currentTimeMillis();
        kit.showInterstitialWithCallback(0, activity, callback);
        assertEquals(1, ad.shown);
        assertEquals(0, closed);
        // Dismissal fires the callback and clears appOpenAd, so the same ad object cannot be shown
        // again.
        ad.dismissal.onAdDismissedFullScreenContent();
        assertEquals(1, closed);
        assertNull(AdManager.appOpenAd);

        // behind the loading dialog, the ad shown there fires the callback when dismissed too
        JSONObject config = config("Admob,MyCustomAds");
        // DialogInterstitial "1" routes the request through the loading dialog, which shows
        // pendingAppOpenAd.
        settings(config).put("DialogInterstitial", "1");
        setStatic(AdManager.class, "instance", null);
        LoadedInterstitial pending = new LoadedInterstitial();
        AdManager.pendingAppOpenAd = pending;
        kit(config).showInterstitialWithCallback(0, activity, callback);
        assertEquals(1, pending.shown);
        // Showing does not fire the callback; closed is still 1 from the first half.
        assertEquals(1, closed);
        pending.dismissal.onAdDismissedFullScreenContent();
        assertEquals(2, closed);
        assertNull(AdManager.pendingAppOpenAd);
        // No custom screen starts, because AdMob showed an ad.
        assertNull(nextStarted(activity));
    }

    @Test
    public void behindTheLoadingDialogAdmobsNoFillFiresTheCallback() throws Exception {
        storeAds(ad(1, "Puzzle Quest", "com.example.puzzle", "4.5", "Interstitial"));
        JSONObject config = config("Admob,MyCustomAds");
        settings(config).put("DialogInterstitial", "1");
        kit(config).showInterstitialWithCallback(0, activity, callback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Idling lets the AdMob load fail. The dialog then closes and the callback fires instead
        // of moving on to MyCustomAds.
        idle();

        assertFalse(dialog.isShowing());
        assertEquals(1, closed);
        assertNull(nextStarted(activity));
    }

    @Test
    public void clickGatingSkipsRequestsAsConfigured() throws Exception {
        storeAds(ad(1, "Puzzle Quest", "com.example.puzzle", "4.5", "Interstitial"));
        JSONObject config = config("MyCustomAds");
        // With CustomAdsInterstitial "0", a skipped request only fires the callback.
        settings(config).put("CustomAdsInterstitial", "0");
        AdManager kit = kit(config);

        // with a click count of 3, requests 0 and 3 run the sequence; 1 and 2 are skipped
        boolean[] opened = new boolean[4];
        for (int request = 0; request < 4; request++) {
            kit.showInterstitialSequence(0, activity, callback, 3, "");
            // The launch is read right after each request, so opened[request] reflects that
            // request alone.
            opened[request] = nextStarted(activity) != null;
        }
        assertTrue(opened[0] && !opened[1] && !opened[2] && opened[3]);
        // Only the two skipped requests count here; the two opened screens were never closed, so
        // they add nothing.
        assertEquals(2, closed);

        // a skipped request shows a custom ad when CustomAdsInterstitial is "1"
        settings(config).put("CustomAdsInterstitial", "1");
        setStatic(AdManager.class, "instance", null);
        // This is the fifth request since the reset. The static request counter is not cleared
        // with the instance, so under a count of 3 it is a skipped one.
        kit(config).showInterstitialSequence(0, activity, callback, 3, "");
        assertEquals(AdDetailActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // ... unless AdMob's interstitial slot 1 is "na", which also turns the custom platform off
        config.getJSONObject("PLACEMENT").getJSONObject("Admob").put("Interstitial1", "na");
        setStatic(AdManager.class, "instance", null);
        AdManager na = kit(config);
        na.showInterstitialSequence(0, activity, callback, 3, "");
        na.showInterstitialSequence(0, activity, callback, 3, "");
        // Both requests fire the callback without opening a screen, taking closed from 2 to 4.
        assertNull(nextStarted(activity));
        assertEquals(4, closed);
    }
}
