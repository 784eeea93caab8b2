/*
 * A RemoteCallbackList of ProxyCallback. When a client's process dies, it also removes that
 * callback from the CallbackRegistry, keeping the registry's listeners in step with live clients.
 */
package com.cyvivio.proxy.vpn;

import android.os.RemoteCallbackList;

import com.cyvivio.proxy.aidl.ProxyCallback;

public final class ProxyCallbackList extends RemoteCallbackList<ProxyCallback> {
    final CallbackRegistry registry;

    ProxyCallbackList(CallbackRegistry callbackregistry) {
        super();
        registry = callbackregistry;
    }

    @Override
    public void onCallbackDied(ProxyCallback proxycallback, Object cookie) {
        // The superclass's handling runs first, and the registry is updated after it. A null
        // callback skips the registry.
        super.onCallbackDied(proxycallback, cookie);
        CallbackRegistry callbackregistry = registry;
        if(proxycallback != null)
            callbackregistry.removeListener(proxycallback);
    }
}
