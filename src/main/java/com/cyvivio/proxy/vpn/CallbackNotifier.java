/*
 * Broadcasts VPN info only to callbacks whose binder is still a key of the registry's listener
 * map. It first replays a list of (id, VpnInfo) pairs in list order, then sends the current info
 * under id 0. It is a one-argument Kotlin function, so code that applies a function to each
 * callback can use it.
 */
package com.cyvivio.proxy.vpn;

import com.cyvivio.proxy.aidl.ProxyCallback;
import com.cyvivio.proxy.aidl.VpnInfo;

import java.util.Iterator;
import java.util.List;

/**
 * Sends the pending (id, info) pairs and then the current info to a callback
 * that is still registered.
 */
final class CallbackNotifier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final CallbackRegistry registry;
    final List pending;
    final VpnInfo info;

    CallbackNotifier(CallbackRegistry callbackregistry, List list, VpnInfo vpninfo) {
        super(1);
        registry = callbackregistry;
        pending = list;
        info = vpninfo;
    }

    public final void notifyCallback(ProxyCallback proxycallback) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(proxycallback, "item");
        // Callbacks missing from the map get nothing, not even the final info. The lookup goes
        // through asBinder() because the map's keys are binders.
        if(CallbackRegistry.getListeners(registry).containsKey(proxycallback.asBinder())) {
            Iterator iterator = pending.iterator();
            do {
                if(!iterator.hasNext())
                    break;
                kotlin.Pair entry = (kotlin.Pair)iterator.next();
                // The id is read as a Number, so any boxed numeric type works. An element that is
                // not a Pair throws ClassCastException.
                long id = ((Number)entry.getFirst()).longValue();
                VpnInfo entryInfo = (VpnInfo)entry.getSecond();
                proxycallback.infoUpdated(id, entryInfo);
            } while(true);
            // This runs after the loop even when the pending list is empty, so a registered
            // callback always ends with the current info under id 0.
            proxycallback.infoUpdated(0L, info);
        }
    }

    @Override
    public Object invoke(Object obj) {
        // This is the generic entry point. Passing anything other than a ProxyCallback throws
        // ClassCastException.
        notifyCallback((ProxyCallback)obj);
        return kotlin.Unit.INSTANCE;
    }
}
