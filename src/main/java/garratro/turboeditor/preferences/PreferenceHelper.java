/*
 * Keeps one boolean setting, stored under the key video_ads in the app's default shared
 * preferences. The preferences are looked up again from the given context on every call, so the
 * class holds no state of its own. apply changes memory at once and writes to disk later, so a
 * read right after a set already sees the new value.
 */
package garratro.turboeditor.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's settings in its default shared preferences
 */
public final class PreferenceHelper {
    private static final String VIDEO_ADS = "video_ads";

    private static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getVideoAds(Context context) {
        return getPrefs(context).getBoolean(VIDEO_ADS, false);
    }

    public static void setVideoAds(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(VIDEO_ADS, value).apply();
    }
}
