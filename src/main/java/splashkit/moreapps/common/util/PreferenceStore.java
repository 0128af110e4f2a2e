/*
 * Wraps one private preferences file named splash_pref. Each getInstance call builds a new wrapper
 * over the same file, so all instances share their data.
 */
package splashkit.moreapps.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The splash data cache: strings kept in the app's shared preferences.
 */
public class PreferenceStore {
    private final SharedPreferences prefs;

    private PreferenceStore(Context context) {
        // Using the application context keeps the wrapper from holding on to an Activity.
        prefs = context.getApplicationContext().getSharedPreferences("splash_pref", Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        return new PreferenceStore(context);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but a getString right after it already sees the
        // new value.
        prefs.edit().putString(key, value).apply();
    }

    /**
     * An absent key reads as an empty string.
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }
}
