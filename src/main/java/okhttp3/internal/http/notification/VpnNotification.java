/*
 * Builds the ongoing foreground notification that shows the connection state, and sends the
 * broadcast that reports that state. The on flag picks the large icon, the title and message
 * strings and the accent color, and buildNotification gives the start extra of the tap intent the
 * inverse value. sendStateBroadcast sends one of two action strings, and Alt registers for both of
 * them. StateChangeHandler then rebuilds this notification with buildNotification. Neither method
 * reads its msg argument.
 */
package okhttp3.internal.http.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.util.CommonUtils;

import com.ace.freevpn.R;

import okhttp3.internal.secure.widget.MainActivity;

public class VpnNotification {
    public static Notification buildNotification(Context context, boolean on, String msg) {
        Notification notification;
        Intent intent;
        PendingIntent pendingIntent;
        int color;
        // The start extra is the inverse of on: tapping while disconnected opens MainActivity with
        // start=true, and tapping while connected opens it with start=false.
        if (!on) {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("start", true);
        } else {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("start", false);
        }
        // CLEAR_TASK together with NEW_TASK makes a tap replace the app's existing task with a
        // fresh MainActivity, rather than bringing an older instance forward.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Both states use request code 0, so FLAG_UPDATE_CURRENT makes each call overwrite the
        // start extra of the one shared PendingIntent instead of creating a second one.
        pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // On Android 8 and later, the notification only appears if a channel with this id has
        // already been created.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "openvpn_ongoing");
        builder.setSmallIcon(R.drawable.ic_notification);

        String app = context.getString(R.string.app_name);
        if(on){
            builder.setLargeIcon(CommonUtils.drawableToBitmap(context.getDrawable(R.drawable.ic_notification)));
            builder.setContentTitle((CharSequence) context.getString(R.string.notification_connected_title, app));
            builder.setContentText((CharSequence) context.getString(R.string.notification_connected_msg));
            color = R.color.de6d86;
        } else {
            builder.setLargeIcon(CommonUtils.drawableToBitmap(context.getDrawable(R.drawable.ic_notification_off)));
            builder.setContentTitle((CharSequence) context.getString(R.string.notification_disconnected_title, app));
            builder.setContentText((CharSequence) context.getString(R.string.notification_disconnected_msg));
            color = R.color.d3d3d3;
        }
        builder.setColor(ContextCompat.getColor(context, color));
        // Because the notification is ongoing and not auto-cancelled, it stays after a tap and the
        // user cannot swipe it away while the service is in the foreground.
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        builder.setContentIntent(pendingIntent);
        notification = builder.build();
        return notification;
    }


    /**
     * The action string must match the filter in Alt.onStartCommand exactly. StateChangeHandler
     * treats any action other than SERVICE_ON as off.
     */
    public static void sendStateBroadcast(Context context, boolean on, String msg) {
        Intent intent;
        if (on) {
            intent = new Intent("com.ace.freevpn.SERVICE_ON");
        } else {
            intent = new Intent("com.ace.freevpn.SERVICE_OFF");
        }
        context.sendBroadcast(intent);
    }

}
