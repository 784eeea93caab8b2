/*
 * Saves a count of seconds under a fixed key in app-private SharedPreferences. Negative values are
 * stored as 0.
 */
package okhttp3.internal.secure.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class TimeStore {
    private static String prefsName = "secugenvpntimeprefs";
    private static String timeKey = "pref_time";

    public static void saveTime(Context context, long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // The application context avoids holding an activity, and mode 0 is MODE_PRIVATE.
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(timeKey, seconds);
        // commit writes synchronously and blocks the calling thread until the write finishes.
        editor.commit();
    }


}
