/*
 * A zero-argument function that returns the ProxyInstance's profile encoded through
 * CryptoHelper.Companion.encode. It runs again on every invoke, so it reflects the profile at call
 * time.
 */
package com.cyvivio.proxy.vpn;

import com.cyvivio.proxy.util.CryptoHelper;

final class ProxyDisplayName extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {
    final ProxyInstance proxy;

    ProxyDisplayName(ProxyInstance proxyInstance) {
        super(0);
        proxy = proxyInstance;
    }

    @Override
    public final String invoke() {
        return CryptoHelper.Companion.encode(ProxyInstance.getProfile(proxy));
    }
}
