package com.cyvivio.proxy.vpn;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the screen for the service. While it is off nobody sees the clients, so the registry
 * keeps their infos and timestamps; they are sent again once the screen is on and unlocked.
 */
public final class StatusMonitor {
    final Context context;
    final CallbackRegistry registry;
    private final kotlin.Lazy receiver = kotlin.LazyKt.lazy(new StatusReceiverFactory(this));

    public StatusMonitor(Context context, CallbackRegistry registry) {
        this.context = context;
        this.registry = registry;
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver((BroadcastReceiver)receiver.getValue(), filter);
    }

    /** handleAction with its defaults: bit 1 of mask set means force = false. */
    public static void handleAction(StatusMonitor monitor, String action, boolean force, int mask, Object marker) {
        if((mask & 2) != 0)
            force = false;
        monitor.handleAction(action, force);
    }

    /**
     * Screen off holds the sends; screen on resumes them unless the keyguard is still up (or
     * force); the user unlocking resumes them.
     */
    public final void handleAction(String action, boolean force) {
        if(Intent.ACTION_SCREEN_OFF.equals(action)) {
            registry.paused = true;
        } else if(Intent.ACTION_SCREEN_ON.equals(action)) {
            KeyguardManager keyguard = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
            if(force || !keyguard.isKeyguardLocked())
                registry.paused = false;
        } else if(Intent.ACTION_USER_PRESENT.equals(action)) {
            registry.paused = false;
        }
    }

    public void destroy() {
        context.unregisterReceiver((BroadcastReceiver)receiver.getValue());
    }
}
