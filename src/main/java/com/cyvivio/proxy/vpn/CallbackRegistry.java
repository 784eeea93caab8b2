package com.cyvivio.proxy.vpn;

import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.cyvivio.proxy.aidl.ProxyCallback;
import com.cyvivio.proxy.aidl.VpnInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The service's ProxyCallback clients; the service's onBind hands this binder to them (ACTION).
 * Every registered client gets the state changes. A client that asked (addListener) also gets,
 * every interval it asked for, the infos and timestamps gathered since the last send, until it
 * stops asking (removeListener) or dies. stateChanged and update may come from any thread, the
 * rest runs on the main thread.
 */
public final class CallbackRegistry extends Binder {
    public static final String ACTION = "com.ace.freevpn.CALLBACKS";

    private final ProxyCallbackList callbacks = new ProxyCallbackList(this);
    /** The clients asking for infos and timestamps, by binder, with the interval (ms) asked. */
    private final Map<IBinder, Long> listeners = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new TimeoutReference(this)::invoke;
    private final List<kotlin.Pair<Long, VpnInfo>> pendingInfos = new ArrayList<>();
    private final List<Long> timestamps = new ArrayList<>();
    private VpnInfo info = new VpnInfo(0L, 0L);
    /** While paused (nobody sees the screen) infos and timestamps are kept, not sent. */
    boolean paused;

    public static Map<IBinder, Long> getListeners(CallbackRegistry registry) {
        return registry.listeners;
    }

    public static void handleTimeout(CallbackRegistry registry) {
        registry.onTimeout();
    }

    public void registerCallback(ProxyCallback proxycallback) {
        callbacks.register(proxycallback);
    }

    public void unregisterCallback(ProxyCallback proxycallback) {
        removeListener(proxycallback);
        callbacks.unregister(proxycallback);
    }

    public void addListener(ProxyCallback proxycallback, long interval) {
        if(listeners.isEmpty()) {
            handler.removeCallbacks(timeout);
            handler.postDelayed(timeout, interval);
        }
        listeners.put(proxycallback.asBinder(), interval);
    }

    public void removeListener(ProxyCallback proxycallback) {
        listeners.remove(proxycallback.asBinder());
    }

    public void stateChanged(ConnectionState state, String profileName, String msg) {
        handler.post(() -> broadcast(new StateNotifier(state, profileName, msg)));
    }

    /** Each second while connected: the second and the traffic then. */
    public void update(long seconds, VpnInfo vpninfo) {
        handler.post(() -> {
            info = vpninfo;
            if(!listeners.isEmpty()) {
                pendingInfos.add(new kotlin.Pair<>(seconds, vpninfo));
                timestamps.add(seconds);
            }
        });
    }

    public void kill() {
        handler.removeCallbacks(timeout);
        listeners.clear();
        callbacks.kill();
    }

    private void onTimeout() {
        if(!paused || listeners.isEmpty()) {
            broadcast(new CallbackNotifier(this, new ArrayList<>(pendingInfos), info));
            broadcast(new TimestampNotifier(this, new ArrayList<>(timestamps)));
            pendingInfos.clear();
            timestamps.clear();
        }
        // Nobody asks any more: the sends stop here until someone asks again.
        if(!listeners.isEmpty())
            handler.postDelayed(timeout, Collections.min(listeners.values()));
    }

    private void broadcast(kotlin.jvm.functions.Function1 work) {
        int count = callbacks.beginBroadcast();
        for(int i = 0; i < count; i++)
            work.invoke(callbacks.getBroadcastItem(i));
        callbacks.finishBroadcast();
    }
}
