package com.cyvivio.proxy.vpn;

import com.cyvivio.proxy.aidl.ProxyCallback;
import com.cyvivio.proxy.aidl.VpnInfo;

import java.util.Iterator;
import java.util.List;

/**
 * Sends the pending (id, info) pairs and then the current info to a callback
 * that is still registered.
 */
final class CallbackNotifier extends f.g.b.l implements f.g.a.b_2 {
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
        f.g.b.k_2.b(proxycallback, "item");
        // Checks by binder, not by object. A callback that left the registry before this runs
        // receives nothing.
        if(CallbackRegistry.getCallbacks(registry).containsKey(proxycallback.asBinder())) {
            Iterator iterator = pending.iterator();
            do {
                if(!iterator.hasNext())
                    break;
                f.n entry = (f.n)iterator.next();
                long id = ((Number)entry.a()).longValue();
                VpnInfo entryInfo = (VpnInfo)entry.b();
                proxycallback.infoUpdated(id, entryInfo);
            } while(true);
            // The current info always comes last under id 0, after every pending pair, even when
            // pending is empty.
            proxycallback.infoUpdated(0L, info);
        }
    }

    @Override
    public Object a(Object obj) {
        notifyCallback((ProxyCallback)obj);
        return f.t.a;
    }
}
