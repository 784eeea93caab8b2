/*
 * Thin pass-throughs to android.util.Log's debug and error calls.
 */
package app.util;

import android.util.Log;

public class LogUtils {
    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
