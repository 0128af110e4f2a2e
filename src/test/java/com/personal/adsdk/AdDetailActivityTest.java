/*
 * Drives AdDetailActivity, the full-screen custom interstitial, through its static start method
 * and Robolectric. open() calls start with the shared DismissCallback and an AdInfo, then builds
 * the activity from the intent that start queued on the host, so each test sees the screen as it
 * is launched. The static step field picks the layout for each launch, and interstitialShownCount
 * counts the screens shown. AdKitTestBase resets both before every test, which is why the layout
 * order in the first test is predictable.
 */
package com.personal.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The custom interstitial screen. */
@RunWith(RobolectricTestRunner.class)
public class AdDetailActivityTest extends AdKitTestBase {

    /**
     * Counts callback calls, so the tests can check that it fires exactly once on closing and
     * never on download.
     */
    private int closed;
    private final DismissCallback callback = () -> closed++;

    /**
     * The link goes into the package-name field. A URL there is treated as a web link and anything
     * else as a store package, as downloadOpensTheLinkOrTheStore checks.
     */
    private AdInfo info(String name, String link, String rating) {
        AdInfo info = new AdInfo();
        info.setAppName(name);
        info.setAppPackageName(link);
        info.setAppLogo(logoUrl);
        info.setAppBanner(bannerUrl);
        info.setAppShortDescription("A puzzle a day");
        info.setAppRating(rating);
        info.setAppDownload("10K");
        return info;
    }

    private AdDetailActivity open(AdInfo info) {
        AdDetailActivity.start(activity, callback, info);
        // nextStarted pops the intent that start queued on the host, so each open() builds from
        // its own launch intent.
        return Robolectric.buildActivity(AdDetailActivity.class, nextStarted(activity)).setup().get();
    }

    private static String text(AdDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void showsItsThreeLayoutsInTurnWithTheAdsTextsAndImages() throws Exception {
        // Four launches in a row cycle through three layouts and wrap, so the fourth shows
        // lay_middle again. The button text follows the layout, with Install only on lay_header.
        int[] marks = {R.id.lay_middle, R.id.lay_header, R.id.lay_slide_panel, R.id.lay_middle};
        String[] buttons = {"Download", "Install", "Download", "Download"};
        for (int i = 0; i < marks.length; i++) {
            // The title is cut at the slash, so "Puzzle Quest/Free" shows as "Puzzle Quest".
            AdDetailActivity detail = open(info("Puzzle Quest/Free", "com.example.puzzle", "4.5"));

            assertNotNull("layout " + i, detail.findViewById(marks[i]));
            assertEquals("Puzzle Quest", text(detail, R.id.txt_title));
            assertEquals("A puzzle a day", text(detail, R.id.txt_description));
            assertEquals("4.5", text(detail, R.id.txt_rating));
            assertEquals(4.5f, ((RatingBar) detail.findViewById(R.id.all_rating)).getRating(), 0.01f);
            assertEquals("10K", text(detail, R.id.txt_category));
            assertEquals(buttons[i], text(detail, R.id.txt_download));
            assertEquals(View.VISIBLE, detail.findViewById(R.id.lay_install).getVisibility());
            assertNotNull(awaitImage(detail.findViewById(R.id.img_icon)));
            assertNotNull(awaitImage((ImageView) detail.findViewById(R.id.img_banner)));
            // the delayed reveals find every view they animate
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertFalse(detail.isFinishing());
        }
        // Each of the four launches was counted once, and none of them touched the callback.
        assertEquals(4, AdManager.interstitialShownCount);
        assertEquals(0, closed);
    }

    @Test
    public void downloadOpensTheLinkOrTheStore() {
        // A URL link shows "Play Now", hides the install row, and opens the URL itself with
        // ACTION_VIEW.
        AdDetailActivity web = open(info("Quiz Time", "https://games.example/quiz", "4.0"));
        assertEquals("Play Now", text(web, R.id.txt_download));
        assertEquals(View.GONE, web.findViewById(R.id.lay_install).getVisibility());
        web.findViewById(R.id.txt_download).performClick();
        Intent link = nextStarted(web);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://games.example/quiz", link.getDataString());

        AdDetailActivity app = open(info("Puzzle Quest", "com.example.puzzle", "4.0"));
        app.findViewById(R.id.txt_download).performClick();
        assertEquals("market://details?id=com.example.puzzle", nextStarted(app).getDataString());

        onlyABrowserFor("com.example.puzzle");
        app.findViewById(R.id.txt_download).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.puzzle", nextStarted(app).getDataString());
        // Neither download path closes the screen or fires the callback.
        assertEquals(0, closed);
    }

    @Test
    public void closeAndTheRatingRowFireTheCallbackOnce() {
        AdDetailActivity detail = open(info("Puzzle Quest", "com.example.puzzle", "4.0"));
        // The rating row is clicked on a screen that is already finishing; the callback must still
        // fire only once.
        detail.findViewById(R.id.btn_close).performClick();
        detail.findViewById(R.id.lay_rating).performClick();
        assertTrue(detail.isFinishing());
        assertEquals(1, closed);

        AdDetailActivity again = open(info("Puzzle Quest", "com.example.puzzle", "4.0"));
        // The rating row on its own also closes the screen and fires the callback.
        again.findViewById(R.id.lay_rating).performClick();
        assertTrue(again.isFinishing());
        assertEquals(2, closed);
    }

    @Test
    public void anAdWhoseRatingIsNotANumberClosesTheScreenAndStillFiresTheCallback() {
        // A rating that does not parse as a number ends the screen during setup and still fires
        // the callback.
        AdDetailActivity detail = open(info("Puzzle Quest", "com.example.puzzle", "N/A"));

        assertTrue(detail.isFinishing());
        assertEquals(1, closed);
        // not counted as shown, and the next launch still gets the first layout
        assertEquals(0, AdManager.interstitialShownCount);
        assertEquals(0, AdDetailActivity.step);
    }
}
