/*
 * Tests My_Creation_Activity, which lists the image files saved in the Downloads subfolder named
 * by AppConstants.folderName and offers share, set-as-wallpaper and delete on each. Each test
 * writes files into that folder and then builds the activity with album(). album() measures and
 * lays out the grid by hand so the RecyclerView creates row views that can be clicked. Screens'
 * shadows replace the media scanner and wallpaper calls, and the set wallpaper is read back
 * through ShadowWallpaper.wallpaper. answer() clicks a button on the latest confirmation dialog
 * and then idles the looper so the chosen action runs.
 */
package gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sysatec.invitationcardmaker.Activity.FirstActivity;
import sysatec.invitationcardmaker.Activity.My_Creation_Activity;
import sysatec.invitationcardmaker.R;
import sysatec.invitationcardmaker.Screens;
import sysatec.invitationcardmaker.SysaTecSplash.Activity.MainActivity;
import utils.AppConstants;

/**
 * My Creations over the files in Downloads/folderName.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Screens.ShadowMediaScanner.class, Screens.ShadowWallpaper.class})
public class AlbumTest {
    File folder;

    @Before
    public void savedCards() throws Exception {
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), AppConstants.folderName);
        // Created if absent; listsTheSavedImages deletes it and makes it again.
        folder.mkdirs();
    }

    File file(String name, int size) throws Exception {
        File file = new File(folder, name);
        // Every byte is zero, because the listing goes by size and extension only, as
        // listsTheSavedImages shows.
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    static My_Creation_Activity album() {
        My_Creation_Activity album = Robolectric.buildActivity(My_Creation_Activity.class).setup().get();
        RecyclerView grid = album.findViewById(R.id.gridview);
        // Exact 480 by 2000 pixels so the grid binds its rows. Without a layout,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 2000);
        return album;
    }

    static View row(My_Creation_Activity album, int position, int id) {
        RecyclerView grid = album.findViewById(R.id.gridview);
        // Works only for rows laid out by album().
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling lets any work that the dialog's listener posted finish before the test checks the
        // result.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsTheSavedImages() throws Exception {
        album();
        // Empty both when the folder has no files and when the folder does not exist.
        assertTrue(My_Creation_Activity.imagePaths.isEmpty());
        folder.delete();
        album();
        assertTrue(My_Creation_Activity.imagePaths.isEmpty());
        folder.mkdirs();

        file("card1.jpeg", 2048);
        file("card2.png", 1500);
        file("card3.jpg", 1025);
        // 1024 bytes is at the floor and is left out, while 1025 is kept. notes.txt is dropped for
        // its extension, and jpeg, png and jpg are all listed.
        file("tiny.jpg", 1024);
        file("notes.txt", 4096);
        List<String> expected = new ArrayList<>();
        for (File file : folder.listFiles()) {
            if (file.getName().startsWith("card")) expected.add(file.getPath());
        }
        // The album lists files in reverse listFiles order, so the expectation is built the same
        // way instead of assuming a sort.
        Collections.reverse(expected);
        album();
        assertEquals(expected, My_Creation_Activity.imagePaths);
    }

    @Test
    public void tapShowsTheImageFullScreen() throws Exception {
        File card = file("card.jpeg", 2048);
        My_Creation_Activity album = album();
        // Cast to reach its selections, which mirror the taps.
        ImageGalleryAdapter adapter = (ImageGalleryAdapter) ((RecyclerView) album.findViewById(R.id.gridview)).getAdapter();
        ((RecyclerView) album.findViewById(R.id.gridview)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // A tap opens the full-screen dialog with the image decoded and marks the row as selected.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(((ImageView) dialog.findViewById(R.id.iv_image)).getDrawable());
        assertTrue(adapter.selections.get(0));
        ((RecyclerView) album.findViewById(R.id.gridview)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // A second tap on the same row clears its selection.
        assertFalse(adapter.selections.get(0));
    }

    @Test
    public void shareWallpaperAndDeleteAreConfirmed() throws Exception {
        // A small image, padded past the album's 1 KB floor.
        File card = new File(folder, "card.jpeg");
        // The copy gives a decodable image for the wallpaper step, which the zero-filled files
        // elsewhere could not provide.
        Files.copy(new File("src/main/res/drawable/banner.png").toPath(), card.toPath());
        Files.write(card.toPath(), new byte[2048], java.nio.file.StandardOpenOption.APPEND);
        My_Creation_Activity album = album();

        row(album, 0, R.id.imgShare).performClick();
        // A negative answer leaves everything unchanged; only a positive answer acts.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(album).peekNextStartedActivity());
        row(album, 0, R.id.imgShare).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent chooser = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(card), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Invitation Card Maker Created By : SysaTec", sent.getStringExtra(Intent.EXTRA_TEXT));

        row(album, 0, R.id.imgSetAs).performClick();
        // Cleared after the dialog opens and before answering, so only the positive answer can set
        // it.
        Screens.ShadowWallpaper.wallpaper = null;
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, ShadowToast.shownToastCount());
        row(album, 0, R.id.imgSetAs).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
        assertNotNull(Screens.ShadowWallpaper.wallpaper);

        row(album, 0, R.id.imgDelete).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(card.exists());
        row(album, 0, R.id.imgDelete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(card.exists());
        // Deleting the only card empties the adapter, and the activity reports that with a toast.
        assertEquals(0, ((RecyclerView) album.findViewById(R.id.gridview)).getAdapter().getItemCount());
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backButtonGoesHomeAndSystemBackToTheCategories() {
        My_Creation_Activity album = album();
        album.findViewById(R.id.fback).performClick();
        // The on-screen back button opens MainActivity, while system back opens FirstActivity and
        // finishes the album.
        assertEquals(MainActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        album = album();
        album.onBackPressed();
        assertEquals(FirstActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        assertTrue(album.isFinishing());
    }
}
