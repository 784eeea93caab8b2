package com.cyvivio.proxy.vpn;

@f.d.b.a.f_2(c = "com.cyvivio.p0678.bg.ProxyInstance", f = "ProxyInstance.kt", l = {57}, m = "init")
final class ProxyInitContinuation extends f.d.b.a.d_2 {
    int label;
    Object result;
    Object spill1;
    Object spill2;
    Object spill3;
    Object spill4;
    final ProxyInstance proxy;

    ProxyInitContinuation(ProxyInstance proxyInstance, f.d.d_2 completion) {
        super(completion);
        proxy = proxyInstance;
    }

    @Override
    public final Object d(Object obj) {
        result = obj;
        // Sets bit 31 and keeps the other label bits, then re-enters init with this object as its
        // continuation.
        label |= 0x80000000;
        return proxy.init(null, this);
    }
}
