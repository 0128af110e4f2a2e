/*
 * Reads a cached JSON configuration from shared preferences into mostly static fields, then shows
 * banner, native and interstitial ads from Admob, Facebook Audience Network or a locally stored
 * list of custom ads. Each show call builds a platform list from the configured sequence, which is
 * either fixed or rotated by a counter, and tries the list's head. On a failure the head is
 * removed and the next platform is tried, and interstitial chains end by firing the stored
 * DismissCallback. Loaded ads are cached in static fields guarded by "Start", "Loading", "Loaded"
 * and "Fail" state strings and a four-hour freshness window, and preload methods refill the cache
 * after an ad is used. Callers get the shared object through getInstance, and fetchConfig parses
 * the settings and, unless a redirect or version block applies, initializes the SDKs.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.VolleyError;

import com.bumptech.glide.load.engine.GlideException;

/**
 * The AdManager class reads the cached app configuration from shared preferences and parses it.
 * It also reads the advertise list stored in shared preferences.
 * Contains the code for showing Admob, FAN and custom ads.
 */

public class AdManager {

    /**
     * Parsed from app_dialogBeforeAdShow. A value of 1 makes showInterstitial show the loading
     * dialog for dialogTimerSeconds before a cached Admob or Facebook interstitial appears; any
     * other value shows the ad at once.
     */
    public static int dialogBeforeAdShow;
    /**
     * When parseAppSettings sets this to 1, fetchConfig reports onAdError with a store link built
     * from app_newPackageName and does not initialize the ad SDKs.
     */
    public static int redirectOtherAppStatus;
    /**
     * Per-package preferences opened by the constructor. They hold the cached response, the parsed
     * sequence settings, the id rotation counters and the popped id queues, and every instance
     * reads the same store.
     */
    public static SharedPreferences prefs;
    /**
     * Master switch checked by every sequence method: 0 shows nothing. It starts at 1, but
     * parseAppSettings overwrites it, and a missing app_adShowStatus key parses as 0.
     */
    public static int adShowStatus = 1;
    /**
     * Click thresholds are parsed from the configuration and kept one higher than the configured
     * value when that value is non-zero; for example, 3 is stored as 4. Zero stays zero.
     */
    public static int mainClickCount;
    public static int innerClickCount;
    /**
     * Shared by all instances and replaced on every getInstance call, so loads, inflations and
     * store intents use whichever Activity asked last.
     */
    static Activity activity;
    public static String customAdsInterstitial = "1";
    /**
     * Callback of the interstitial chain in progress. dismissInterstitial fires it once and clears
     * it, and each new showInterstitialSequence call overwrites it.
     */
    static DismissCallback appInterCallback;
    public static String appOpenTimerSetting = "7";
    /**
     * Single shared object created on the first getInstance call; later calls reuse it without
     * reloading the configuration.
     */
    private static AdManager instance;
    public static String vpnEnable = "0";
    /**
     * Loaded Admob full-screen interstitial filled by loadAppOpen and shown by showInterstitial.
     * It is set back to null on dismissal, on a failed load, or when isAppOpenReady finds it
     * stale.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd appOpenAd;
    public static String vpnServers = "";
    public static String vpnCarrierId = "";
    /**
     * Admob native unit id in use. It is set by showNativeSequence, showNativeSequenceWithIds and
     * preloadNativeWithId, can be replaced by rotation in dispatchNativeBanner, and is the id
     * preloadNative loads with.
     */
    public static String nativeAdUnitId;
    public static String facebookNativeAdId;
    public static String vpnCompulsory = "0";
    public static String destroyVpn = "1";
    public static String vpnUrlBase = "";
    public static String admobAppId = "";
    /**
     * True only when app_AppOpenAdStatus parses as 1; it is also stored in preferences under the
     * same key.
     */
    public static boolean appOpenAdStatus;
    /**
     * Stays null until initSdks creates the list. fetchSmallBanners clears it before requesting,
     * so calling it first needs this list to exist.
     */
    public static ArrayList<String> smallBannerUrls;
    /**
     * The three network names are compared with the entries of the comma-separated sequence
     * settings, so a sequence such as "Admob,MyCustomAds" must use exactly these spellings.
     */
    public static String admobNetworkName = "Admob";
    public static String facebookNetworkName = "Facebookaudiencenetwork";
    public static String customNetworkName = "MyCustomAds";
    /**
     * The counters start at -1 so that their first increment gives 0. With alternating sequences,
     * the platform chosen is counter modulo sequence length.
     */
    public static int bannerCount = -1;
    public static int nativeCount = -1;
    public static int interstitialRequestCount = -1;
    public static int interstitialSequenceCount = -1;
    public static String privacyPolicyLink = "";
    public static String accountLink = "";
    public static String accountName = "";
    public static String appPackageName = "";
    public static int updateAppDialogStatus;

    /**
     * Admob ids occupy slots 1 to 5, and app-open ids slots 1 and 2, while Facebook ids sit in
     * slot 0. joinIds skips slot 0 and nextAdId skips empty slots, so unused slots stay as empty
     * strings.
     */
    public static String[] admobBannerIds = {"","","","","",""},admobInterstitialIds = {"","","","","",""},admobNativeIds = {"","","","","",""},
            admobAppOpenIds = {"","","",""},facebookInterstitialIds = {"","","","","",""},facebookBannerIds = {"","","","","",""},facebookNativeBannerIds={"","","","","",""},facebookNativeIds={"","","","","",""};
    public static String qurekaLinkButton = "0",qurekaLink ="",qurekaImage ="";
    public static String preadChampLinkButton = "0",preadChampLink ="",preadChampImage ="";
    public static String mglLinkButton = "0",mglLink ="",mglImage ="";
    public static String qurekaHeaderButton="0",qurekaHeaderLink = "",qurekaHeaderImage="";
    public static String headerAppButton = "0",headerPackage = "",headerLogoUrl = "";
    public static String giftBox = "0",splashScreen = "1",exitScreen = "1",extraScreen1="1",extraScreen2="1",extraScreen3="1",appSplashAdType = "";
    public static String extraDialogFlag = "0",extraFlag = "0",thirdPartyAdDialog = "1";
    /**
     * dialogTimerSeconds is turned into milliseconds for the countdown before a cached
     * interstitial shows: the default 2 gives 2000 ms. The other flags are parsed from the Admob,
     * Facebook and custom placements.
     */
    public static int admobShowAdStatus=0,facebookShowAdStatus=0,customShowAdStatus=0,admobLoadAdIdsType=0,facebookLoadAdIdsType=0,dialogTimerSeconds=2,extraCount=0;
    /**
     * When non-null, showInterstitialDialog shows this ad instead of loading slot 1, and clears it
     * once it is dismissed.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd pendingAppOpenAd = null;
    /**
     * Cache of custom ads. getAdItem reloads it from preferences only while it is empty.
     */
    public static List<AdInfo> adItems = new ArrayList<>();
    /**
     * Per-format counts of custom ads shown; getAdItem uses them to rotate through matching ads.
     * showCustomBanner and showCustomNative advance the banner and native counts.
     */
    public static int bannerShownCount = 0,nativeBannerShownCount=0,nativeShownCount=0,interstitialShownCount=0,appOpenShownCount=0;
    /**
     * Load-state strings follow the cycle "Start" to "Loading" to "Loaded" or "Fail", and back to
     * "Start" once the ad is used or found stale. Checking "Loading" stops a second request while
     * one is in flight.
     */
    public static String appOpenLoadState = "Start";
    public static String nativeLoadState = "Start";
    public static String showNativeBannerAd = "0";
    /**
     * Native ad preloaded by preloadNativeBanner and shown by showAdmobNativeBannerPlaceholder,
     * kept apart from nativeAd so banner-slot and full native placements do not consume each
     * other's ad.
     */
    public static NativeAd preloadedNativeAd = null;
    public static String preloadedNativeState = "Start";
    /**
     * Load times are milliseconds since the epoch, written on success and failure. The freshness
     * checks treat an ad as usable for 14400000 ms, which is four hours.
     */
    static long appOpenLoadTime = 0L;
    private static long bannerLoadTime = 0L;
    private static long nativeLoadTime = 0L;
    private static long preloadedNativeLoadTime = 0L;
    /**
     * Native ad filled by preloadNative or preloadNativeWithId and consumed by the render methods,
     * which set it back to null after binding.
     */
    public static NativeAd nativeAd = null;
    public static String preLoadNativeFlag = "1";

    /**
     * Banner ids handed to showBannerSequence; rotation in showBannerPlatform may replace them
     * before a load.
     */
    String adBannerId,facebookBannerId;
    private InterstitialAd facebookInterstitial;
    /**
     * Rebuilt on every showInterstitial call and shown only when dialogBeforeAdShow is 1.
     */
    private Dialog loadingDialog;
    String appOpenId = "";
    /**
     * Id of the last Facebook interstitial requested. preloadInterstitialIds compares against it
     * to avoid reloading the same id.
     */
    private String interstitialId = "";
    /**
     * Platform lists built by the sequence methods and consumed from the front: index 0 is the
     * platform being tried, and the showNext methods remove it before trying the following one.
     */
    ArrayList<String> bannerPlatforms = new ArrayList<>(),nativePlatforms = new ArrayList<>(),interstitialPlatforms = new ArrayList<>();
    /**
     * Unlike the native and app-open states, the banner state is per instance, though the banner
     * load time it is checked against is static.
     */
    public String bannerLoadState = "Start";
    public String interstitialLoadState = "Start";
    /**
     * Written by isNativeFresh as a side effect and not read elsewhere in this class.
     */
    boolean nativeValid = true;
    /**
     * Banner preloaded by preloadBanner; showAdmobBanner attaches it when isBannerReady confirms
     * it is loaded and fresh.
     */
    com.google.android.gms.ads.AdView bannerAd=null;
    AdView facebookBanner = null;

    /**
     * Stores the Activity in the shared static field, opens the preferences file named after the
     * package, and parses any cached configuration, so the static ad settings are ready before any
     * show call.
     */
    public AdManager(Activity activity) {
        AdManager.activity = activity;
        prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        loadLocalConfig();
    }

    /**
     * Joins the non-empty entries after index 0 with commas. For example, {"", "a", "", "b"} gives
     * "a,b". Because index 0 is skipped, passing a split queue such as ["x","y","z"] yields "y,z",
     * which is how popAdId drops the head.
     */
    private String joinIds(String[] ids) {
        String ret = "";
        for (int i = 1; i < ids.length; i++) {
            if (!ids[i].isEmpty()) {
                if (ret.isEmpty()) ret = ids[i];
                else ret = ret + "," + ids[i];
            }
        }
        return ret;
    }

