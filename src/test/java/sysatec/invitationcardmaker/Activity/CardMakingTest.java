/*
 * Drives the invitation-card flow under Robolectric: the home screen's storage permission request,
 * the category grid, the frame choice, the title and message pickers, the details form with its
 * gallery photo, the card editor's tools, and saving and sharing. Each test starts one screen with
 * Robolectric.buildActivity and follows the app onward with Screens.next, which checks the class
 * of the last started intent and builds that screen from it. The screens share state through
 * static fields of the app's activities. The @Before method clears the details cache, and tests
 * set FirstActivity.selectedCardType or SelectCardActivity.selectedBitmap themselves before
 * building a screen that reads them.
 */
package sysatec.invitationcardmaker.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sysatec.invitationcardmaker.Screens.next;
import static sysatec.invitationcardmaker.Screens.openAssets;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import sysatec.invitationcardmaker.R;
import sysatec.invitationcardmaker.Screens;
import sysatec.invitationcardmaker.SysaTecSplash.Activity.MainActivity;
import utils.AppConstants;

/**
 * From the home screen's Start to a shared card, each step through the app's own screens.
 */
@RunWith(RobolectricTestRunner.class)
public class CardMakingTest {
    /**
     * Both storage permissions, in the order the home screen requests them, because
     * assertArrayEquals compares order too; index 0 is the one whose rationale flag the tests
     * toggle.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Clears the static details cache so each test starts like a first-time user; without it, a
     * test run after detailsGoOntoTheCard would see that test's saved fields and photo.
     */
    @Before
    public void newUser() {
        EnterDetailsActivity.previousCardData = null;
        EnterDetailsActivity.cachedCardBitmap = null;
        EnterDetailsActivity.detailsBitmap = null;
    }

