/*
 * Checks how AdManager reads the config cached under the "response" preference and what
 * fetchConfig reports to an AdLoadListener. Each test caches a config built by
 * AdKitTestBase.config and gets the kit through kit(). It then either reads AdManager's static
 * fields or compares the callbacks recorded in events. Because events keeps the callbacks in the
 * order they arrive, one list equality fixes both which callbacks fire and their order.
 */
package com.personal.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cached config, and what fetchConfig reports. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest extends AdKitTestBase {

    /**
     * This is a new list for each test, because JUnit creates a fresh test instance per test
     * method.
     */
    private final List<String> events = new ArrayList<>();

    private final AdLoadListener listener = new AdLoadListener() {
        @Override public void onAdData(JSONObject jsonObject) { events.add("data " + jsonObject); }
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdError(String str) { events.add("error " + str); }
        @Override public void onAdClosed() { events.add("closed"); }
    };

    @Test
    public void getInstanceParsesTheCachedConfig() throws Exception {
        // The AdMob arrays are read at the index that matches the key's number: Interstitial1 at 1
        // and Native2 at 2. The Facebook banner id sits at index 0.
        kit(config("Admob,MyCustomAds"));

        assertEquals(1, AdManager.adShowStatus);
        assertEquals("admob-inter-1", AdManager.admobInterstitialIds[1]);
        assertEquals("admob-native-2", AdManager.admobNativeIds[2]);
        assertEquals("fb-banner-1", AdManager.facebookBannerIds[0]);
        assertEquals(1, AdManager.customShowAdStatus);
        // a configured count of 3 is kept one higher
        assertEquals(4, AdManager.mainClickCount);
        assertTrue(AdManager.appOpenAdStatus);
        // The interstitial sequence is also written back, unchanged, to the package-named
        // preferences under its settings key.
        assertEquals("Admob,MyCustomAds", activity.getSharedPreferences(activity.getPackageName(),
                Context.MODE_PRIVATE).getString("app_adPlatformSequenceInterstitial", ""));
    }

    @Test
    public void fetchConfigHandsExtraDataToOnAdDataThenGoesOn() throws Exception {
        JSONObject config = config("Admob");
        // the update dialog is on, but 130 is not one of the listed versions
        settings(config).put("app_updateAppDialogStatus", 1).put("app_versionCode", "12,13");

        // 130 is not in "12,13", so the update dialog setting has no effect here. The listener
        // sees the extra data and then onAdClosed.
        kit(config).fetchConfig(listener, 130);

        assertEquals(List.of("data {\"notice\":\"hello\"}", "closed"), events);
    }

    @Test
    public void aRedirectOrABlockedVersionReportsTheStoreUrl() throws Exception {
        JSONObject config = config("Admob");
        settings(config).put("app_redirectOtherAppStatus", 1).put("app_newPackageName", "com.example.newapp")
                .put("app_updateAppDialogStatus", 1).put("app_versionCode", "12,13");
        AdManager kit = kit(config);

        // the redirect comes first, even for a blocked version
        kit.fetchConfig(listener, 13);
        // The same kit instance is reused after re-caching. The second call reports the
        // blocked-version path, which points at this app's own store page instead of the new
        // package.
        settings(config).put("app_redirectOtherAppStatus", 0);
        cache(config);
        kit.fetchConfig(listener, 13);

        // Both errors share this store prefix and differ only in the package id.
        String store = "https://play.google.com/store/apps/details?id=";
        assertEquals(List.of("data {\"notice\":\"hello\"}", "error " + store + "com.example.newapp",
                "data {\"notice\":\"hello\"}", "error " + store + activity.getPackageName()), events);
    }

    @Test
    public void withNoCachedConfigThereIsNoCallback() {
        // Nothing was cached, so getInstance finds no "response" value and fetchConfig calls no
        // listener method at all.
        AdManager.getInstance(activity).fetchConfig(listener, 1);

        assertEquals(List.of(), events);
    }
}
