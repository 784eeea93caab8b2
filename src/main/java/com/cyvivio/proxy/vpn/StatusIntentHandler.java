/*
 * A two-argument function that handles a broadcast. It ignores the Context and passes the Intent's
 * action string to StatusMonitor.handleAction.
 */
package com.cyvivio.proxy.vpn;

import android.content.Context;
import android.content.Intent;

final class StatusIntentHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    final StatusMonitor monitor;

    StatusIntentHandler(StatusMonitor statusmonitor) {
        super(2);
        monitor = statusmonitor;
    }

    public final void handleIntent(Context context, Intent intent) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "<anonymous parameter 0>");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(intent, "intent");
        // getAction returns null for an intent that has no action, and that null is passed on
        // unchanged.
        StatusMonitor.handleAction(monitor, intent.getAction(), false, 2, null);
    }

    @Override
    public Object invoke(Object obj, Object obj1) {
        handleIntent((Context)obj, (Intent)obj1);
        return kotlin.Unit.INSTANCE;
    }
}