    /**
     * Initializes the small banner list before fetching into it, then starts the Admob and
     * Audience Network SDKs only for the networks whose show status is 1. The empty completion
     * listener means nothing waits for initialization to finish.
     */
    private static void initSdks() {
        smallBannerUrls = new ArrayList<>();
        fetchSmallBanners();
        if (admobShowAdStatus == 1) {
            MobileAds.initialize(activity, new OnInitializationCompleteListener() {

                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
        }
        if (facebookShowAdStatus == 1) {
            AudienceNetworkAds.initialize(activity);
            AdSettings.addTestDevice("HASHED ID");
        }
    }

    /**
     * Requests a Facebook interstitial into the instance field. With load type 0 the given id is
     * replaced by the next id in the rotation, and with type 2 the listener walks the stored id
     * queue on errors.
     */
    private void loadFacebookInterstitial(final Activity activity, String facebookId) {
        if(facebookLoadAdIdsType == 0)
        {
            facebookId = nextAdId(facebookNetworkName,"I");
        }
        // Recording the id before the load lets preloadInterstitialIds skip a second request for
        // the same id.
        interstitialId = facebookId;
        facebookInterstitial = new InterstitialAd(activity, facebookId);
        facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                // With load type 2 a failed id is replaced by the next one popped from the stored
                // queue, and the load retries until the queue is empty. For example, with the
                // queue "b,c", b is tried, then c, then loading stops.
                if(facebookLoadAdIdsType == 2)
                {
                    interstitialId = popAdId(facebookNetworkName,"I","Next");
                    if(!interstitialId.isEmpty())
                    {
                        loadFacebookInterstitial(activity,interstitialId);
                    }

                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // After the ad closes, a replacement is requested (for type 2 restarting the queue
                // from its first id) before the caller's callback fires, so the next show can find
                // a loaded ad.
                if(facebookLoadAdIdsType == 2)
                {
                    interstitialId = popAdId(facebookNetworkName,"I","First");
                }
                loadFacebookInterstitial(activity,interstitialId);
                dismissInterstitial();
            }
        }).build());
    }

    /**
     * Drops the platform that just failed and tries the following one. When the list runs out the
     * container is left as it is, and no callback is fired.
     */
    private void showNextBanner(ViewGroup container) {
        if(bannerPlatforms.size() != 0)
        {
            bannerPlatforms.remove(0);
            if(bannerPlatforms.size() != 0)
            {
                showBannerPlatform(bannerPlatforms.get(0),container);
            }
        }
    }

    /**
     * Moves the interstitial chain to the next platform. Once the list is exhausted,
     * dismissInterstitial fires the caller's callback, so the flow always continues even when no
     * ad was shown.
     */
    private void showNextInterstitial(int count,Context context)
    {
        if(interstitialPlatforms.size() != 0)
        {
            interstitialPlatforms.remove(0);
            if(interstitialPlatforms.size() != 0)
            {
                showInterstitial(count,interstitialPlatforms.get(0),context);
                return;
            }
        }
        dismissInterstitial();
    }

    /**
     * Moves the native chain to the next platform. When none remain and a unit id is set, the
     * static nativeAd is rendered; if it is still null, the renderer's catch block shows the
     * layout's background panel instead of the ad card.
     */
    private void showNextNative(ViewGroup container, String adType, String bgColor, int rad)
    {
        if(nativePlatforms.size() != 0)
        {
            nativePlatforms.remove(0);
            if(nativePlatforms.size() != 0)
            {
                showNativePlatform(nativePlatforms.get(0),container,adType,bgColor,rad);
            }
            else if(!nativeAdUnitId.isEmpty())
            {
                showNativeAd(nativeAd,container,adType,bgColor,rad);
            }
        }
    }

    /**
     * Moves the native-banner chain to the next platform. When none remain nothing more is shown,
     * and the placeholder inflated earlier stays hidden.
     */
    private void showNextNativeBanner(ViewGroup container, String adType, String bgColor)
    {
        if(nativePlatforms.size() != 0)
        {
            nativePlatforms.remove(0);
            if(nativePlatforms.size() != 0)
            {
                dispatchNativeBanner(nativePlatforms.get(0),container,adType,bgColor);
            }
        }
    }

    /**
     * Returns 0 for a missing or non-numeric key, so absent settings read as "off" or as zero
     * counts.
     */
    private int jsonInt(JSONObject jsonObject, String key) {
        try {
            return jsonObject.getInt(key);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns "" for a missing key, which replaces the non-empty defaults of the string fields,
     * such as splashScreen "1", with an empty string.
     */
    private String jsonString(JSONObject jsonObject, String key) {
        try {
            return jsonObject.getString(key);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Copies APP_SETTINGS into static fields and preferences, then reads the Admob, Facebook and
     * custom placements. Preferences hold the sequence settings that the show methods read back,
     * so this must run before any sequence call.
     */
    private void parseAppSettings(JSONObject jsonObject) {

        try {
            // All parsing sits in one try block. If APP_SETTINGS or a PLACEMENT object is missing,
            // parsing stops at that point without an error, and the fields already assigned keep
            // their new values.
            JSONObject appSettingData = jsonObject.getJSONObject("APP_SETTINGS");

            accountLink = jsonString(appSettingData,"app_accountLink");
            accountName = jsonString(appSettingData,"app_accountName");
            appPackageName = jsonString(appSettingData,"app_packageName");
            privacyPolicyLink = jsonString(appSettingData,"app_privacyPolicyLink");
            updateAppDialogStatus = jsonInt(appSettingData,"app_updateAppDialogStatus");
            redirectOtherAppStatus = jsonInt(appSettingData,"app_redirectOtherAppStatus");
            dialogBeforeAdShow = jsonInt(appSettingData,"app_dialogBeforeAdShow");
            // A missing key parses as 0, which turns every ad sequence off.
            adShowStatus = jsonInt(appSettingData,"app_adShowStatus");
            mainClickCount = jsonInt(appSettingData,"app_mainClickCntSwAd");
            // A configured count of n is stored as n + 1; 0 stays 0, which
            // showInterstitialSequence treats as no click threshold.
            if(mainClickCount != 0)
            {
                mainClickCount = mainClickCount + 1;
            }
            innerClickCount = jsonInt(appSettingData,"app_innerClickCntSwAd");
            if(innerClickCount != 0)
            {
                innerClickCount = innerClickCount + 1;
            }
            qurekaLinkButton = jsonString(appSettingData,"Qurekalinkbutton");
            qurekaLink = jsonString(appSettingData,"Qurekalink");
            qurekaImage = jsonString(appSettingData,"Qurekaimage");
            preadChampLinkButton = jsonString(appSettingData,"PreadChampLinkButton");
            preadChampLink = jsonString(appSettingData,"PreadChampLink");
            preadChampImage = jsonString(appSettingData,"PreadChampImage");
            mglLinkButton = jsonString(appSettingData,"MGLLinkButtton");
            mglLink = jsonString(appSettingData,"MGLLink");
            mglImage = jsonString(appSettingData,"MGLImage");
            qurekaHeaderButton = jsonString(appSettingData,"QurekaHeaderButton");
            qurekaHeaderImage = jsonString(appSettingData,"QurekaHeaderImage");
            qurekaHeaderLink = jsonString(appSettingData,"QurekaHeaderLink");
            headerAppButton = jsonString(appSettingData,"Headerappbutton");
            headerLogoUrl = jsonString(appSettingData,"headerlogourl");
            headerPackage = jsonString(appSettingData,"headerpackage");
            giftBox = jsonString(appSettingData,"giftbox");
            splashScreen = jsonString(appSettingData,"SplashScreen");
            exitScreen = jsonString(appSettingData,("ExitScreen"));
            extraScreen1 = jsonString(appSettingData,("ExtraScreen1"));
            extraScreen2 = jsonString(appSettingData,("ExtraScreen2"));
            extraScreen3 = jsonString(appSettingData,("ExtraScreen3"));
            showNativeBannerAd = jsonString(appSettingData,("showNativeBannerAd"));
            thirdPartyAdDialog = jsonString(appSettingData,("ThirdPartyADDialog"));
            extraDialogFlag = jsonString(appSettingData, ("DialogInterstitial"));
            appSplashAdType = jsonString(appSettingData, ("appSplashAdType"));
            customAdsInterstitial = jsonString(appSettingData, ("CustomAdsInterstitial"));
            appOpenTimerSetting = jsonString(appSettingData, ("appOpenTimerSetting"));

            // VPN Parameters
            vpnEnable = jsonString(appSettingData,("VPNEnable"));
            vpnServers = jsonString(appSettingData,("VPNServers"));
            vpnCarrierId = jsonString(appSettingData,("VPNCarrierID"));
            vpnCompulsory = jsonString(appSettingData,("VPNCompulsory"));
            destroyVpn = jsonString(appSettingData,"destroyVPN");
            vpnUrlBase = jsonString(appSettingData,"vpnurlbase");


            // Only an exact 1 enables the flag; a missing key, 0 or any other number disables it.
            int appOpenAdSts = jsonInt(appSettingData,"app_AppOpenAdStatus");

            if(appOpenAdSts==1)
            {
                appOpenAdStatus = true;
            }
            else {
                appOpenAdStatus = false;
            }

            // These settings are committed before the placements are parsed, so they survive even
            // when the PLACEMENT section later throws.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("app_name", jsonString(appSettingData,"app_name"));
            editor.putString("app_logo", jsonString(appSettingData,"app_logo"));
            editor.putString("app_privacyPolicyLink", privacyPolicyLink);
            editor.putInt("app_updateAppDialogStatus", updateAppDialogStatus);
            editor.putString("app_versionCode", jsonString(appSettingData,"app_versionCode"));
            editor.putInt("app_redirectOtherAppStatus", redirectOtherAppStatus);
            editor.putString("app_newPackageName", jsonString(appSettingData,"app_newPackageName"));
            editor.putInt("app_adShowStatus", adShowStatus);
            editor.putInt("app_howShowAdInterstitial", jsonInt(appSettingData,"app_howShowAdInterstitial"));
            editor.putString("app_adPlatformSequenceInterstitial", jsonString(appSettingData,"app_adPlatformSequenceInterstitial"));
            editor.putString("app_alernateAdShowInterstitial", jsonString(appSettingData,"app_alernateAdShowInterstitial"));
            editor.putInt("app_howShowAdNative", jsonInt(appSettingData,"app_howShowAdNative"));
            editor.putString("app_adPlatformSequenceNative", jsonString(appSettingData,"app_adPlatformSequenceNative"));
            editor.putString("app_alernateAdShowNative", jsonString(appSettingData,"app_alernateAdShowNative"));
            editor.putInt("app_howShowAdBanner", jsonInt(appSettingData,"app_howShowAdBanner"));
            editor.putString("app_adPlatformSequenceBanner", jsonString(appSettingData,"app_adPlatformSequenceBanner"));
            editor.putString("app_alernateAdShowBanner", jsonString(appSettingData,"app_alernateAdShowBanner"));
            // A missing preload key keeps the readers' default of 1.
            editor.putInt("appNativePreLoad", appSettingData.optInt("appNativePreLoad", 1));
            editor.putString("appSplashAdType", jsonString(appSettingData,"appSplashAdType"));
            editor.putInt("app_mainClickCntSwAd", mainClickCount);
            editor.putInt("app_innerClickCntSwAd", innerClickCount);
            // The dynamic main click count starts from the same adjusted value as the fixed one.
            editor.putInt("app_DynamicMainClickCntSwAd", mainClickCount);

            editor.putBoolean("app_AppOpenAdStatus",appOpenAdStatus);

            // commit writes synchronously, so the sequence methods see the new values as soon as
            // this returns.
            editor.commit();

            // A missing PLACEMENT or Admob object throws here, leaving the Admob, Facebook and
            // custom show statuses at their previous values.
            JSONObject admobData = jsonObject.getJSONObject("PLACEMENT").getJSONObject("Admob");

            admobShowAdStatus = jsonInt(admobData,"ad_showAdStatus");

            admobLoadAdIdsType = jsonInt(admobData,"ad_loadAdIdsType");
            admobAppId = jsonString(admobData,"AppID");

            // Read from the app settings object although it sits among the Admob fields.
            preLoadNativeFlag = jsonString(appSettingData,("PreLoadNativeOld"));

            // Only banner slots 1 and 2 are filled, so the banner rotation in nextAdId cycles over
            // at most two ids.
            admobBannerIds[1] = jsonString(admobData,"Banner1");
            admobBannerIds[2] = jsonString(admobData,"Banner2");

            admobInterstitialIds[1] = jsonString(admobData,"Interstitial1");
            admobInterstitialIds[2] = jsonString(admobData,"Interstitial2");
            admobInterstitialIds[3] = jsonString(admobData,"Interstitial3");
            admobInterstitialIds[4] = jsonString(admobData,"Interstitial4");
            admobInterstitialIds[5] = jsonString(admobData,"Interstitial5");

            admobNativeIds[1] = jsonString(admobData,"Native1");
            admobNativeIds[2] = jsonString(admobData,"Native2");
            admobNativeIds[3] = jsonString(admobData,"Native3");
            admobNativeIds[4] = jsonString(admobData,"Native4");

            admobAppOpenIds[1] = jsonString(admobData,"AppOpen1");
            admobAppOpenIds[2] = jsonString(admobData,"AppOpen2");

            // The first two app-open ids are also saved to preferences under their own keys.
            SharedPreferences.Editor appOpenIDEditor = prefs.edit();
            appOpenIDEditor.putString("AppOpenID1", admobAppOpenIds[1]);
            appOpenIDEditor.putString("AppOpenID2", admobAppOpenIds[2]);
            appOpenIDEditor.commit();

            JSONObject facebookData = jsonObject.getJSONObject("PLACEMENT").getJSONObject("Facebookaudiencenetwork");

            facebookShowAdStatus = jsonInt(facebookData,"ad_showAdStatus");
            facebookLoadAdIdsType = jsonInt(facebookData,"ad_loadAdIdsType");

            // Facebook ids go into slot 0, unlike Admob's slots 1 to 5, so popAdId returns slot 0
            // and joinIds leaves it out of the stored queue.
            facebookBannerIds[0] = jsonString(facebookData,"Banner1");
            facebookNativeBannerIds[0] = jsonString(facebookData,"NativeBanner1");

            facebookInterstitialIds[0] = jsonString(facebookData,"Interstitial1");
            facebookNativeIds[0] = jsonString(facebookData,"Native1");

            JSONObject customData = jsonObject.getJSONObject("PLACEMENT").getJSONObject("MyCustomAds");
            // Controls whether the custom platform in a sequence is served or skipped.
            customShowAdStatus = jsonInt(customData,"ad_showAdStatus");

        } catch (Exception e) {
        }

    }

    /**
     * Shows an Admob banner in the container. It reuses a preloaded banner when it is fresh, or
     * requests a new one that is attached on load. If the id is empty, Admob is off or the network
     * check fails, nothing is shown and the chain does not advance.
     */
    private void showAdmobBanner(final ViewGroup container) {
        if (!adBannerId.isEmpty() && admobShowAdStatus != 0 && Globals.isNetworkAvailable(activity)) {

            // A load already in flight is left alone, and the next platform fills the slot
            // instead.
            if(bannerLoadState.equals("Loading"))
            {
                showNextBanner(container);
                return;
            }

            // Called for its side effect: a stale or unloaded cached banner is dropped and the
            // state reset to "Start", so the check below can start a fresh load.
            isBannerReady();
            if(bannerAd ==null && (bannerLoadState.equals("Start") || bannerLoadState.equals("Fail")))
            {
                bannerLoadState = "Loading";
                final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
                adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                adView.setAdUnitId(adBannerId);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

                adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        // The failure time is recorded and the next platform in the sequence takes
                        // the slot.
                        bannerLoadState = "Fail";
                        bannerLoadTime = new Date().getTime();
                        if (container != null)
                            container.removeAllViews();

                        showNextBanner(container);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        // Once the fresh banner counts an impression, a replacement is preloaded
                        // into bannerAd for the next call.
                        bannerLoadState = "Start";
                        preloadBanner(admobNetworkName);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        bannerLoadState = "Loaded";
                        bannerLoadTime = new Date().getTime();
                        if (container != null)
                            container.removeAllViews();
                        container.addView(adView);
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }
                });
            }
            else
            {
                // Reuses the preloaded banner and starts loading another one right away.
                if(container!=null)
                container.removeAllViews();
                container.addView(bannerAd);
                bannerLoadState = "Start";
                preloadBanner(admobNetworkName);
            }

        }
    }

    /**
     * Fills a banner slot with a compact Admob native ad. It uses the preloaded native when it is
     * ready, otherwise loads one from native slot 4. Any blocked case passes the slot to the next
     * banner platform.
     */
    private void showAdmobNativeBannerPlaceholder(final ViewGroup container) {
        if (!Globals.isNetworkAvailable(activity)) {
            showNextBanner(container);
            return;
        }
        if (!admobNativeIds[4].isEmpty() && admobShowAdStatus != 0) {
            if (preloadedNativeState.equals("Loading")) {
                showNextBanner(container);
                return;
            }
            // Drops a stale preloaded native and resets its state, so the branches below see
            // either a ready ad or "Start".
            isNativeReady();
            if (preloadedNativeAd == null && (preloadedNativeState.equals("Start") || preloadedNativeState.equals("Fail"))) {
                preloadedNativeState = "Loading";
                new AdLoader.Builder(activity, admobNativeIds[4]).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                        preloadedNativeState = "Loaded";
                        preloadedNativeLoadTime = new Date().getTime();
                        renderPreloadedNative(unifiedNativeAd, container);
                    }
                }).withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        preloadedNativeAd = null;
                        preloadedNativeState = "Fail";
                        preloadedNativeLoadTime = new Date().getTime();
                        showNextBanner(container);
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(new AdRequest.Builder().build());
            } else if (preloadedNativeAd != null & preloadedNativeState.equals("Loaded")) {
                // The preloaded ad is being used, so the state returns to "Start".
                // renderPreloadedNative clears the ad and requests another.
                preloadedNativeState = "Start";
                renderPreloadedNative(preloadedNativeAd, container);
            } else {
                showNextBanner(container);
            }
            return;
        }
        showNextBanner(container);
    }

    /**
     * Inflates the exit layout, shows it hidden, and loads a native ad from nativeAdUnitId
     * straight into it. It is made visible only after every asset is bound, and a failed load
     * passes to the next native-banner platform.
     */
    private void showAdmobNativeExit(final ViewGroup container, final String adType, final String bgColor) {
        Log.e("Adkit_ad_id", "show_ADMOB_NATIVE_EXIT: " + nativeAdUnitId);

        LayoutInflater inflater = activity.getLayoutInflater();
        View adContainer = inflater.inflate(R.layout.medium_ad_admob_exit, null);
        // bgColor is a hex color without the leading "#", such as "FFFFFF"; Color.parseColor
        // throws IllegalArgumentException for text it cannot parse.
        adContainer.findViewById(R.id.bgLayout).setBackgroundColor(Color.parseColor("#"+bgColor));
        final NativeAdView unifiedNativeAdView = adContainer.findViewById(R.id.unified_admob);
        container.removeAllViews();
        container.addView(adContainer);
        // The placeholder stays invisible until the ad is bound, so an empty frame never shows.
        unifiedNativeAdView.setVisibility(View.INVISIBLE);


        if (nativeAdUnitId.isEmpty()) {
            showNextNativeBanner(container, adType, bgColor);
        } else if (admobShowAdStatus == 0) {
            showNextNativeBanner(container, adType, bgColor);
            return;
        } else {
            // The ad view is registered only after the asset views are assigned and filled, which
            // the native SDK needs to track clicks and impressions.
            AdLoader.Builder builder = new AdLoader.Builder(activity, nativeAdUnitId).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                    unifiedNativeAdView.setMediaView(unifiedNativeAdView.findViewById(R.id.ad_media));
                    unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
                    unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
                    unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
                    unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
                    unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
                    unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
                    unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
                    unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));

                    unifiedNativeAdView.getMediaView().setMediaContent(unifiedNativeAd.getMediaContent());
                    ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                    ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
                    ((Button) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

                    // Optional assets are checked before they are shown.
                    if (unifiedNativeAd.getIcon() == null) {
                        unifiedNativeAdView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(
                                unifiedNativeAd.getIcon().getDrawable());
                        unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
                    }

                    if (unifiedNativeAd.getPrice() == null) {
                        unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
                    } else {
                        unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) unifiedNativeAdView.getPriceView()).setText(unifiedNativeAd.getPrice());
                    }

                    if (unifiedNativeAd.getStore() == null) {
                        unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
                    } else {
                        unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) unifiedNativeAdView.getStoreView()).setText(unifiedNativeAd.getStore());
                    }

                    if (unifiedNativeAd.getStarRating() == null) {
                        unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
                        unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
                    }

                    // The advertiser text is filled when present, but the view is hidden in both
                    // branches.
                    if (unifiedNativeAd.getAdvertiser() == null) {
                        unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
                    } else {
                        ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                        unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
                    }

                    unifiedNativeAdView.setNativeAd(unifiedNativeAd);
                    unifiedNativeAdView.setVisibility(View.VISIBLE);
                }
            });
            // Default video options apply to any video in the media view.
            VideoOptions videoOptions = new VideoOptions.Builder().build();
            builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
            final AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.e("adkit_admob_native_e", "onAdFailedToLoad: "+loadAdError.getMessage());
                    showNextNativeBanner(container, adType, bgColor);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("adkit_admob_native_e", "onAdLoaded: ");
                }
            }).build();

            AdRequest adRequest = new AdRequest.Builder().build();
            adLoader.loadAd(adRequest);


        }

    }

    /**
     * Same flow as the exit layout, using the medium layout. Price, store, rating and advertiser
     * views are filled when present but always hidden.
     */
    private void showAdmobNativeMedium(final ViewGroup container, final String adType, final String bgColor) {
        Log.e("Adkit_ad_id", "show_ADMOB_NATIVE_MED: " + nativeAdUnitId);
        LayoutInflater inflater = activity.getLayoutInflater();
        View adContainer = inflater.inflate(R.layout.native_ad_medium, null);
        adContainer.findViewById(R.id.bgLayout).setBackgroundColor(Color.parseColor("#" + bgColor));
        final NativeAdView unifiedNativeAdView = adContainer.findViewById(R.id.unified_admob);
        container.removeAllViews();
        container.addView(adContainer);
        unifiedNativeAdView.setVisibility(View.INVISIBLE);


        if (nativeAdUnitId.isEmpty()) {
            showNextNativeBanner(container, adType, bgColor);
        } else if (admobShowAdStatus == 0) {
            showNextNativeBanner(container, adType, bgColor);
            return;
        } else {

            AdLoader.Builder builder = new AdLoader.Builder(activity, nativeAdUnitId).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                    unifiedNativeAdView.setMediaView(unifiedNativeAdView.findViewById(R.id.ad_media));
                    unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
                    unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
                    unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
                    unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
                    unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
                    unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
                    unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
                    unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));

                    unifiedNativeAdView.getMediaView().setMediaContent(unifiedNativeAd.getMediaContent());
                    ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                    ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
                    ((Button) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

                    // Optional assets are checked before they are shown.
                    if (unifiedNativeAd.getIcon() == null) {
                        unifiedNativeAdView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(
                                unifiedNativeAd.getIcon().getDrawable());
                        unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
                    }

                    if (unifiedNativeAd.getPrice() == null) {
                        unifiedNativeAdView.getPriceView().setVisibility(View.GONE);
                    } else {
                        unifiedNativeAdView.getPriceView().setVisibility(View.GONE);
                        ((TextView) unifiedNativeAdView.getPriceView()).setText(unifiedNativeAd.getPrice());
                    }

                    if (unifiedNativeAd.getStore() == null) {
                        unifiedNativeAdView.getStoreView().setVisibility(View.GONE);
                    } else {
                        unifiedNativeAdView.getStoreView().setVisibility(View.GONE);
                        ((TextView) unifiedNativeAdView.getStoreView()).setText(unifiedNativeAd.getStore());
                    }

                    if (unifiedNativeAd.getStarRating() != null) {
                        ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
                    }
                    unifiedNativeAdView.getStarRatingView().setVisibility(View.GONE);

                    if (unifiedNativeAd.getAdvertiser() == null) {
                        unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
                    } else {
                        ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                        unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
                    }

                    unifiedNativeAdView.setNativeAd(unifiedNativeAd);
                    unifiedNativeAdView.setVisibility(View.VISIBLE);
                }
            });
            VideoOptions videoOptions = new VideoOptions.Builder().build();
            builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
            final AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.e("adkit_admob_native_m", "onAdFailedToLoad: "+loadAdError.getMessage());
                    showNextNativeBanner(container, adType, bgColor);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("adkit_admob_native_m", "onAdLoaded: ");

                }
            }).build();

            AdRequest adRequest = new AdRequest.Builder().build();
            adLoader.loadAd(adRequest);


        }

    }

    /**
     * Shows an Admob native from the static cache, or loads one and renders it on arrival. A load
     * in progress or a failure hands the slot to the next native platform. Rendering resets the
     * cache, and most layouts start a new preload.
     */
    private void showAdmobNative(final ViewGroup container, final String adType, final String bgColor, final int rad) {
        if (nativeLoadState.equals("Loading")) {
            showNextNative(container, adType, bgColor, rad);
            return;
        }
        // Neither a cached ad nor a load in progress, so a new request starts and its result is
        // rendered directly instead of being cached.
        if (nativeAd == null && (nativeLoadState.equals("Start") || nativeLoadState.equals("Fail"))) {
            nativeLoadState = "Loading";
            new AdLoader.Builder(activity, nativeAdUnitId).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                    nativeLoadState = "Loaded";
                    nativeLoadTime = new Date().getTime();
                    showNativeAd(unifiedNativeAd, container, adType, bgColor, rad);
                }
            }).withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    nativeAd = null;
                    nativeLoadState = "Fail";
                    nativeLoadTime = new Date().getTime();
                    showNextNative(container, adType, bgColor, rad);
                }
            }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(new AdRequest.Builder().build());
        } else if (nativeAd != null & nativeLoadState.equals("Loaded")) {
            // The cached ad is consumed. The render method clears nativeAd and sets the state back
            // to "Start".
            nativeLoadState = "Start";
            showNativeAd(nativeAd, container, adType, bgColor, rad);
        } else {
            showNextNative(container, adType, bgColor, rad);
        }
    }

    /**
     * Small layout without a media view: only the headline, body, call to action and icon stay
     * visible, and the other assets are filled but hidden.
     */
    private void showAdmobNativeSmall(final ViewGroup container, final String adType, final String bgColor) {
        Log.e("Adkit_ad_id", "show_ADMOB_NATIVE_SMALL: " + nativeAdUnitId);

        LayoutInflater inflater = activity.getLayoutInflater();
        View adContainer = inflater.inflate(R.layout.native_ad_small, null);
        adContainer.findViewById(R.id.bgLayout).setBackgroundColor(Color.parseColor("#"+bgColor));
        final NativeAdView unifiedNativeAdView = adContainer.findViewById(R.id.unified_admob);
        container.removeAllViews();
        container.addView(adContainer);
        unifiedNativeAdView.setVisibility(View.INVISIBLE);


        if (nativeAdUnitId.isEmpty()) {
            showNextNativeBanner(container, adType, bgColor);
        } else if (admobShowAdStatus == 0) {
            showNextNativeBanner(container, adType, bgColor);
            return;
        } else {
            AdLoader.Builder builder = new AdLoader.Builder(activity, nativeAdUnitId);
            final AdLoader adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                    unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
                    unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
                    unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
                    unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
                    unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
                    unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
                    unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
                    unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));

                    ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                    ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
                    ((Button) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

                    // Optional assets are checked before they are shown.
                    if (unifiedNativeAd.getIcon() == null) {
                        unifiedNativeAdView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(
                                unifiedNativeAd.getIcon().getDrawable());
                        unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
                    }

                    if (unifiedNativeAd.getPrice() == null) {
                        unifiedNativeAdView.getPriceView().setVisibility(View.GONE);
                    } else {
                        unifiedNativeAdView.getPriceView().setVisibility(View.GONE);
                        ((TextView) unifiedNativeAdView.getPriceView()).setText(unifiedNativeAd.getPrice());
                    }

                    if (unifiedNativeAd.getStore() == null) {
                        unifiedNativeAdView.getStoreView().setVisibility(View.GONE);
                    } else {
                        unifiedNativeAdView.getStoreView().setVisibility(View.GONE);
                        ((TextView) unifiedNativeAdView.getStoreView()).setText(unifiedNativeAd.getStore());
                    }

                    if (unifiedNativeAd.getStarRating() != null) {
                        ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
                    }
                    unifiedNativeAdView.getStarRatingView().setVisibility(View.GONE);

                    if (unifiedNativeAd.getAdvertiser() == null) {
                        unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
                    } else {
                        ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                        unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
                    }

                    unifiedNativeAdView.setNativeAd(unifiedNativeAd);
                    unifiedNativeAdView.setVisibility(View.VISIBLE);
                }
            }).withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.e("adkit_admob_native_s", "onAdFailedToLoad: "+loadAdError.getMessage());
                    showNextNativeBanner(container, adType, bgColor);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("adkit_admob_native_s", "onAdLoaded: ");
                }
            }).build();

            AdRequest adRequest = new AdRequest.Builder().build();
            adLoader.loadAd(adRequest);


        }

    }

    /**
     * Loads a Facebook 50-dp-high banner and swaps it into the container on load. An error, an
     * empty id or a disabled network passes the slot to the next banner platform.
     */
    private void showFacebookBanner(final ViewGroup container) {
        if (!facebookBannerId.isEmpty() && facebookShowAdStatus != 0) {

            final AdView adView = new AdView(activity, facebookBannerId, AdSize.BANNER_HEIGHT_50);

            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    container.removeAllViews();
                    showNextBanner(container);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    container.removeAllViews();
                    container.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
        }
        else
        {
            showNextBanner(container);
        }
    }

    /**
     * Shows the next custom banner from the stored ad list. A missing ad or a failed logo load
     * passes to the next banner platform, and each banner shown advances bannerShownCount, so the
     * following call rotates to another matching ad.
     */
    private void showCustomBanner(final ViewGroup container) {

        final AdInfo ad = getAdItem("Banner");
        if(ad!=null)
        {
            View bannerView = LayoutInflater.from(activity).inflate(R.layout.custom_banner, container, false);

            TextView tvDescription = bannerView.findViewById(R.id.tvDescription);
            TextView tvRating = bannerView.findViewById(R.id.tvAdRating);
            ImageView coverImage = bannerView.findViewById(R.id.iv_cover);
            try {

                // The logo is loaded asynchronously. On failure the banner that was already added
                // is removed and the next platform is tried, and returning false lets Glide still
                // apply its own error handling.
                Glide.with(activity).load(ad.getAppLogo())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                container.removeAllViews();
                                showNextBanner(container);
                                return  false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        }).into(coverImage);

            } catch (Exception e) {
                e.printStackTrace();
            }


            tvDescription.setText(ad.getAppName());
            tvRating.setText(ad.getAppShortDescription());


            bannerView.findViewById(R.id.tvInstall).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String appUrl = ad.getAppPackageName();
                    // A package field containing "http" is opened as a link. Anything else is
                    // treated as a package id for the store app, or its web page when there is none.
                    if (appUrl.contains("http")) {
                        Uri uri = Uri.parse(appUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intent);
                    } else {
                        Globals.openStore(activity, appUrl);
                    }
                }
            });

            container.removeAllViews();
            container.addView(bannerView);
            // Advancing the count makes getAdItem pick the next matching banner next time.
            bannerShownCount++;
        }
        else{
            showNextBanner(container);
        }

    }

    /**
     * Blocks a build only when the update dialog flag is 1 and the version code appears in the
     * comma-separated app_versionCode list. For example, "5,6" with versionCode 6 gives true,
     * while "5, 6" would not match because the space stays in the token.
     */
    private static boolean isVersionBlocked(int versionCode) {
        if (prefs.getInt("app_updateAppDialogStatus", 0) == 1) {
            String[] ver = prefs.getString("app_versionCode", "").split(",");
            try {
                if (Arrays.asList(ver).contains("" + versionCode)) return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Builds a custom native card from the next custom "Native" ad. The card's layout and height
     * depend on adType, the images are loaded with Glide, and the card opens a link or store page
     * on click. With no ad, or with a failed banner image, the next native platform is tried.
     */
    private void showCustomNative(final ViewGroup container, final String adType, final String bgColor,final int rad) {

            final AdInfo ad = getAdItem("Native");
            if(ad!=null)
            {
                LayoutInflater inflater = LayoutInflater.from(activity);
                View adView = inflater.inflate(R.layout.custom_native, container, false);

                // Heights are percentages of the screen height: type "1" uses 40, "2" uses 22 and
                // "3" uses 60, so a 2000-pixel screen gives 800, 440 and 1200 pixels. Types "4" to
                // "6" fill the parent, and any other type keeps the default custom_native layout
                // without explicit params.
                if (adType.equals("1")) {
                    adView= LayoutInflater.from(activity).inflate(R.layout.custom_native, container, false);
                    FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ((activity.getResources().getDisplayMetrics().heightPixels * 40) / 100));
                    adView.setLayoutParams(containerParams);
                } else if (adType.equals("2")) {
                    adView = LayoutInflater.from(activity).inflate(R.layout.custom_native_square, container, false);
                    FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (activity.getResources().getDisplayMetrics().heightPixels * 22) / 100);
                    adView.setLayoutParams(containerParams);
                } else if (adType.equals("3")) {
                    adView = LayoutInflater.from(activity).inflate(R.layout.custom_native_tall, container, false);
                    FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (activity.getResources().getDisplayMetrics().heightPixels * 60) / 100);
                    adView.setLayoutParams(containerParams);
                }
                //    Rounded Custom Ads
                else if (adType.equals("4")) {
                    adView = LayoutInflater.from(activity).inflate(R.layout.custom_native_rounded, container, false);
                    FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    adView.setLayoutParams(containerParams);

                }else if (adType.equals("5")) {
                    adView = LayoutInflater.from(activity).inflate(R.layout.custom_native_compact, container, false);
                    FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    adView.setLayoutParams(containerParams);
                }
                else if (adType.equals("6")) {
                    adView = LayoutInflater.from(activity).inflate(R.layout.custom_native_compact_alt, container, false);
                    FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    adView.setLayoutParams(containerParams);
                }

                // Every layout variant must contain these view ids, since the lookups below are
                // not checked for null.
                ImageView mainIconImage = adView.findViewById(R.id.iv_itemAdPhoto1);
                ImageView sideIconImage = adView.findViewById(R.id.native_ad_icon);

                TextView body = adView.findViewById(R.id.native_ad_body);
                LinearLayout ratingLayout = adView.findViewById(R.id.rating_area);

                RatingBar userRatingBar = adView.findViewById(R.id.ad_stars);
                TextView tvCntRate = adView.findViewById(R.id.native_ad_social_context);
                TextView tvInstalls = adView.findViewById(R.id.menu_divider);
                TextView titleTV = adView.findViewById(R.id.native_ad_title);
                TextView callToAction = adView.findViewById(R.id.ad_call_to_action);

                try {

                    Glide.with(activity).load(ad.getAppBanner())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    container.removeAllViews();
                                    showNextNative(container, adType, bgColor, rad);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(mainIconImage);
                    // The side logo has no failure listener, so only the banner image decides
                    // whether the chain moves on.
                    Glide.with(activity).load(ad.getAppLogo())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)

                            .into(sideIconImage);


                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A package field containing "http" marks a link ad: it gets fixed copy, its
                // rating row is hidden and the button reads "Play Now"; any other value is treated
                // as an installable package.
                if(ad.getAppPackageName().contains("http"))
                {
                    body.setText("Play & Win Coins Daily.");
                    ratingLayout.setVisibility(View.GONE);
                    callToAction.setText("Play Now");
                }
                else{
                    body.setText(ad.getAppName().trim());
                    ratingLayout.setVisibility(View.VISIBLE);
                    callToAction.setText("Install");

                }


                // app_rating should parse as a float, such as "4.5". Any other text leaves the
                // stars empty.
                try {
                    userRatingBar.setRating(Float.parseFloat(ad.getAppRating()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The raw rating text and download count are shown as given, even when the rating
                // could not be parsed for the stars.
                tvCntRate.setText("("+ad.getAppRating()+")");
                tvInstalls.setText(ad.getAppDownload()+" +");
                titleTV.setText(ad.getAppShortDescription().trim());

                // Link ads open through Globals.openUrl; package ids go to the store URL built by
                // Globals.getPlayStoreUrl.
                callToAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String appUrl = ad.getAppPackageName();
                        if (appUrl.contains("http")) {
                            Globals.openUrl(activity, appUrl);
                        } else {
                            String url = Globals.getPlayStoreUrl(appUrl);
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
                        }

                    }
                });


                container.removeAllViews();
                // This later check sets the final visibility of the rating row, so for types "1"
                // to "3" it shows even for link ads that were hidden above, and for types "4" to
                // "7" it is always hidden.
                if(adType.equals("7") || adType.equals("4") || adType.equals("5") || adType.equals("6"))
                {
                    ratingLayout.setVisibility(View.GONE);
                }
                else{
                    ratingLayout.setVisibility(View.VISIBLE);
                }
                container.addView(adView);
                // Advancing the count makes getAdItem rotate to the next matching native ad.
                nativeShownCount++;
            }
            else{
                showNextNative(container, adType, bgColor, rad);
            }

    }

    /**
     * Tries one interstitial platform. Admob shows the cached interstitial, Facebook shows its
     * loaded ad, and the custom platform starts AdDetailActivity. Anything not ready triggers a
     * reload where relevant and hands control to showNextInterstitial, so the chain ends either in
     * an ad whose dismissal fires the callback or in the callback itself.
     */
    private void showInterstitial(final int count, String platform, final Context context) {
        if(!Globals.isNetworkAvailable(activity))
        {
            showNextInterstitial(count,activity);
            return;
        }
        // The dialog is built from the given context, which must be an Activity for showing it to
        // work, and is shown only when dialogBeforeAdShow is 1.
        loadingDialog = new Dialog(context);
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        loadingDialog.setContentView(dialogLayout);

        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if(platform.equals(admobNetworkName) && admobShowAdStatus ==1)
        {
            // No cached Admob ad. It is either loaded and shown on the spot through the dialog
            // path, or a load is started for a later call while this call moves on.
            if(appOpenAd == null)
            {
                // Direct loading is used only when the dialog flag is "1" and slot 1 holds a real
                // id, that is, one neither empty nor "na" in any case.
                if (extraDialogFlag.equals("1") && !admobInterstitialIds[1].isEmpty() && !admobInterstitialIds[1].equalsIgnoreCase("na")) {
                    showInterstitialDialog(count, (Activity) context);
                }
                else
                {
                    // Starts a background load so a later call finds an ad, then lets the next
                    // platform serve this one.
                    loadAppOpen(activity,admobInterstitialIds[1]);
                    showNextInterstitial(count,context);
                    // With load type 2 the id queue is restarted from its first entry.
                    if(admobLoadAdIdsType == 2)
                    {
                        appOpenId = popAdId(admobNetworkName,"I","First");
                    }
                }

                return;
            }
            // On dismissal the used ad is dropped and the callback fires.
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    appOpenAd = null;
                    appOpenLoadState = "Start";
                    dismissInterstitial();
                }
            });
            // The ad is shown at once, or after the loading dialog has been visible for
            // dialogTimerSeconds seconds; the ticks do nothing.
            if (dialogBeforeAdShow != 1) {
                appOpenAd.show((Activity) context);
            } else {
                loadingDialog.show();
                new CountDownTimer(dialogTimerSeconds * 1000, 10) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        loadingDialog.dismiss();
                        appOpenAd.show((Activity) context);
                    }
                }.start();
            }
        }
        else if( platform.equals(facebookNetworkName) && facebookShowAdStatus ==1)
        {
            // A Facebook ad that was never requested is skipped, since loading starts only through
            // preloadInterstitialIds or a dismissal.
            if(facebookInterstitial == null)
            {
                showNextInterstitial(count,context);
            }
            else
            {
                // An ad not ready yet triggers a reload with the current or first queued id, while
                // this request moves on to the next platform.
                if(!facebookInterstitial.isAdLoaded())
                {
                    if(facebookLoadAdIdsType == 2)
                    {
                        interstitialId = popAdId(facebookNetworkName,"I","First");
                    }
                    loadFacebookInterstitial((Activity) context, interstitialId);
                    showNextInterstitial(count,context);
                    return;
                }
                if (dialogBeforeAdShow != 1) {
                    facebookInterstitial.show();
                } else {

                    loadingDialog.show();
                    new CountDownTimer(dialogTimerSeconds * 1000, 100) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            loadingDialog.dismiss();
                            facebookInterstitial.show();
                        }
                    }.start();
                }
            }
        }
        else if(platform.equals(customNetworkName) && customShowAdStatus ==1)
        {
            // Slot 1 set to "na" disables the custom interstitial as well, and the callback fires
            // right away.
            if(admobInterstitialIds[1].equalsIgnoreCase("na"))
            {
                dismissInterstitial();
                return;
            }

            AdInfo ad = AdManager.getInstance(activity).getAdItem("Interstitial");
            if(ad!=null)
            {
                try
                {
                    // AdDetailActivity receives the callback, so the chain stops here; if starting
                    // it throws, the next platform is tried.
                    AdDetailActivity.start(activity, appInterCallback,ad);
                    return;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            showNextInterstitial(count,context);
        }
        else
        {
            showNextInterstitial(count,context);
        }

    }

    /**
     * Routes a native request to Admob or the custom list when that network is on. Facebook and
     * disabled networks fall through to the next platform.
     */
    private void showNativePlatform(String platform, ViewGroup container, String adType, String bgColor, int rad)
    {
        if(platform.equals(admobNetworkName) && admobShowAdStatus == 1)
        {
            showAdmobNative(container, adType, bgColor, rad);
        }
        else if(platform.equals(customNetworkName) && customShowAdStatus == 1)
        {
            showCustomNative(container, adType, bgColor, rad);
        }
        else
        {
            if(platform.equals(facebookNetworkName) && facebookShowAdStatus == 1)
            {
                // Facebook native ads are not shown here; the next platform is tried.
            }
            showNextNative(container, adType, bgColor, rad);
        }
    }

    /**
     * Routes a native-banner request. For Admob it rotates the unit id and picks the layout by
     * adType ("1" medium, "2" small, "3" exit); other types show nothing. For Facebook only the id
     * is rotated before moving on.
     */
    private void dispatchNativeBanner(String platform, ViewGroup container, String adType, String bgColor)
    {
        if(platform.equals(admobNetworkName) && admobShowAdStatus == 1)
        {
            // The id rotates for load types 0 and 2, or when the id is the literal "random", and
            // only if it is non-empty. With load type 1 and id "abc", "abc" is kept.
            if((admobLoadAdIdsType == 0 || admobLoadAdIdsType == 2 || nativeAdUnitId.equals("random")) && !nativeAdUnitId.isEmpty())
            {
                nativeAdUnitId = nextAdId(admobNetworkName,"N");
            }
            if(adType.equals("1"))
            {
                showAdmobNativeMedium(container, adType, bgColor);
            }
            else if(adType.equals("2"))
            {
                showAdmobNativeSmall(container, adType, bgColor);
            }
            else if(adType.equals("3"))
            {
                showAdmobNativeExit(container, adType, bgColor);
            }
        }
        else
        {
            if(platform.equals(facebookNetworkName) && facebookShowAdStatus == 1)
            {
                if((facebookLoadAdIdsType == 0 || facebookLoadAdIdsType == 2 || facebookNativeAdId.equals("random")) && !facebookNativeAdId.isEmpty())
                {
                    facebookNativeAdId = nextAdId(facebookNetworkName,"N");
                }
            }
            showNextNativeBanner(container, adType, bgColor);
        }
    }

    /**
     * Fills smallBannerUrls from a JSON response whose "data" array holds the entries; each
     * element is converted with String.valueOf. Network errors are ignored, so the list stays
     * empty after a failed request.
     */
    public static void fetchSmallBanners()
    {

        smallBannerUrls.clear();
        com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.GET, "http://adserver.example/app/smallbanner/",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
                            for(int i = 0 ; i< jsonArray.length() ; i++)
                            {
                                String url = String.valueOf(jsonArray.get(i));
                                smallBannerUrls.add(url);
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }


                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Each call creates its own Volley request queue using the shared Activity as context.
        com.android.volley.toolbox.Volley.newRequestQueue(activity).add(stringRequest);
    }

    /**
     * Returns one interstitial id from a stored queue. "First" returns the configured first id and
     * stores the remaining ids as the queue. "Next" returns the queue head and stores the rest.
     * Other networks, types or modes return "".
     */
    final String popAdId(String network,String adtype,String mode)
    {
        String returnvalue = "";
        SharedPreferences.Editor editor;

        if(mode.equals("First"))
        {
            editor = prefs.edit();
            if(network.equals(admobNetworkName))
            {
                if(adtype.equals("I"))
                {
                    returnvalue = admobInterstitialIds[1];
                    // For Admob the stored queue still starts with slot 1, so the first "Next"
                    // call returns slot 1 again; with slots "a,b" it gives "a", then "b", then "".
                    editor.putString("ADMOB_I",joinIds(admobInterstitialIds));
                }
            }
            else if(network.equals(facebookNetworkName))
            {
                if(adtype.equals("I"))
                {
                    // Facebook's only id sits in slot 0, which joinIds skips, so the stored queue
                    // holds just the later slots and is normally empty.
                    returnvalue = facebookInterstitialIds[0];

                    editor.putString("FACEBOOK_I",joinIds(facebookInterstitialIds));
                }
            }
        }
        else if(mode.equals("Next"))
        {
            editor = prefs.edit();
            if(network.equals(admobNetworkName))
            {
                if(adtype.equals("I"))
                {
                    String storedIds = prefs.getString("ADMOB_I","");
                    if(!storedIds.isEmpty())
                    {
                        // Splitting and rejoining the stored list drops its head. For example,
                        // "x,y,z" returns "x" and leaves "y,z".
                        String[] arr = storedIds.split(",");
                        returnvalue = arr[0];

                        editor.putString("ADMOB_I",joinIds(arr));
                    }
                }
            }
            else if(network.equals(facebookNetworkName))
            {
                if(adtype.equals("I"))
                {
                    String storedIds = prefs.getString("FACEBOOK_I","");
                    if(!storedIds.isEmpty())
                    {
                        String[] arr = storedIds.split(",");
                        returnvalue = arr[0];

                        editor.putString("FACEBOOK_I",joinIds(arr));
                    }
                }
            }
        }
        else
        {
            // Unknown modes return at once without opening an editor, since no editor exists on
            // this path.
            return returnvalue;
        }
        editor.commit();
        return returnvalue;
    }

    /**
     * Replaces the shared Activity on every call and creates the shared object only on the first,
     * so the configuration is parsed once per process unless loadLocalConfig or fetchConfig run
     * again.
     */
    public static AdManager getInstance(Activity newActivity) {
        activity = newActivity;
        if (instance == null) {
            instance = new AdManager(activity);
        }
        return instance;
    }

    /**
     * A cached banner counts as fresh for 14400000 ms, four hours, after bannerLoadTime; failures
     * also set that time.
     */
    private boolean isBannerFresh()
    {
        long currentTime = new Date().getTime();
        long diff = currentTime - bannerLoadTime;
        if(diff < 14400000L) // banner loaded + 4 hours
        {
            return true;
        }
        else{
            return false;
        }

    }

    /**
     * Picks the next id for a network and format by advancing a per-format counter in preferences
     * and taking counter modulo the number of non-empty ids. Unknown combinations give "".
     */
    private String nextAdId(String network,String adtype)
    {

        SharedPreferences.Editor editor = prefs.edit();
        // Five empty strings stand for unknown networks or formats, which then return "".
        String[] ids = {"","","","",""};
        int currentAdcCount = 0;
        if(network.equals(admobNetworkName))
        {
            if(adtype.equals("B"))
            {
                ids = admobBannerIds;
                // The counter is advanced before use, so after a reset to 0 the first call gets 1.
                // With ids [x, y], the calls give y, x, y.
                currentAdcCount = prefs.getInt("count_admob_B",0) + 1;
                editor.putInt("count_admob_B",currentAdcCount);
            }
            else if(adtype.equals("I"))
            {
                ids = admobInterstitialIds;
                currentAdcCount = prefs.getInt("count_admob_I",0) + 1;
                editor.putInt("count_admob_I",currentAdcCount);
            }

            else if(adtype.equals("N"))
            {
                ids = admobNativeIds;
                currentAdcCount = prefs.getInt("count_admob_N",0) + 1;
                editor.putInt("count_admob_N",currentAdcCount);
            }
        }
        else if(network.equals(facebookNetworkName))
        {
            if(adtype.equals("B"))
            {
                ids = facebookBannerIds;
                currentAdcCount = prefs.getInt("count_facebook_B",0) + 1;
                editor.putInt("count_facebook_B",currentAdcCount);

            }
            else if(adtype.equals("I"))
            {
                ids = facebookInterstitialIds;
                currentAdcCount = prefs.getInt("count_facebook_I",0) + 1;
                editor.putInt("count_facebook_I",currentAdcCount);
            }
            else if(adtype.equals("N"))
            {
                ids = facebookNativeIds;
                currentAdcCount = prefs.getInt("count_facebook_N",0) + 1;
                editor.putInt("count_facebook_N",currentAdcCount);
            }
            else if(adtype.equals("NB"))
            {
                ids = facebookNativeBannerIds;

                currentAdcCount = prefs.getInt("count_facebook_NB",0) + 1;
                editor.putInt("count_facebook_NB",currentAdcCount);

            }
        }

        editor.commit();



        // Empty slots are removed first, so gaps in the configured slots do not break the
        // rotation.
        ArrayList<String> idList = new ArrayList<>();

        for(String record: ids)
        {
            if(!record.isEmpty())
            {
                idList.add(record);
            }
        }

        String ad_id = "";
        if(idList.size() != 0)
        {
            // Only remainders 0 to 4 are mapped, so among six or more non-empty ids a remainder of
            // 5 or more returns "".
            if((currentAdcCount%(idList.size())) == 0)
            {
                ad_id = idList.get(0);
            }
            else if((currentAdcCount%(idList.size())) == 1)
            {
                ad_id = idList.get(1);
            }
            else if((currentAdcCount%(idList.size())) == 2){
                ad_id = idList.get(2);
            }
            else if((currentAdcCount%(idList.size())) == 3){
                ad_id = idList.get(3);
            }
            else if((currentAdcCount%(idList.size())) == 4){
                ad_id = idList.get(4);
            }
        }

        return ad_id;


    }

    /**
     * The cached Admob interstitial is fresh for four hours after appOpenLoadTime.
     */
    private boolean isInterstitialFresh()
    {
        long currentTime = new Date().getTime();
        long diff = currentTime - appOpenLoadTime;
        if(diff < 14400000L) // appOpen loaded + 4 hours
        {
            return true;
        }
        else{
            return false;
        }

    }

    /**
     * Same four-hour test for the preloaded native, also recording the result in nativeValid.
     */
    private boolean isNativeFresh()
    {
        long currentTime = new Date().getTime();
        long diff = currentTime - preloadedNativeLoadTime;
        if(diff < 14400000L) // native loaded + 4 hours
        {
            nativeValid = true;
            return true;
        }
        else{
            nativeValid = false;
            return false;
        }

    }

    /**
     * Parses the configuration cached under "response" and reports through the listener. It
     * returns the EXTRA_DATA object, then either a store link when redirect or a version block
     * applies, or onAdClosed followed by SDK initialization. With no cached response, the listener
     * is never called.
     */
    public void fetchConfig(final AdLoadListener adLoadListener, int versionCode) {

        String response = prefs.getString("response", "");
        SharedPreferences.Editor editor = prefs.edit();
        // Resets every rotation counter to 0, so each start rotates from the same position.
        editor.putInt("count_admob_B", 0);
        editor.putInt("count_admob_I", 0);
        editor.putInt("count_admob_N", 0);
        editor.putInt("count_facebook_B", 0);
        editor.putInt("count_facebook_NB", 0);
        editor.putInt("count_facebook_I", 0);
        editor.putInt("count_facebook_N",0);
        editor.commit();

        if(!response.isEmpty())
        {
            try {
                JSONObject jsonObject = new JSONObject(response);
                parseAppSettings(jsonObject);


                    // A missing EXTRA_DATA object throws inside the try, so onAdData is skipped
                    // while the settings parsed above are kept.
                    adLoadListener.onAdData(jsonObject.getJSONObject("EXTRA_DATA"));

            }
            catch (Exception e) {
            }

            // Redirect takes precedence over the version block, and both skip initSdks, so no ad
            // SDK is started in those cases.
            if (redirectOtherAppStatus == 1) {
                String appUrl = "https://play.google.com/store/apps/details?id=" + prefs.getString("app_newPackageName", "");
                adLoadListener.onAdError(appUrl);
            } else if (updateAppDialogStatus == 1 && isVersionBlocked(versionCode)) {
                String appUrl = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                adLoadListener.onAdError(appUrl);
            } else {
                // The listener is told to continue before the SDKs and small banners start
                // initializing.
                adLoadListener.onAdClosed();
                initSdks();
            }
        }
    }

    /**
     * Builds the custom ad list from the JSON array stored under Advertise_List in the ad_pref
     * preferences. Each entry needs every key read below; a missing key or an absent array throws,
     * and the list keeps only the entries parsed before that point.
     */
    public List<AdInfo> loadAdvertiseList()                   //on load advertise list from preference
    {
        List<AdInfo> list = new ArrayList<>();
        SharedPreferences adPrefs = activity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        try {
            JSONArray jsonArray = new JSONArray(adPrefs.getString("Advertise_List",""));
            for (int i = 0; i <jsonArray.length(); i++) {
                JSONObject adObject = jsonArray.getJSONObject(i);
                AdInfo ad = new AdInfo();
                ad.setAdId(adObject.getInt("ad_id"));
                ad.setAppName(adObject.getString("app_name"));
                ad.setAppPackageName(adObject.getString("app_packageName"));
                ad.setAppLogo(adObject.getString("app_logo"));
                ad.setAppBanner(adObject.getString("app_banner"));
                ad.setAppShortDescription(adObject.getString("app_shortDecription"));
                ad.setAppRating(adObject.getString("app_rating"));
                ad.setAppDownload(adObject.getString("app_download"));
                ad.setAdFormat(adObject.getString("app_AdFormat"));
                list.add(ad);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Routes a native ad to one of six renderers by adType "1" to "6"; any other value renders
     * nothing.
     */
    public void showNativeAd(final NativeAd nativeAd, ViewGroup container, String adType, String bgColor, int rad)
    {
        if(adType.equals("1"))
        {
            renderNativeMedium(nativeAd,container,bgColor);
        }
        else if(adType.equals("2"))
        {
            renderNativeSquare(nativeAd,container,bgColor);
        }
        else if(adType.equals("3"))
        {
            renderNativeTall(nativeAd,container,bgColor);
        }
        else if(adType.equals("4"))
        {
            renderNativeRounded(nativeAd,container,bgColor,rad);
        }
        else if(adType.equals("5"))
        {
            renderNativeCompact(nativeAd,container,bgColor);
        }
        else if(adType.equals("6"))
        {
            renderNativeCompactAlt(nativeAd,container,bgColor);
        }
    }

    /**
     * Renders a native ad into the tall layout at 60 percent of screen height, binding assets
     * while the view is hidden. On success it empties the shared cache; on any exception the
     * layout's background panel is shown instead of the ad card.
     */
    public void renderNativeTall(NativeAd nativeAd, ViewGroup container, String bgColor)
    {
        final View adContainer;

        adContainer = activity.getLayoutInflater().inflate(R.layout.med_ad_admob_tall, null);
        // For example, a 2400-pixel-high screen gives a 1440-pixel frame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ((activity.getResources().getDisplayMetrics().heightPixels * 60) / 100));
        ((FrameLayout) adContainer.findViewById(R.id.shimmer_view_container)).setLayoutParams(layoutParams);
        try
        {
            final NativeAdView unifiedNativeAdView = adContainer.findViewById(R.id.unified_admob);
            container.removeAllViews();
            container.addView(adContainer);

            unifiedNativeAdView.setVisibility(View.INVISIBLE);
            unifiedNativeAdView.setMediaView(unifiedNativeAdView.findViewById(R.id.ad_media));
            unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
            unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
            unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
            unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
            unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
            unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
            unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
            unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));


            unifiedNativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
            ((TextView) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

            if (nativeAd.getIcon() == null)
            {
                unifiedNativeAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
                unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getPrice() == null) {
                unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() == null) {
                unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
            }

            unifiedNativeAdView.setNativeAd(nativeAd);
            unifiedNativeAdView.setVisibility(View.VISIBLE);

            // The ad now belongs to this view, so the cache is cleared and the state returned to
            // "Start"; unlike the other renderers, this one does not preload a replacement.
            AdManager.nativeAd = null;
            nativeLoadState = "Start";

        }
        catch (Exception e)
        {
            e.printStackTrace();
            // The fallback swaps the ad card for the background panel, so the slot shows the
            // layout's filler rather than a half-bound ad.
            LinearLayout bgLayout = adContainer.findViewById(R.id.bgLayout);
            bgLayout.setVisibility(View.VISIBLE);
            CardView cardAdContainer = adContainer.findViewById(R.id.ad_container);
            cardAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Renders into the medium layout at 40 percent of screen height, with price, store, rating and
     * advertiser hidden, then preloads the next native.
     */
    public void renderNativeMedium(NativeAd nativeAd, ViewGroup container, String bgColor)
    {
        final View adContainer;

        adContainer = activity.getLayoutInflater().inflate(R.layout.med_ad_admob, null);
        try
        {
            Log.e("TAG-adss-Native", "inflate_NATIV_ADMOB_MID: "+nativeAdUnitId);
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ((activity.getResources().getDisplayMetrics().heightPixels * 40) / 100));
            ((FrameLayout) adContainer.findViewById(R.id.shimmer_view_container)).setLayoutParams(containerParams);

            final NativeAdView unifiedNativeAdView = adContainer.findViewById(R.id.unified_admob);
            container.removeAllViews();
            container.addView(adContainer);

            unifiedNativeAdView.setVisibility(View.INVISIBLE);
            unifiedNativeAdView.setMediaView(unifiedNativeAdView.findViewById(R.id.ad_media));
            unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
            unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
            unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
            unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
            unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
            unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
            unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
            unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));


            unifiedNativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
            ((TextView) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

            if (nativeAd.getIcon() == null)
            {
                unifiedNativeAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
                unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getPrice() == null) {
                unifiedNativeAdView.getPriceView().setVisibility(View.GONE);
            } else {
                unifiedNativeAdView.getPriceView().setVisibility(View.GONE);
                ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                unifiedNativeAdView.getStoreView().setVisibility(View.GONE);
            } else {
                unifiedNativeAdView.getStoreView().setVisibility(View.GONE);
                ((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() != null) {
                ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            }
            unifiedNativeAdView.getStarRatingView().setVisibility(View.GONE);

            if (nativeAd.getAdvertiser() == null) {
                unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
            }

            unifiedNativeAdView.setNativeAd(nativeAd);
            unifiedNativeAdView.setVisibility(View.VISIBLE);

            AdManager.nativeAd = null;
            nativeLoadState = "Start";
            // Starts loading the replacement right away, so the next native slot can use the
            // cache.
            preloadNative();
        }
        catch (Exception e)
        {
            CardView cardAdContainer = adContainer.findViewById(R.id.ad_container);
            cardAdContainer.setVisibility(View.GONE);
            LinearLayout bgLayout = adContainer.findViewById(R.id.bgLayout);
            bgLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renders into the compact layout and resizes the container itself to 10 percent of screen
     * height; for example, 2400 pixels give 240. Only the headline, body, button, media and icon
     * are shown.
     */
    public void renderNativeCompact(NativeAd nativeAd, ViewGroup container, String bgColor)
    {
        final View adContainer;

        adContainer = activity.getLayoutInflater().inflate(R.layout.small_ad_admob, null);
        try
        {
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ((activity.getResources().getDisplayMetrics().heightPixels * 10) / 100));
            // The container receives FrameLayout params, which its parent must accept.
            container.setLayoutParams(containerParams);
            MaterialButton callToAction = adContainer.findViewById(R.id.ad_call_to_action);
            NativeAdView unifiedNativeAdView = adContainer.findViewById(R.id.unified_admob);
            container.removeAllViews();
            container.addView(adContainer);

            unifiedNativeAdView.setVisibility(View.INVISIBLE);
            unifiedNativeAdView.setMediaView(unifiedNativeAdView.findViewById(R.id.ad_media));
            unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
            unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
            unifiedNativeAdView.setCallToActionView(callToAction);
            unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
            unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
            unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
            unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
            unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));


            unifiedNativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
            ((MaterialButton) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

            if (nativeAd.getIcon() == null)
            {
                unifiedNativeAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
                unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
            }

            unifiedNativeAdView.setNativeAd(nativeAd);
            unifiedNativeAdView.setVisibility(View.VISIBLE);

            AdManager.nativeAd = null;
            nativeLoadState = "Start";
            preloadNative();
        }
        catch (Exception e)
        {
            RelativeLayout adContainerLayout = adContainer.findViewById(R.id.ad_container);
            adContainerLayout.setVisibility(View.GONE);
            LinearLayout bgLayout = adContainer.findViewById(R.id.bgLayout);
            bgLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as the compact renderer but with the alternate compact layout.
     */
    public void renderNativeCompactAlt(NativeAd nativeAd, ViewGroup container, String bgColor)
    {
        final View adContainer;

        adContainer = activity.getLayoutInflater().inflate(R.layout.compact_ad_admob_alt, null);
        try
        {
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ((activity.getResources().getDisplayMetrics().heightPixels * 10) / 100));
            container.setLayoutParams(containerParams);
            MaterialButton callToAction = adContainer.findViewById(R.id.ad_call_to_action);
            NativeAdView unifiedNativeAdView = adContainer.findViewById(R.id.unified_admob);
            container.removeAllViews();
            container.addView(adContainer);

            unifiedNativeAdView.setVisibility(View.INVISIBLE);
            unifiedNativeAdView.setMediaView(unifiedNativeAdView.findViewById(R.id.ad_media));
            unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
            unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
            unifiedNativeAdView.setCallToActionView(callToAction);
            unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
            unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
            unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
            unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
            unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));


            unifiedNativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
            ((MaterialButton) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

            if (nativeAd.getIcon() == null)
            {
                unifiedNativeAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
                unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
            }

            unifiedNativeAdView.setNativeAd(nativeAd);
            unifiedNativeAdView.setVisibility(View.VISIBLE);

            AdManager.nativeAd = null;
            nativeLoadState = "Start";
            preloadNative();
        }
        catch (Exception e)
        {
            RelativeLayout adContainerLayout = adContainer.findViewById(R.id.ad_container);
            adContainerLayout.setVisibility(View.GONE);
            LinearLayout bgLayout = adContainer.findViewById(R.id.bgLayout);
            bgLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renders a banner-slot native into the compact design at 10 percent of screen height, then
     * clears the preloaded cache and requests another through preloadNativeBanner. On failure the
     * background panel replaces the card.
     */
    public void renderPreloadedNative(NativeAd nativeAd, ViewGroup container)
    {
        final View adContainer;

        adContainer = activity.getLayoutInflater().inflate(R.layout.native_design_compact, null);
        try
        {
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ((activity.getResources().getDisplayMetrics().heightPixels * 10) / 100));
            container.setLayoutParams(containerParams);
            MaterialButton callToAction = adContainer.findViewById(R.id.ad_call_to_action);
            NativeAdView unifiedNativeAdViewS = adContainer.findViewById(R.id.unified_admob);
            container.removeAllViews();
            container.addView(adContainer);

            unifiedNativeAdViewS.setVisibility(View.INVISIBLE);

            unifiedNativeAdViewS.setMediaView(unifiedNativeAdViewS.findViewById(R.id.ad_media));
            unifiedNativeAdViewS.setHeadlineView(unifiedNativeAdViewS.findViewById(R.id.ad_headline));
            unifiedNativeAdViewS.setBodyView(unifiedNativeAdViewS.findViewById(R.id.ad_body));
            unifiedNativeAdViewS.setCallToActionView(callToAction);
            unifiedNativeAdViewS.setIconView(unifiedNativeAdViewS.findViewById(R.id.ad_app_icon));
            unifiedNativeAdViewS.setPriceView(unifiedNativeAdViewS.findViewById(R.id.ad_price));
            unifiedNativeAdViewS.setStarRatingView(unifiedNativeAdViewS.findViewById(R.id.ad_stars));
            unifiedNativeAdViewS.setStoreView(unifiedNativeAdViewS.findViewById(R.id.ad_store));
            unifiedNativeAdViewS.setAdvertiserView(unifiedNativeAdViewS.findViewById(R.id.ad_advertiser));

            unifiedNativeAdViewS.getMediaView().setMediaContent(nativeAd.getMediaContent());
            ((TextView) unifiedNativeAdViewS.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) unifiedNativeAdViewS.getBodyView()).setText(nativeAd.getBody());
            ((MaterialButton) unifiedNativeAdViewS.getCallToActionView()).setText(nativeAd.getCallToAction());

            if (nativeAd.getIcon() == null) {
                unifiedNativeAdViewS.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) unifiedNativeAdViewS.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
                unifiedNativeAdViewS.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() != null) {
                ((TextView) unifiedNativeAdViewS.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            }

            unifiedNativeAdViewS.getAdvertiserView().setVisibility(View.GONE);

            unifiedNativeAdViewS.setNativeAd(nativeAd);
            unifiedNativeAdViewS.setVisibility(View.VISIBLE);

            // The preloaded slot, not the shared nativeAd cache, is the one consumed here.
            preloadedNativeAd = null;
            preloadedNativeState = "Start";

            preloadNativeBanner();
        }
        catch (Exception e)
        {
            RelativeLayout adContainerLayout = adContainer.findViewById(R.id.ad_container);
            adContainerLayout.setVisibility(View.GONE);
            LinearLayout bgLayout = adContainer.findViewById(R.id.bgLayout);
            bgLayout.setVisibility(View.VISIBLE);
        }
    }

    //Rounded native ad with a configurable corner radius
    public void renderNativeRounded(NativeAd nativeAd, ViewGroup container, String bgColor,int rad)
    {
        // Renders into the rounded layout, with the card's corner radius set from rad and the
        // frame filling the parent, then preloads the next native.
        final View adContainer;

        adContainer = activity.getLayoutInflater().inflate(R.layout.med_ad_admob_rounded, null);
        try
        {
            CardView cardAdContainer = adContainer.findViewById(R.id.ad_container);
            // rad is passed straight to CardView.setRadius, which takes pixels.
            cardAdContainer.setRadius(rad);

            final NativeAdView unifiedNativeAdView = adContainer.findViewById(R.id.unified_admob);
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

            RelativeLayout shimmerViewContainer = adContainer.findViewById(R.id.shimmer_view_container);
            shimmerViewContainer.setLayoutParams(containerParams);

            container.removeAllViews();
            container.addView(adContainer);
            unifiedNativeAdView.setVisibility(View.INVISIBLE);
            MediaView mediaView = unifiedNativeAdView.findViewById(R.id.ad_media);
            unifiedNativeAdView.setMediaView(mediaView);
            unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
            unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
            unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
            unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
            unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
            unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
            unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
            unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));

            // FIT_CENTER keeps the whole media image visible inside the rounded card.
            mediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
            unifiedNativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
            ((MaterialButton) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

            if (nativeAd.getIcon() == null)
            {
                unifiedNativeAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
                unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
            }

            unifiedNativeAdView.setNativeAd(nativeAd);
            unifiedNativeAdView.setVisibility(View.VISIBLE);

            AdManager.nativeAd = null;
            nativeLoadState = "Start";
            preloadNative();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            LinearLayout bgLayout = adContainer.findViewById(R.id.bgLayout);
            bgLayout.setVisibility(View.VISIBLE);
            CardView cardAdContainer = adContainer.findViewById(R.id.ad_container);
            cardAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Renders into the square layout at 23 percent of screen height without a media view; price,
     * store, rating and advertiser are hidden. It then preloads the next native.
     */
    public void renderNativeSquare(NativeAd nativeAd, ViewGroup container, String bgColor)
    {
        final View adContainer;

        adContainer = activity.getLayoutInflater().inflate(R.layout.med_ad_admob_sq, null);
        try
        {
            // Both branches use 23 percent, so the 1530-pixel test does not change the size; a
            // 1600-pixel screen gives 368.
            if (activity.getResources().getDisplayMetrics().heightPixels > 1530) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ((activity.getResources().getDisplayMetrics().heightPixels * 23) / 100));
                ((FrameLayout) adContainer.findViewById(R.id.shimmer_view_container)).setLayoutParams(layoutParams);
            } else {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ((activity.getResources().getDisplayMetrics().heightPixels * 23) / 100));
                ((FrameLayout) adContainer.findViewById(R.id.shimmer_view_container)).setLayoutParams(layoutParams);
            }

            final NativeAdView unifiedNativeAdView = adContainer.findViewById(R.id.unified_admob);
            container.removeAllViews();
            container.addView(adContainer);

            unifiedNativeAdView.setVisibility(View.INVISIBLE);
            unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
            unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
            unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
            unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
            unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
            unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
            unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
            unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));


            ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
            ((TextView) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

            if (nativeAd.getIcon() == null)
            {
                unifiedNativeAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
                unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getPrice() == null) {
                unifiedNativeAdView.getPriceView().setVisibility(View.GONE);
            } else {
                unifiedNativeAdView.getPriceView().setVisibility(View.GONE);
                ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                unifiedNativeAdView.getStoreView().setVisibility(View.GONE);
            } else {
                unifiedNativeAdView.getStoreView().setVisibility(View.GONE);
                ((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() != null) {
                ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            }
            unifiedNativeAdView.getStarRatingView().setVisibility(View.GONE);

            if (nativeAd.getAdvertiser() == null) {
                unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
            }

            unifiedNativeAdView.setNativeAd(nativeAd);
            unifiedNativeAdView.setVisibility(View.VISIBLE);

            AdManager.nativeAd = null;
            nativeLoadState = "Start";
            preloadNative();
        }
        catch (Exception e)
        {
            CardView cardAdContainer = adContainer.findViewById(R.id.ad_container);
            cardAdContainer.setVisibility(View.GONE);
            LinearLayout bgLayout = adContainer.findViewById(R.id.bgLayout);
            bgLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fires the stored interstitial callback at most once, then clears it, so repeated dismissal
     * paths in one chain call the caller only once.
     */
    public void dismissInterstitial()
    {
        if(appInterCallback!=null)
        {
            appInterCallback.onClosed();
            appInterCallback=null;
        }
    }

    /**
     * Returns true only for a loaded banner within four hours of loading. Otherwise it drops the
     * cached banner and resets the state to "Start", which callers rely on before starting a new
     * load.
     */
    public boolean isBannerReady()
    {
        boolean bannerStatus= true;
        if(bannerAd!=null && isBannerFresh() && bannerLoadState.equals("Loaded"))
        {
            bannerStatus = true;
        }
        else
        {
            bannerStatus = false;

        }
        if(!bannerStatus)
        {
            bannerAd = null;
            bannerLoadState = "Start";
        }
        return bannerStatus;
    }

    /**
     * Same check for the cached Admob interstitial; a stale, failed or missing ad is cleared so
     * loadAppOpen can request a new one.
     */
    public boolean isAppOpenReady()
    {
        boolean adStatus= true;
        if(appOpenAd!=null && isInterstitialFresh() && appOpenLoadState.equals("Loaded"))
        {
            adStatus = true;
        }
        else
        {
            adStatus = false;

        }
        if(!adStatus) {
            appOpenAd = null;
            appOpenLoadState = "Start";
        }
        return adStatus;
    }

    /**
     * Same check for the preloaded banner-slot native, resetting it when it is not usable.
     */
    public boolean isNativeReady()
    {
        boolean nativeStatus= true;
        if(preloadedNativeAd!=null && isNativeFresh() && preloadedNativeState.equals("Loaded"))
        {
            nativeStatus = true;
        }
        else
        {
            nativeStatus = false;
        }
        if(!nativeStatus) {
            preloadedNativeAd = null;
            preloadedNativeState = "Start";
        }
        return nativeStatus;
    }

    /**
     * Loads an Admob interstitial into the static cache. It does nothing without network, while
     * another load is in flight, or when a fresh ad is already cached. With load type 0 the passed
     * id is replaced by the rotation.
     */
    public void loadAppOpen(Activity context, String appOpenId)
    {
        if (!Globals.isNetworkAvailable(context))
            return;

        if(appOpenLoadState.equals("Loading"))
        {
            return;
        }
        if(isAppOpenReady())
        {
            return;
        }

        // After isAppOpenReady the state is either "Start" or "Fail", so this check always starts
        // a load once the guards above pass.
        if(appOpenLoadState.equals("Start") || appOpenLoadState.equals("Fail"))
        {
            if(admobLoadAdIdsType == 0)
            {
                appOpenId = nextAdId(admobNetworkName,"I");
            }
            // The parameter shadows the field of the same name, so the chosen id is copied to the
            // field explicitly.
            this.appOpenId = appOpenId;
            AdRequest request = new AdRequest.Builder().build();
            appOpenLoadState = "Loading";
            // The result only fills the cache; showing happens later in showInterstitial.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(context, appOpenId, request, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    appOpenAd = interstitialAd;
                    appOpenLoadState = "Loaded";
                    appOpenLoadTime = new Date().getTime();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    appOpenAd = null;
                    appOpenLoadState = "Fail";
                    appOpenLoadTime = new Date().getTime();
                }
            });
        }

    }

    /**
     * Loads Admob interstitial slot 1 directly and shows it as soon as it arrives, bypassing the
     * cached ad. A load failure or the ad's dismissal fires the callback. When pendingAppOpenAd is
     * set, that ad is shown instead.
     */
    public void showInterstitialDialog(final int count, final Activity context) {
        if(!Globals.isNetworkAvailable(context))
        {
            showNextInterstitial(count,context);
            return;
        }

        // A new dialog per call; it stays up, and cannot be cancelled, until the load succeeds or
        // fails.
        final Dialog dialog = new Dialog(context, R.style.LoadingDialog);

        dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_loading, null));
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if(!dialog.isShowing())
        {
            dialog.show();
        }

        // On dismissal the callback fires, and a used pending ad is dropped.
        final FullScreenContentCallback dismissal = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                pendingAppOpenAd = null;
                dismissInterstitial();
            }
        };
        // With no pending ad, slot 1 is loaded fresh each time, and the cached appOpenAd is left
        // untouched.
        if(pendingAppOpenAd==null) {

            AdRequest request = new AdRequest.Builder().build();

            com.google.android.gms.ads.interstitial.InterstitialAd.load(context, admobInterstitialIds[1], request, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    interstitialAd.setFullScreenContentCallback(dismissal);
                    interstitialAd.show(context);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // A failed load still fires the callback, so the caller is never left waiting.
                    dismissInterstitial();
                }
            });
        }
        else
        {
            pendingAppOpenAd.setFullScreenContentCallback(dismissal);
            pendingAppOpenAd.show(context);
        }
    }

    /**
     * Picks the interstitial ids to preload: with load type 2 each network takes the first id from
     * its stored queue; otherwise the given id is used.
     */
    public void preloadInterstitials(Activity activity,String admobID, String facebookId)
    {
        preloadInterstitialIds(activity,
                admobLoadAdIdsType == 2 ? popAdId(admobNetworkName,"I","First") : admobID,
                facebookLoadAdIdsType == 2 ? popAdId(facebookNetworkName,"I","First") : facebookId);
    }

    /**
     * Preloads an Admob banner from slot 1 into bannerAd unless a load is running, a fresh banner
     * is ready, or the network check fails. The network name argument is not consulted.
     */
    public void preloadBanner(String networkName) {
        if(!bannerLoadState.equals("Loading") && !isBannerReady() && Globals.isNetworkAvailable(activity))
        {
            bannerAd = null;

            // isBannerReady has already reset a failed state to "Start", so in practice this
            // depends on appBannerPreLoad, which defaults to 1 when absent.
            if((prefs.getInt("appBannerPreLoad", 1)) == 1 && bannerLoadState.equals("Start") || (bannerLoadState.equals("Fail")))
            {
                adBannerId = admobBannerIds[1];
                if(adBannerId.isEmpty())
                {
                    return;
                }

                bannerLoadState = "Loading";
                final com.google.android.gms.ads.AdView banner = new com.google.android.gms.ads.AdView(activity);
                banner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                banner.setAdUnitId(adBannerId);
                AdRequest adRequest = new AdRequest.Builder().build();

                banner.loadAd(adRequest);

                banner.setAdListener(new com.google.android.gms.ads.AdListener() {

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        bannerAd = null;
                        bannerLoadState = "Fail";
                        bannerLoadTime = new Date().getTime();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();

                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        bannerLoadState = "Loaded";
                        bannerLoadTime = new Date().getTime();
                        // Only a successful load fills the cache that showAdmobBanner reuses.
                        bannerAd = banner;
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();

                    }
                });
            }
        }
    }

    /**
     * Preloads a native ad for nativeAdUnitId into the shared cache unless a load is running. It
     * loads when preloading is on and the state is "Start", or after any failure regardless of
     * that setting.
     */
    public void preloadNative() {
        if(nativeLoadState.equals("Loading"))
        {
            return;
        }
        // appNativePreLoad defaults to 1 when absent, and parseAppSettings also writes 1 for a
        // missing key.
        if (((prefs.getInt("appNativePreLoad", 1) == 1) && nativeLoadState.equals("Start")) || (nativeLoadState.equals("Fail")))
        {
            nativeLoadState = "Loading";

            AdLoader.Builder builderNative = new AdLoader.Builder(activity, nativeAdUnitId);
            builderNative.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                    nativeAd = unifiedNativeAd;
                    nativeLoadState = "Loaded";
                    nativeLoadTime = new Date().getTime();
                }
            }).withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    nativeAd = null;
                    nativeLoadState = "Fail";
                    nativeLoadTime = new Date().getTime();
                }
            }).withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Sets the native unit id, then preloads exactly as preloadNative does, skipping the load when
     * the id is null.
     */
    public void preloadNativeWithId(String nativeId) {
        nativeAdUnitId = nativeId;
        if(nativeLoadState.equals("Loading"))
        {
            return;
        }
        if (((prefs.getInt("appNativePreLoad", 1) == 1) && nativeLoadState.equals("Start")) || (nativeLoadState.equals("Fail")))
        {
            String unitId = nativeAdUnitId;
            if(unitId == null)
            {
                return;
            }
            nativeLoadState = "Loading";

            AdLoader.Builder builderNative = new AdLoader.Builder(activity, unitId);
            builderNative.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                    nativeAd = unifiedNativeAd;
                    nativeLoadState = "Loaded";
                    nativeLoadTime = new Date().getTime();
                }
            }).withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    nativeAd = null;
                    nativeLoadState = "Fail";
                    nativeLoadTime = new Date().getTime();
                }
            }).withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Preloads the banner-slot native from Admob native slot 1. It does nothing while loading,
     * when a fresh one is ready, or without network; an unusable cached ad has already been reset
     * to "Start" by isNativeReady.
     */
    public void preloadNativeBanner()
    {
        if(preloadedNativeState.equals("Loading") || isNativeReady())
        {
            return;
        }

        if (!Globals.isNetworkAvailable(activity))
            return;


        if((prefs.getInt("appNativePreLoad", 1) == 1) && preloadedNativeState.equals("Start") || preloadedNativeState.equals("Fail"))
        {
            preloadedNativeState = "Loading";

            AdLoader.Builder builderNative = new AdLoader.Builder(activity, admobNativeIds[1]);
            builderNative.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                    preloadedNativeAd = unifiedNativeAd;
                    preloadedNativeState = "Loaded";
                    preloadedNativeLoadTime = new Date().getTime();
                }
            }).withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    preloadedNativeAd = null;
                    preloadedNativeState = "Fail";
                    preloadedNativeLoadTime = new Date().getTime();
                }
            }).withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Entry point for banners; the ids become the defaults that rotation may replace.
     */
    public void showBanner(ViewGroup container, String adBannerId, String facebookBannerId) {
        showBannerSequence(container,adBannerId,facebookBannerId);
    }

    /**
     * Entry point for interstitials without a click threshold or forced sequence, so every call
     * goes through the configured platform sequence.
     */
    public void showInterstitialWithCallback(final int count, final Context context,DismissCallback appInterCallback)
    {
        showInterstitialSequence(count,context,appInterCallback,0,"");
    }

    /**
     * Routes a banner to Admob (as a native placeholder when showNativeBannerAd is "1"), Facebook
     * or the custom list. The ids are rotated first where the load type asks for it, and disabled
     * or unknown platforms fall through to the next one.
     */
    public void showBannerPlatform(String platform, ViewGroup container)
    {
        if(platform.equals(admobNetworkName) && admobShowAdStatus == 1)
        {
            if(showNativeBannerAd.equals("1"))
            {
                showAdmobNativeBannerPlaceholder(container);
            }
            else
            {
                // Rotation applies to load types 0 and 2 or the literal id "random", but never to
                // an empty id or "na", so "na" keeps Admob banners off.
                if((admobLoadAdIdsType == 0 || admobLoadAdIdsType == 2 || adBannerId.equals("random")) && !adBannerId.isEmpty() && !adBannerId.equalsIgnoreCase("na"))
                {
                    adBannerId = nextAdId(admobNetworkName,"B");
                }
                showAdmobBanner(container);
            }
        }
        else if(platform.equals(facebookNetworkName) && facebookShowAdStatus == 1)
        {
            if((facebookLoadAdIdsType == 0 || facebookLoadAdIdsType == 2 || facebookBannerId.equals("random")) && !facebookBannerId.isEmpty())
            {
                facebookBannerId = nextAdId(facebookNetworkName,"B");
            }
            showFacebookBanner(container);
        }
        else if(platform.equals(customNetworkName) && customShowAdStatus == 1)
        {
            showCustomBanner(container);
        }
        else {
            showNextBanner(container);
        }
    }

    /**
     * Note the argument order: bgColor comes before adType here but after admobNativeId in
     * showNativeSequence.
     */
    public void showNative(final ViewGroup container, final String bgColor, final String adType, String admobNativeId, String facebookNativeId, final int rad) {
        Log.e("===","showNative");
        showNativeSequence(container,adType,admobNativeId,bgColor,facebookNativeId,rad);
    }

    /**
     * Sizes the container (40 percent of screen height for type "1"), inflates a hidden
     * placeholder for the chosen layout, then runs the native-banner sequence, whose Admob methods
     * inflate their own layout over it.
     */
    public void showNativeBanner(final ViewGroup container, final String bgColor, final String adType, String admobNativeId, String facebookNativeId) {

            LayoutInflater inflater = activity.getLayoutInflater();
            View adContainer = inflater.inflate(R.layout.native_ad_medium, null);
            if (adType.equals("1")) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((activity.getResources().getDisplayMetrics().heightPixels * 40) / 100));
                container.setLayoutParams(layoutParams);
                inflater = activity.getLayoutInflater();
                adContainer = inflater.inflate(R.layout.native_ad_medium, null);

            } else if (adType.equals("2")) {
                inflater = activity.getLayoutInflater();
                adContainer = inflater.inflate(R.layout.native_ad_small, null);

            } else if (adType.equals("3")) {
                inflater = activity.getLayoutInflater();
                adContainer = inflater.inflate(R.layout.medium_ad_admob_exit, null);

            }
            adContainer.findViewById(R.id.bgLayout).setBackgroundColor(Color.parseColor("#" + bgColor));
            View unifiedNativeAdView = (NativeAdView) adContainer.findViewById(R.id.unified_admob);
            container.removeAllViews();
            container.addView(adContainer);
            unifiedNativeAdView.setVisibility(View.INVISIBLE);
            showNativeSequenceWithIds(container, adType, admobNativeId, bgColor, facebookNativeId);
    }

    /**
     * Runs an interstitial request. It stores the callback, applies the click threshold (off-count
     * requests get a custom ad or an immediate callback), builds the platform list and tries its
     * head. A non-empty adsName replaces the configured sequence and forces fixed order.
     */
    public void showInterstitialSequence(final int count, final Context context, DismissCallback appInterCallback, int clickCount, String adsName)
    {
        AdManager.appInterCallback = appInterCallback;
        // Pre-increment from -1 makes the first request 0, and 0 modulo any threshold is 0, so the
        // first request always reaches the network path.
        int requestCount = ++interstitialRequestCount;

        if(adShowStatus == 0)
        {
            if(appInterCallback!=null)
            {
                appInterCallback.onClosed();
                AdManager.appInterCallback = null;
            }
            return;
        }

        if(clickCount != 0)
        {
            // Only every clickCount-th request shows a network ad. With clickCount 4, requests 0,
            // 4 and 8 go on, while 1 to 3 and 5 to 7 get the custom fallback.
            if((((requestCount%clickCount) != 0)))
            {
                // The custom fill-in needs CustomAdsInterstitial "1" and Admob slot 1 not "na";
                // the callback is then handed to AdDetailActivity.start instead of being fired
                // here.
                if(customAdsInterstitial.equals("1")  && !(admobInterstitialIds[1].equalsIgnoreCase("na")))
                {
                    AdInfo ad = AdManager.getInstance(activity).getAdItem("Interstitial");
                    if(ad!=null)
                    {
                        try
                        {
                            AdDetailActivity.start(activity, AdManager.appInterCallback,ad);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else {
                        if(AdManager.appInterCallback!=null)
                        {
                            AdManager.appInterCallback.onClosed();
                            AdManager.appInterCallback = null;
                        }
                    }
                }
                else
                {
                    if(AdManager.appInterCallback!=null)
                    {
                        AdManager.appInterCallback.onClosed();
                        AdManager.appInterCallback = null;
                    }

                }
                return;
            }
        }

        // The sequence counter advances only for requests that pass the threshold, so alternation
        // follows ads attempted, not clicks.
        interstitialSequenceCount++;
        int howShow = prefs.getInt("app_howShowAdInterstitial", 0);
        String platformSequence = prefs.getString("app_adPlatformSequenceInterstitial", "");
        String alernateAdShow = prefs.getString("app_alernateAdShowInterstitial", "");
        if (!adsName.isEmpty()) {
            howShow = 0;
        } else {
            adsName = platformSequence;
        }
        interstitialPlatforms = new ArrayList<>();
        // Fixed order uses the sequence as given, for example "Admob,Facebookaudiencenetwork"
        // tries Admob first.
        if (howShow == 0 && !adsName.isEmpty()) {
            String[] sequence = adsName.split(",");
            for (int i = 0; i < sequence.length; i++) {
                interstitialPlatforms.add(sequence[i]);
            }
        } else if (howShow == 1 && !alernateAdShow.isEmpty()) {
            String[] sequence = alernateAdShow.split(",");
            //show alternate Ads
            for (int i = 0; i <= 10; i++) {
                // Alternate mode puts entry (counter modulo length) first; only the first eleven
                // entries can be matched by this loop. With "Admob,Facebookaudiencenetwork" and
                // counter 1, Facebook leads.
                if (((interstitialSequenceCount % sequence.length) == i)) {
                    interstitialPlatforms.add(sequence[i]);
                }
            }
            //show main sequence Ads
            String[] defaultSequence = adsName.split(",");
            // The main sequence is appended after the alternate pick, leaving out entries equal to
            // that pick. Alternate "Admob,MyCustomAds", main
            // "Admob,Facebookaudiencenetwork,MyCustomAds" and counter 1 give MyCustomAds, Admob,
            // Facebookaudiencenetwork.
            for (int i = 0; i < defaultSequence.length; i++) {
                if(interstitialPlatforms.size() !=0 &&!interstitialPlatforms.get(0).equals(defaultSequence[i]))
                {
                    interstitialPlatforms.add(defaultSequence[i]);
                }
            }

        } else {
            // With no usable sequence, the callback fires at once so the caller continues.
            if(AdManager.appInterCallback!=null)
            {
                AdManager.appInterCallback.onClosed();
                AdManager.appInterCallback = null;
            }
        }

        if(interstitialPlatforms.size() !=0)
        {
            showInterstitial(count, interstitialPlatforms.get(0), context);
        }
    }

    /**
     * Starts background loads for the Admob and Facebook interstitials when ads are on and each
     * network is enabled. An empty or "na" Admob id is skipped, as is a Facebook id equal to the
     * one already requested.
     */
    public void preloadInterstitialIds(Activity activity,String appOpenID,String facebookId)
    {
        if(adShowStatus == 0)
        {
            return;
        }

        if(admobShowAdStatus == 1 && !appOpenID.isEmpty() && !appOpenID.equalsIgnoreCase("na"))
        {
            loadAppOpen(activity,appOpenID);
        }

        if(facebookShowAdStatus == 1 && !facebookId.isEmpty() && !interstitialId.equals(facebookId))
        {
            loadFacebookInterstitial(activity,facebookId);
        }


    }

    /**
     * Stores the banner ids, advances the banner counter and builds the platform list in fixed or
     * alternate order, with the same rules as the interstitial sequence, then tries the head. The
     * ids are stored even when ads are off.
     */
    public void showBannerSequence(ViewGroup container, String admobBannerId, String facebookBannerId)
    {
        this.adBannerId = admobBannerId;
        this.facebookBannerId = facebookBannerId;
        if(adShowStatus == 0)
        {
            return;
        }
        // The counter starts at -1, so the first banner uses alternate entry 0.
        bannerCount++;
        int howShow = prefs.getInt("app_howShowAdBanner", 0);
        String platformSequence = prefs.getString("app_adPlatformSequenceBanner", "");
        String alernateAdShow = prefs.getString("app_alernateAdShowBanner", "");
        bannerPlatforms = new ArrayList<>();
        if (howShow == 0 && !platformSequence.isEmpty()) {
            String[] sequence = platformSequence.split(",");
            for (int i = 0; i < sequence.length; i++) {
                bannerPlatforms.add(sequence[i]);
            }
        } else if (howShow == 1 && !alernateAdShow.isEmpty()) {
            String[] sequence = alernateAdShow.split(",");
            //show alternate Ads
            for (int i = 0; i <= 10; i++) {
                // Only the entry at counter modulo length is picked, and the main sequence fills
                // in behind it without repeating that entry.
                if (((bannerCount % sequence.length) == i)) {
                    bannerPlatforms.add(sequence[i]);
                }
            }
            //show main sequence Ads
            String[] defaultSequence = platformSequence.split(",");
            for (int i = 0; i < defaultSequence.length; i++) {
                if(bannerPlatforms.size() !=0 &&!bannerPlatforms.get(0).equals(defaultSequence[i]))
                {
                    bannerPlatforms.add(defaultSequence[i]);
                }
            }
        }

        if(bannerPlatforms.size() !=0)
        {
            showBannerPlatform(bannerPlatforms.get(0),container);
        }
    }

    /**
     * Same sequence building for full native placements, but it also requires network availability
     * and dispatches through showNativePlatform.
     */
    public void showNativeSequence(ViewGroup container, String adType, String admobNativeId, String bgColor, String facebookNativeId, int rad)
    {
        nativeAdUnitId = admobNativeId;
        Log.e("===", admobNativeId);
        facebookNativeAdId = facebookNativeId;
        // Without network, or with ads off, the native counter does not advance and nothing is
        // shown.
        if(adShowStatus != 0 && Globals.isNetworkAvailable(activity))
        {
            nativeCount++;
            int howShow = prefs.getInt("app_howShowAdNative", 0);
            String platformSequence = prefs.getString("app_adPlatformSequenceNative", "");
            String alernateAdShow = prefs.getString("app_alernateAdShowNative", "");
            nativePlatforms = new ArrayList<>();
            if (howShow == 0 && !platformSequence.isEmpty()) {
                String[] sequence = platformSequence.split(",");
                for (int i = 0; i < sequence.length; i++) {
                    nativePlatforms.add(sequence[i]);
                }
            } else if (howShow == 1 && !alernateAdShow.isEmpty()) {
                String[] sequence = alernateAdShow.split(",");
                //show alternate Ads
                for (int i = 0; i <= 10; i++) {
                    if (((nativeCount % sequence.length) == i)) {
                        nativePlatforms.add(sequence[i]);
                    }
                }
                //show main sequence Ads
                String[] defaultSequence = platformSequence.split(",");
                for (int i = 0; i < defaultSequence.length; i++) {
                    if(nativePlatforms.size() !=0 &&!nativePlatforms.get(0).equals(defaultSequence[i]))
                    {
                        nativePlatforms.add(defaultSequence[i]);
                    }
                }
            }

            if(nativePlatforms.size() !=0)
            {
                showNativePlatform(nativePlatforms.get(0),container,adType,bgColor,rad);
            }
        }
    }

    /**
     * Native-banner variant of the sequence builder; it skips the network check and dispatches
     * through dispatchNativeBanner.
     */
    public void showNativeSequenceWithIds(ViewGroup container, String adType, String admobNativeId, String bgColor, String facebookNativeId)
    {
        nativeAdUnitId = admobNativeId;
        facebookNativeAdId = facebookNativeId;
        if(adShowStatus == 0)
        {
            return;
        }
        nativeCount++;
        int howShow = prefs.getInt("app_howShowAdNative", 0);
        String platformSequence = prefs.getString("app_adPlatformSequenceNative", "");
        String alernateAdShow = prefs.getString("app_alernateAdShowNative", "");
        nativePlatforms = new ArrayList<>();
        if (howShow == 0 && !platformSequence.isEmpty()) {
            String[] sequence = platformSequence.split(",");
            for (int i = 0; i < sequence.length; i++) {
                nativePlatforms.add(sequence[i]);
            }
        } else if (howShow == 1 && !alernateAdShow.isEmpty()) {
            String[] sequence = alernateAdShow.split(",");
            //show alternate Ads
            for (int i = 0; i <= 10; i++) {
                if (((nativeCount % sequence.length) == i)) {
                    nativePlatforms.add(sequence[i]);
                }
            }
            //show main sequence Ads
            String[] defaultSequence = platformSequence.split(",");
            for (int i = 0; i < defaultSequence.length; i++) {
                if(nativePlatforms.size() !=0 &&!nativePlatforms.get(0).equals(defaultSequence[i]))
                {
                    nativePlatforms.add(defaultSequence[i]);
                }
            }
        }

        if(nativePlatforms.size() !=0)
        {
            dispatchNativeBanner(nativePlatforms.get(0),container,adType,bgColor);
        }
    }

    /**
     * Returns the custom ad to show for a format, or null. Ads whose comma-separated format list
     * contains the exact type are collected in list order, and the one at (shown count modulo
     * matches) is chosen; with three matches and four banners shown, index 1 is returned.
     */
    public AdInfo getAdItem(String adtype) {

        // An empty cache is reloaded on every call, so an empty stored list costs a preferences
        // read each time.
        if(adItems.size() == 0)
        {
            adItems = loadAdvertiseList();
        }

        List<AdInfo> ads = new ArrayList<>();
        if(adItems.size() != 0)
        {
            for(int i = 0; i< adItems.size(); i++)
            {
                String adv_type = adItems.get(i).getAdFormat();
                if(!adv_type.isEmpty())
                {

                    // The match is exact per token: "Banner,Native" matches "Native", but "Banner,
                    // Native" does not, since the space stays in the token.
                    List<String> appadvtype = Arrays.asList(adv_type.split(","));
                    if(appadvtype.contains(adtype))
                    {
                        ads.add(adItems.get(i));
                    }
                }
            }
        }

        // Unknown types keep 0 and always get the first match.
        int shownads = 0;

        switch (adtype)
        {
            case "Native":
                shownads = nativeShownCount;
                break;
            case "Interstitial":
                shownads = interstitialShownCount;
                break;
            case "AppOpen":
                shownads = appOpenShownCount;
                break;
            case "Banner":
                shownads = bannerShownCount;
                break;
            case "NativeBanner":
                shownads = nativeBannerShownCount;
                break;
        }

        AdInfo ad = null;

        if(ads.size() != 0)
        {
            // Only j equal to the remainder matches, and that remainder is always below the list
            // size.
            for(int j = 0; j<= ads.size(); j++)
            {
                if((shownads%(ads.size()) == j))
                {
                    ad = ads.get(j);
                }
            }
        }


        return ad;

    }

    /**
     * Parses the cached configuration without notifying anyone, after resetting the id rotation
     * counters so rotation restarts from the beginning. Parse errors are swallowed, and with no
     * cached response the static defaults remain.
     */
    public void loadLocalConfig() {

        String response = prefs.getString("response", "");

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("count_admob_B", 0);
        editor.putInt("count_admob_I", 0);
        editor.putInt("count_admob_N", 0);

        editor.putInt("count_facebook_B", 0);
        editor.putInt("count_facebook_NB", 0);
        editor.putInt("count_facebook_I", 0);
        editor.putInt("count_facebook_N",0);
        editor.commit();

        if(!response.isEmpty())
        {
            try {
                JSONObject jsonObject = new JSONObject(response);
                parseAppSettings(jsonObject);
            }
            catch (Exception e) {
            }
        }

    }

}
