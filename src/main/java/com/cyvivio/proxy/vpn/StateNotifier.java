package com.cyvivio.proxy.vpn;

import com.cyvivio.proxy.aidl.ProxyCallback;

final class StateNotifier extends f.g.b.l implements f.g.a.b_2 {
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
        f.g.b.k_2.b(proxycallback, "it");
        // Sends the ordinal, so reordering ConnectionState constants changes the numbers that
        // callbacks receive.
        proxycallback.stateChanged(state.ordinal(), name, value);
    }

    @Override
    public Object a(Object obj) {
        notifyState((ProxyCallback)obj);
        return f.t.a;
    }
}
