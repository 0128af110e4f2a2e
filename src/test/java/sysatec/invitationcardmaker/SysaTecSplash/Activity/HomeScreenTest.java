/*
 * Tests the launcher screen against a local HTTP server (SplashServer) that serves the more-apps
 * JSON files from a directory, with SplashApi.baseUrl pointed at it. MainActivity fetches the list
 * off the main thread, caches the JSON and the fetch time in the splash_pref preferences, and
 * fills a grid from its static name, link and icon lists. Each test therefore clears those lists,
 * and waits by polling while idling the main looper. The helpers seed the cache with a chosen age,
 * take the device offline, read the grid's names and search the view tree for shown text.
 */
package sysatec.invitationcardmaker.SysaTecSplash.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import splashkit.moreapps.common.util.SplashApi;
import splashserver.SplashServer;
import sysatec.invitationcardmaker.Activity.My_Creation_Activity;
import sysatec.invitationcardmaker.R;

/**
 * The home screen with the splash stand-in serving stubs/splash-data on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * A one-app list in the served format, used as the cached copy; it differs from the server's
     * three apps, so the grid shows which source was used.
     */
    static final String CACHED = "{\"data\":[{\"application_name\":\"Cached App\",\"application_link\":\"market://details?id=cached\",\"icon\":\"c.png\"}]}";
    HttpServer server;

    @Before
    public void startSplashServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into the base URL; the
        // static lists are cleared because they outlive each activity.
        server = SplashServer.start(0, new File("stubs/splash-data"));
        SplashApi.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        MainActivity.appNames.clear();
        MainActivity.appLinks.clear();
        MainActivity.iconUrls.clear();
    }

    @After
    public void stopSplashServer() {
        server.stop(0);
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds, idling the main looper each round so
     * results posted from the fetch thread reach the views; on timeout it returns quietly and
     * leaves the next assertion to fail.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    static SharedPreferences splashPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("splash_pref", Context.MODE_PRIVATE);
    }

    /**
     * Stores the JSON with a fetch time ageMillis in the past, in dd-MM-yyyy HH:mm:ss form, so the
     * test controls whether the cache counts as fresh.
     */
    static void cache(String json, long ageMillis) {
        splashPrefs().edit().putString("splash1_json", json).putString("time_of_get_app_splash",
                new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - ageMillis))).commit();
    }

    /**
     * No active network makes the screen treat the device as offline.
     */
    static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /**
     * Waits for the adapter, then builds each cell through getView and joins the names with
     * semicolons, for example Cached App; for the one-app cache.
     */
    static String gridNames(final MainActivity activity) throws Exception {
        final GridView grid = activity.findViewById(R.id.gvMoreApps);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getAdapter() != null;
            }
        });
        StringBuilder names = new StringBuilder();
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            names.append(((TextView) cell.findViewById(R.id.tv_app_name)).getText()).append(';');
        }
        return names.toString();
    }

    /**
     * A depth-first search for a TextView with exactly this text; it is true only if that view is
     * shown, meaning it and all its ancestors are visible and attached.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launcherShowsStartAlbumAndTheServedApps() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The three names are the apps in stubs/splash-data, in the order served; the fetch also
        // saves the JSON and a time stamp.
        assertEquals("Party Planner;Greeting Cards;Photo Frames;", gridNames(activity));
        assertTrue(splashPrefs().getString("splash1_json", "").contains("Party Planner"));
        assertFalse(splashPrefs().getString("time_of_get_app_splash", "").isEmpty());
        assertTrue(activity.findViewById(R.id.start).isShown());
        assertTrue(activity.findViewById(R.id.album).isShown());
        View root = activity.getWindow().getDecorView();
        assertTrue(shows(root, "Start") && shows(root, "Album"));
        // The Facebook stand-in answers no fill: the native container stays, the banner is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.native_ad_container).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.banner_layout).getVisibility());

        // The start's picture of the home screen.
        ShadowLooper.idleMainLooper();
        // Uses the root's size after layout; NATIVE graphics mode makes the draw produce real
        // pixels, which are written to target/home.png.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void cachedListRules() throws Exception {
        // Younger than 6 hours: shown, with no fetch.
        cache(CACHED, 5 * 3600000L + 3000000L);
        assertEquals("Cached App;", gridNames(Robolectric.buildActivity(MainActivity.class).setup().get()));
        Thread.sleep(200);
        assertEquals(CACHED, splashPrefs().getString("splash1_json", ""));

        // Older, online: fetched again.
        cache(CACHED, 6 * 3600000L);
        assertEquals("Party Planner;Greeting Cards;Photo Frames;", gridNames(Robolectric.buildActivity(MainActivity.class).setup().get()));

        // Older, offline: shown as it is, and the banner layout replaces the native ad.
        cache(CACHED, 7 * 3600000L);
        offline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Cached App;", gridNames(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.native_ad_container).getVisibility());
    }

    @Test
    public void emptyOrFailedFetchKeepsWhatWasThere() throws Exception {
        // An empty temp directory for the server, so the app's file is not found at first and is
        // written in place between launches later.
        File data = Files.createTempDirectory("splash").toFile();
        server.stop(0);
        server = SplashServer.start(0, data);
        SplashApi.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";

        // Not served: the cache and its time stay.
        cache(CACHED, 8 * 3600000L);
        String time = splashPrefs().getString("time_of_get_app_splash", "");
        Robolectric.buildActivity(MainActivity.class).setup();
        Thread.sleep(300);
        assertEquals(CACHED, splashPrefs().getString("splash1_json", ""));
        assertEquals(time, splashPrefs().getString("time_of_get_app_splash", ""));

        // Served with an empty "data" array: stored, and the earlier list is kept.
        MainActivity.appNames.add("Earlier App");
        Files.write(new File(data, AppConfig.appCode + ".json").toPath(), "{\"data\":[]}".getBytes());
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return splashPrefs().getString("splash1_json", "").equals("{\"data\":[]}");
            }
        });
        assertEquals("{\"data\":[]}", splashPrefs().getString("splash1_json", ""));
        assertEquals("[Earlier App]", MainActivity.appNames.toString());

        // Served empty: stored once, and not asked for again.
        Files.write(new File(data, AppConfig.appCode + ".json").toPath(), new byte[0]);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return splashPrefs().getString("splash1_json", "").isEmpty();
            }
        });
        Files.write(new File(data, AppConfig.appCode + ".json").toPath(), CACHED.getBytes());
        Thread.sleep(300);
        assertEquals("", splashPrefs().getString("splash1_json", ""));
    }

    @Test
    public void tappingAnAppOpensItsLink() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        gridNames(activity);
        GridView grid = activity.findViewById(R.id.gvMoreApps);
        // Position 1 is the second served app, and its link opens as an ACTION_VIEW intent.
        grid.performItemClick(null, 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.example.greetingcards", opened.getDataString());

        // With checkActivities on, the market intent for item 0 resolves to nothing, so the screen
        // shows its Google Play toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        grid.performItemClick(null, 0, 0);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.album).performClick();
        assertEquals(My_Creation_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backWithAppsOpensTheExitScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        gridNames(activity);
        // With apps loaded, back finishes the home screen and starts BackActivity, which shows the
        // same three apps from the static lists.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        Intent exit = shadowOf(activity).getNextStartedActivity();
        assertEquals(BackActivity.class.getName(), exit.getComponent().getClassName());

        BackActivity back = Robolectric.buildActivity(BackActivity.class, exit).setup().get();
        GridView apps = back.findViewById(R.id.gv_back_apps);
        assertEquals(3, apps.getAdapter().getCount());
        // Item 2 opens the third app's link; both Exit and back finish the exit screen, and back
        // is checked on a fresh instance.
        apps.performItemClick(null, 2, 2);
        assertEquals("market://details?id=com.example.photoframes", shadowOf(back).getNextStartedActivity().getDataString());
        back.findViewById(R.id.btn_exit).performClick();
        assertTrue(back.isFinishing());
        back = Robolectric.buildActivity(BackActivity.class, exit).setup().get();
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }

    @Test
    public void backWithoutAppsNeedsASecondPress() throws Exception {
        // Offline, no apps load, so back follows the double-press rule: the first press only shows
        // the hint.
        offline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertTrue(shows(activity.getWindow().getDecorView(), "click BACK again to exit"));
        // Idling 2100 ms lets the first press expire, so the next press counts as a first press
        // again; only the third press, coming right after, finishes the screen, and no exit screen
        // starts.
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
