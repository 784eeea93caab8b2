package com.cyvivio.proxy.vpn;

final class TimeoutReference extends f.g.b.i_2 implements f.g.a.a_2 {
    TimeoutReference(CallbackRegistry callbackregistry) {
        super(0, callbackregistry);
    }

    @Override
    public final String e() {
        return "onTimeout";
    }

    @Override
    public final f.i.e_2 f() {
        return f.g.b.t.a(CallbackRegistry.class);
    }

    @Override
    public final String h() {
        return "onTimeout()V";
    }

    @Override
    public final Object invoke() {
        onTimeout();
        return f.t.a;
    }

    /**
     * Calls the static CallbackRegistry.handleTimeout for the registry that was given to the
     * constructor.
     */
    public final void onTimeout() {
        CallbackRegistry.handleTimeout((CallbackRegistry)c);
    }
}
