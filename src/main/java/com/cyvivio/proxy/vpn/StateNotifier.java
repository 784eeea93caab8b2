/*
 * Sends one state change to each ProxyCallback it is applied to: the ConnectionState's ordinal,
 * plus the name and value it was built with. Unlike CallbackNotifier, it checks no registry.
 */
package com.cyvivio.proxy.vpn;

import com.cyvivio.proxy.aidl.ProxyCallback;

final class StateNotifier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final ConnectionState state;
    final String name;
    final String value;

    StateNotifier(ConnectionState connectionstate, String statename, String statevalue) {
        super(1);
        state = connectionstate;
        name = statename;
        value = statevalue;
    }

    public final void notifyState(ProxyCallback proxycallback) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(proxycallback, "it");
        // The ordinal is what crosses to the receiver, so both sides must share the same
        // ConnectionState order. Reordering the enum changes the numbers sent.
        proxycallback.stateChanged(state.ordinal(), name, value);
    }

    @Override
    public Object invoke(Object obj) {
        notifyState((ProxyCallback)obj);
        return kotlin.Unit.INSTANCE;
    }
}