    /**
     * Grants both storage permissions on the application shadow, so screens that check them go
     * ahead instead of asking.
     */
    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    /**
     * Reads the current text of the TextView or EditText with this id; it throws
     * ClassCastException if the view is not a TextView, and NullPointerException if the id is not
     * in the layout.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens the card editor directly and skips the earlier screens: it sets the two static fields
     * the editor reads (category 0 and a blank 300 by 400 frame) and passes the details as extras.
     * The venue is always empty, and from is the only field the caller picks, so callers can test
     * both the shown and the hidden From line.
     */
    static CardActivity card(String from) {
        FirstActivity.selectedCardType = 0;
        SelectCardActivity.selectedBitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardActivity.class)
                .putExtra("sTitle", "Party").putExtra("sMessage", "Come along").putExtra("sTo", "Ann")
                .putExtra("sFrom", from).putExtra("sData", "1 May").putExtra("sTime", "6 pm").putExtra("sVanue", "");
        // setup() runs create, start, post-create, resume and visible, so the layout exists when
        // the caller looks up views.
        return Robolectric.buildActivity(CardActivity.class, intent).setup().get();
    }

    @Test
    public void startAsksForStorageThenOpensTheCategories() {
        // Built through the full lifecycle with no permission granted, so Start takes the request
        // path.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);
        home.findViewById(R.id.start).performClick();
        // Robolectric records a permission request as a started intent with this action, so the
        // next started intent is the request itself, not a screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        // 2000 is the request code the app passes; the result calls below use the same code so the
        // activity's handler accepts them.
        assertEquals(2000, shadow.getLastRequestedPermission().requestCode);
        assertArrayEquals(STORAGE, shadow.getLastRequestedPermission().requestedPermissions);

        // Denied while a rationale can be shown: a dialog whose OK asks again.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        // -1 is PackageManager.PERMISSION_DENIED for both permissions; with the rationale flag
        // true, the handler shows a dialog instead of a toast.
        home.onRequestPermissionsResult(2000, STORAGE, new int[]{-1, -1});
        // The request recorded before the dialog is kept so the next assertion can tell a new
        // request from the old one.
        ShadowActivity.PermissionsRequest first = shadow.getLastRequestedPermission();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the OK click posted, so the repeated request is recorded before the
        // check.
        ShadowLooper.idleMainLooper();
        assertNotSame(first, shadow.getLastRequestedPermission());

        // Denied for good: the settings toast.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], false);
        // The first permission is denied and the second granted (0); one refusal is enough, and
        // with no rationale to show, the handler falls back to the settings toast.
        home.onRequestPermissionsResult(2000, STORAGE, new int[]{-1, 0});
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());

        // With both permissions granted, Start skips the request and opens the category screen at
        // once.
        grantStorage();
        home.findViewById(R.id.start).performClick();
        FirstActivity categories = next(home, FirstActivity.class);

        // The banner slot is only checked to be a ViewGroup, so the test does not depend on any ad
        // loading.
        assertTrue(categories.findViewById(R.id.bannerad) instanceof ViewGroup);
        // Back from the categories starts MainActivity, which next reads from the categories'
        // queue; the same instance is then still used for the album button.
        categories.onBackPressed();
        next(categories, MainActivity.class);
        categories.findViewById(R.id.album).performClick();
        next(categories, My_Creation_Activity.class);
    }

    @Test
    public void eachCategoryOpensItsFrames() {
        // One category screen serves all nine clicks; next consumes each queued intent, so the
        // queue is empty again before the following click.
        FirstActivity categories = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Index i in ids matches index i in folders and is the value the click must store in
        // selectedCardType; the folder names are spelled as the app's asset folders are,
        // enagegement included.
        int[] ids = {R.id.iv_general, R.id.iv_birthday, R.id.iv_anniversary, R.id.iv_wedding, R.id.iv_enagegement,
                R.id.iv_party, R.id.iv_babyshower, R.id.iv_reunion, R.id.iv_houseparty};
        String[] folders = {"general", "birthday", "anniversary", "wedding", "enagegement", "party", "babyshower", "reunion", "houseparty"};
        for (int i = 0; i < ids.length; i++) {
            // Reset to -1 so the assertion below proves this click set the type, not an earlier
            // one.
            FirstActivity.selectedCardType = -1;
            // The even ones go through the interstitial, whose callback fires at once with no ad config.
            categories.findViewById(ids[i]).performClick();
            SelectCardActivity frames = next(categories, SelectCardActivity.class);
            assertEquals(i, FirstActivity.selectedCardType);
            GridView grid = frames.findViewById(R.id.gridview);
            // The frames adapter lists asset paths from the category's folder; every category is
            // expected to hold two frames, with item 0 being its 1.png.
            assertEquals(2, grid.getAdapter().getCount());
            assertEquals("frame/" + folders[i] + "/1.png", grid.getAdapter().getItem(0));
        }
    }

    @Test
    public void framePicksTitleAndMessage() {
        grantStorage();
        // Type 1 is the birthday category (ids[1] and folders[1] above), which is why the birthday
        // arrays are the expected ones below.
        FirstActivity.selectedCardType = 1;
        SelectCardActivity frames = Robolectric.buildActivity(SelectCardActivity.class).setup().get();
        GridView grid = frames.findViewById(R.id.gridview);
        // Position 1 picks the second frame; the click fills the static selectedBitmap and starts
        // the title screen.
        grid.performItemClick(null, 1, 1);
        assertNotNull(SelectCardActivity.selectedBitmap);
        SelectTitleActivity titles = next(frames, SelectTitleActivity.class);

        // The title screen starts at index 0 of each array, and its arrows wrap: left from 0 goes
        // to the last entry, and two steps right from the last go last, 0, 1.
        String[] title = titles.getResources().getStringArray(R.array.TitleBirthday);
        String[] message = titles.getResources().getStringArray(R.array.ContentBirthday);
        assertEquals(title[0], text(titles, R.id.edt_title));
        assertEquals(message[0], text(titles, R.id.edt_meg));
        titles.findViewById(R.id.btn_left_title).performClick();
        assertEquals(title[title.length - 1], text(titles, R.id.edt_title));
        titles.findViewById(R.id.btn_right_title).performClick();
        titles.findViewById(R.id.btn_right_title).performClick();
        assertEquals(title[1], text(titles, R.id.edt_title));
        // Two steps right bring the message back to index 0, which ties this test to
        // ContentBirthday holding two entries; one step left from 0 then wraps to the last.
        titles.findViewById(R.id.btn_msg_right).performClick();
        titles.findViewById(R.id.btn_msg_right).performClick();
        assertEquals(message[0], text(titles, R.id.edt_meg));
        titles.findViewById(R.id.btn_mrg_left).performClick();
        assertEquals(message[message.length - 1], text(titles, R.id.edt_meg));

        ((EditText) titles.findViewById(R.id.edt_title)).setText("  My Party  ");
        titles.findViewById(R.id.btn_next5).performClick();
        // The intent is read rather than followed, so the extras are checked without opening the
        // details screen.
        Intent details = shadowOf(titles).getNextStartedActivity();
        assertEquals(EnterDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("My Party", details.getStringExtra("sTitle"));
        assertEquals(message[message.length - 1], details.getStringExtra("sMessage"));
    }

    @Test
    public void detailsGoOntoTheCard() throws Exception {
        grantStorage();
        // Only the title and message come in, as from the title screen; the other fields are typed
        // into the form below.
        Intent fromTitles = new Intent(RuntimeEnvironment.getApplication(), EnterDetailsActivity.class)
                .putExtra("sTitle", "My Party").putExtra("sMessage", "Come along");
        EnterDetailsActivity details = Robolectric.buildActivity(EnterDetailsActivity.class, fromTitles).setup().get();
        ((EditText) details.findViewById(R.id.edt_to)).setText("Ann");
        ((EditText) details.findViewById(R.id.edt_date)).setText("1 May");
        ((EditText) details.findViewById(R.id.edt_time)).setText("6 pm");
        ((EditText) details.findViewById(R.id.edt_venue)).setText("The Hall");

        // The photo, picked from the gallery.
        details.findViewById(R.id.iv_add_photo).performClick();
        // The gallery request is answered by hand: a 40 by 40 PNG is registered under a media
        // content Uri and delivered with RESULT_OK, so the result handler decodes it through the
        // content resolver into detailsBitmap.
        Intent pick = shadowOf(details).getNextStartedActivityForResult().intent;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(details.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // A width of 40 shows the stored bitmap is the decoded photo, not the frame.
        assertEquals(40, EnterDetailsActivity.detailsBitmap.getWidth());

        details.findViewById(R.id.btn_next).performClick();
        // peek leaves the intent queued, so next below can still consume it and build the card.
        Intent toCard = shadowOf(details).peekNextStartedActivity();
        // From was never typed, so it is sent as an empty string rather than left out; the venue
        // key is spelled sVanue as the screens use it.
        String[][] extras = {{"sTitle", "My Party"}, {"sMessage", "Come along"}, {"sTo", "Ann"}, {"sFrom", ""},
                {"sData", "1 May"}, {"sTime", "6 pm"}, {"sVanue", "The Hall"}};
        for (String[] extra : extras) {
            assertEquals(extra[1], toCard.getStringExtra(extra[0]));
        }
        CardActivity card = next(details, CardActivity.class);
        assertEquals("My Party", text(card, R.id.tv_title));
        // The card puts Dear before the To name and a comma after it, puts the venue under a Venue
        // label, hides the From line when it is empty, and shows the photo view because
        // detailsBitmap is set.
        assertEquals("Dear Ann,", text(card, R.id.tv_dear_text));
        assertEquals("Venue :\nThe Hall", text(card, R.id.tv_venue));
        assertEquals(View.INVISIBLE, card.findViewById(R.id.tv_from).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_add_img).getVisibility());

        // Opened again, the screen refills the last details and keeps the photo.
        EnterDetailsActivity again = Robolectric.buildActivity(EnterDetailsActivity.class, fromTitles).setup().get();
        assertEquals("Ann", text(again, R.id.edt_to));
        assertEquals("The Hall", text(again, R.id.edt_venue));
        assertNotNull(EnterDetailsActivity.detailsBitmap);

        // A new frame drops the photo; the category screen drops the details.
        FirstActivity.selectedCardType = 0;
        // The frame pick sets a new selectedBitmap; the details screen is built before the
        // assertion, so the check is of what a reopened screen holds, whichever of the two drops
        // the photo.
        SelectCardActivity frames = Robolectric.buildActivity(SelectCardActivity.class).setup().get();
        ((GridView) frames.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        Robolectric.buildActivity(EnterDetailsActivity.class, fromTitles).setup();
        assertNull(EnterDetailsActivity.detailsBitmap);
        // Only setting up the category screen, with no category clicked, is enough for the next
        // details screen to start with an empty To field.
        Robolectric.buildActivity(FirstActivity.class).setup();
        assertEquals("", text(Robolectric.buildActivity(EnterDetailsActivity.class, fromTitles).setup().get(), R.id.edt_to));
    }

    @Test
    public void cardEditorChangesTheTexts() throws Exception {
        // Bob as sender shows the From line with its label; the venue and photo stay hidden
        // because the helper passes an empty venue and @Before cleared detailsBitmap.
        CardActivity card = card("Bob");
        TextView title = card.findViewById(R.id.tv_title);
        TextView from = card.findViewById(R.id.tv_from);
        assertEquals("From :\nBob", from.getText().toString());
        assertEquals(View.INVISIBLE, card.findViewById(R.id.tv_venue).getVisibility());
        assertEquals(View.INVISIBLE, card.findViewById(R.id.iv_add_img).getVisibility());

        // Drag.
        float x = from.getX();
        // Both events share one down time; the move from x 10 to 60 with y unchanged should shift
        // the view right by 50 pixels, checked within half a pixel.
        long now = SystemClock.uptimeMillis();
        from.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        from.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 60, 10, 0));
        // Idling runs anything the move posted before the position is read.
        ShadowLooper.idleMainLooper();
        assertEquals(x + 50, from.getX(), 0.5f);

        // Sizes: - and + move every text by one sp.
        float titleSize = title.getTextSize(), fromSize = from.getTextSize();
        // scaledDensity converts sp to pixels, and getTextSize returns pixels, so each step shows
        // as a change of exactly scaledDensity; one increase and then two decreases leave the size
        // one sp below the start.
        float sp = card.getResources().getDisplayMetrics().scaledDensity;
        card.findViewById(R.id.iv_increase).performClick();
        assertEquals(titleSize + sp, title.getTextSize(), 0.01f);
        assertEquals(fromSize + sp, from.getTextSize(), 0.01f);
        card.findViewById(R.id.iv_decrease).performClick();
        card.findViewById(R.id.iv_decrease).performClick();
        assertEquals(titleSize - sp, title.getTextSize(), 0.01f);

        // Fonts: the strip lists assets/fonts and a pick sets every text's font.
        card.findViewById(R.id.iv_font).performClick();
        AdapterView<?> fonts = card.findViewById(R.id.prepare_card_lv_font_platte);
        assertEquals(View.VISIBLE, fonts.getVisibility());
        // The strip is expected to list five fonts.
        assertEquals(5, fonts.getAdapter().getCount());
        // The strip, made visible only by the click, has no child views until a layout pass, so it
        // is measured and laid out by hand at 480 by 60 pixels; getChildAt(2) then returns the
        // third font's row.
        fonts.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        fonts.layout(0, 0, 480, 60);
        Object oldFont = title.getTypeface();
        fonts.getChildAt(2).performClick();
        assertNotSame(oldFont, title.getTypeface());
        // An identity check: the one Typeface object picked is set on every text.
        assertTrue(title.getTypeface() == from.getTypeface());

        // Colours: OK colours every text, cancel leaves them.
        card.findViewById(R.id.iv_color_picker).performClick();
        // The picker is a platform AlertDialog whose custom view holds the swatches; clicking
        // swatch 4 only selects it, and OK applies the colour.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup swatches = (ViewGroup) shadowOf(picker).getView();
        swatches.getChildAt(4).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        int picked = from.getCurrentTextColor();
        // The expected colour is read from the swatch's ColorDrawable background, so the test does
        // not fix the palette's values.
        assertEquals(((android.graphics.drawable.ColorDrawable) swatches.getChildAt(4).getBackground()).getColor(), picked);
        assertEquals(picked, title.getCurrentTextColor());
        card.findViewById(R.id.iv_color_picker).performClick();
        picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) shadowOf(picker).getView()).getChildAt(0).performClick();
        picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(picked, title.getCurrentTextColor());

        // Stickers: a tap in the strip adds the sticker onto the card.
        RelativeLayout cardLayout = card.findViewById(R.id.rl_capture_image);
        int views = cardLayout.getChildCount();
        // Counts open asset streams before the sticker strip loads, so the check below shows that
        // loading the thumbnails closes every stream it opens.
        int open = openAssets();
        card.findViewById(R.id.iv_stikers).performClick();
        RecyclerView stickers = card.findViewById(R.id.fragment_main_photo_edit_image_rv);
        assertEquals(2, stickers.getAdapter().getItemCount());
        // Like the font strip, the RecyclerView gets no item views until it is measured and laid
        // out, here at 480 by 100 pixels.
        stickers.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        stickers.layout(0, 0, 480, 100);
        assertEquals(open, openAssets());
        // Tapping the second sticker adds exactly one view to the capture layout and hides the
        // strip.
        stickers.getChildAt(1).performClick();
        assertEquals(views + 1, cardLayout.getChildCount());
        assertEquals(View.GONE, stickers.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void doneSavesTheCardAndShares() throws Exception {
        // Puts Downloads under the external storage root and clears FileProvider's cache, so the
        // share Uri below resolves through the app's provider paths.
        Screens.deviceStorage();
        CardActivity card = card("");
        // A file in the folder's place: the card can't be written, so no share screen opens.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "InvitationCardMaker");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        card.findViewById(R.id.iv_done).performClick();
        assertEquals("The card could not be saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(card).getNextStartedActivity());
        // Deleting the file lets the second Done create the folder and write the card.
        assertTrue(folder.delete());

        card.findViewById(R.id.iv_done).performClick();
        // The save records its path in the static AppConstants.imagePath, which gives
        // Download/InvitationCardMaker/name.jpeg.
        File saved = new File(AppConstants.imagePath);
        assertEquals("InvitationCardMaker", saved.getParentFile().getName());
        assertEquals("Download", saved.getParentFile().getParentFile().getName());
        assertTrue(saved.getName().endsWith(".jpeg"));
        byte[] jpeg = java.nio.file.Files.readAllBytes(saved.toPath());
        // The first two bytes must be 0xFF 0xD8, the JPEG start-of-image marker, so the file holds
        // JPEG data and does not just carry a .jpeg name.
        assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | jpeg[1] & 0xFF);

        ShareActivity share = next(card, ShareActivity.class);
        assertEquals(saved.getPath(), text(share, R.id.ic_path));
        assertNotNull(((android.widget.ImageView) share.findViewById(R.id.ivFinalImage)).getDrawable());

        share.findViewById(R.id.iv_whatsapp).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        // WhatsApp is chosen by package name; the image goes as a content Uri from the app's
        // FileProvider under the downloads path, which only resolves because deviceStorage moved
        // Downloads under external storage.
        assertEquals("com.whatsapp", sent.getPackage());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://sysatec.invitationcardmaker.provider/downloads/InvitationCardMaker/" + saved.getName(), stream.toString());

        // With checkActivities on, startActivity throws ActivityNotFoundException when nothing
        // resolves the intent, so the Instagram button takes its not-installed branch; it is
        // turned off again so later starts are recorded as usual.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share.findViewById(R.id.iv_instagram).performClick();
        assertEquals("Instagram doesn't installed", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        share.findViewById(R.id.iv_Share_More).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(share).getNextStartedActivity().getAction());
        share.findViewById(R.id.album_btn).performClick();
        next(share, My_Creation_Activity.class);
        // Album starts My Creations and also finishes the share screen.
        assertTrue(share.isFinishing());
    }
}
