package com.cyvivio.proxy.vpn;

/**
 * Holds the suspended state of ProxyInstance.init. label records where init resumes, result holds
 * the value it is resumed with, and the spill fields keep locals across the suspension.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.cyvivio.p0678.bg.ProxyInstance", f = "ProxyInstance.kt", l = {57}, m = "init")
final class ProxyInitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;
    Object spill1;
    Object spill2;
    Object spill3;
    Object spill4;
    final ProxyInstance proxy;

    ProxyInitContinuation(ProxyInstance proxyInstance, kotlin.coroutines.Continuation completion) {
        super(completion);
        proxy = proxyInstance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit marks this as a resumption, so init reuses this object instead of
        // creating a new continuation.
        label |= 0x80000000;
        // The first argument is null because the state init needs travels in this continuation.
        return proxy.init(null, this);
    }
}
