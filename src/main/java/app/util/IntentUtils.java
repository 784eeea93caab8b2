/*
 * Helpers that start other apps: a store link built from the package name, URL viewing, a share
 * chooser, an update prompt, and a connection counter that shows AnimatedDialog at intervals.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import app.R;
import app.dialog.AnimatedDialog;
import app.model.AppUpdateInfo;
import app.settings.Prefs;

public class IntentUtils {
    public static String storeLink(Context context) {
        return "market://details?id=" + context.getPackageName();
    }

    /**
     * Opens the link in whatever app takes it; nothing happens when none does.
     */
    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets a non-activity context such as App.context start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_message, storeLink(context)));
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }

    public static void showUpdateDialog(final Context context, final AppUpdateInfo update) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.update_title)
                .setMessage(update.getUpdateMessage())
                .setPositiveButton(R.string.update, (dialog, which) -> openUrl(context, update.getUpdatePath()))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Every rating-interval-th connection asks for a rating.
     */
    public static void promptAfterConnect(Context context, AnimatedDialog.DoneCallback callback) {
        AppUpdateInfo info = Prefs.getUpdateInfo();
        int interval = (info == null ? new AppUpdateInfo() : info).getRatingInterval();
        // The "0" prefix turns an unset count ("") into 0; a stored "4" reads as "04", so count
        // becomes 5. The count is saved before the check, so every call advances it.
        int count = Integer.parseInt("0" + Prefs.getStore().getString("CONNECT_COUNT")) + 1;
        Prefs.getStore().putString("CONNECT_COUNT", String.valueOf(count));
        // An interval of 0 or less never prompts; with an interval of 5, the 5th, 10th and 15th
        // connections prompt.
        if (interval > 0 && count % interval == 0) {
            new AnimatedDialog(context, callback).show();
        }
    }
}
