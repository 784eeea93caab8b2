/*
 * Kotlin two-argument function that Alt wraps with ReceiverFactory. invoke casts its arguments and
 * forwards them to onStateChanged, which rebuilds the notification and reposts it in the
 * foreground.
 */
package okhttp3.internal.http.service;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.internal.http.notification.VpnNotification;

final class StateChangeHandler extends Lambda implements Function2 {
    final Alt service;

    StateChangeHandler(Alt service) {
        // The 2 is the function's arity, which matches Function2.
        super(2);
        this.service = service;
    }

    public final void onStateChanged(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "<anonymous parameter 0>");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        // A null action or any action other than SERVICE_ON counts as off.
        boolean on = Intrinsics.areEqual(intent.getAction(), "com.ace.freevpn.SERVICE_ON");
        Notification notification = VpnNotification.buildNotification(service, on, "");
        // Reusing id 9090 replaces the notification that Alt posted instead of adding a second
        // one.
        this.service.startForeground(9090, notification);
    }

    @Override
    public Object invoke(Object context, Object intent) {
        this.onStateChanged((Context) context, (Intent) intent);
        return Unit.INSTANCE;
    }
}
