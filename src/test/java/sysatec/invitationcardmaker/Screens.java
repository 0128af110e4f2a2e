/*
 * Helpers shared by the Robolectric tests: they follow the started-activity queue from screen to
 * screen, move Downloads under external storage so FileProvider can serve it, and count open asset
 * streams. Two shadows answer media scans and wallpaper calls; they apply only to tests that list
 * them in their Robolectric config.
 */
package sysatec.invitationcardmaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IWallpaperManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.res.android.NativeObjRegistry;
import org.robolectric.res.android.Registries;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Test helpers: following the app from one screen to the next, and the device's storage.
 */
public class Screens {

    /** The screen that from started last, asserted to be of the given class, started in turn. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // followed only once; if nothing was started, this fails with NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Downloads under the external storage root, as on a device, so that FileProvider serves it. */
    public static void deviceStorage() throws Exception {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider caches its path strategy per authority in the static sCache; clearing it
        // makes the next lookup read the new Downloads directory.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** How many asset streams are open now. */
    public static int openAssets() throws Exception {
        // Reads Robolectric's native asset registry by reflection; its map holds one entry per
        // open asset.
        Field open = NativeObjRegistry.class.getDeclaredField("nativeObjToIdMap");
        open.setAccessible(true);
        return ((Map<?, ?>) open.get(Registries.NATIVE_ASSET_REGISTRY)).size();
    }

    /** The device's media scanner, which answers each scan with the file's Uri. */
    @Implements(MediaScannerConnection.class)
    public static class ShadowMediaScanner {
        @Implementation
        protected static void scanFile(android.content.Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            // Only paths[0] is used, and the callback gets a file Uri for it at once, on the
            // caller's thread.
            if (callback != null) {
                callback.onScanCompleted(paths[0], Uri.fromFile(new File(paths[0])));
            }
        }
    }

    /**
     * The device's wallpaper service, which keeps the last bitmap set. Robolectric's own shadow
     * needs a class that SDK 35 lacks.
     */
    @Implements(WallpaperManager.class)
    public static class ShadowWallpaper {
        public static Bitmap wallpaper;

        /**
         * The empty constructor creates the WallpaperManager without touching any service.
         */
        @Implementation
        protected void __constructor__(IWallpaperManager service, Context context, Handler handler) {
        }

        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            wallpaper = bitmap;
        }

        @Implementation
        protected void suggestDesiredDimensions(int width, int height) {
        }
    }
}
