package com.cyvivio.proxy.vpn;

import android.content.Context;
import android.content.Intent;

final class StatusIntentHandler extends f.g.b.l implements f.g.a.c_2 {
    final StatusMonitor monitor;

    StatusIntentHandler(StatusMonitor statusmonitor) {
        super(2);
        monitor = statusmonitor;
    }

    public final void handleIntent(Context context, Intent intent) {
        f.g.b.k_2.b(context, "<anonymous parameter 0>");
        f.g.b.k_2.b(intent, "intent");
        // Only the intent's action is passed on, and it may be null. The context is never used.
        StatusMonitor.handleAction(monitor, intent.getAction(), false, 2, null);
    }

    @Override
    public Object b(Object obj, Object obj1) {
        handleIntent((Context)obj, (Intent)obj1);
        return f.t.a;
    }
}
