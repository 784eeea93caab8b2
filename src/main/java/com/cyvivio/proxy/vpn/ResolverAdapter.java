/*
 * Exposes a LocalDnsInterface's suspend resolver as a two-argument function of (host,
 * continuation). getName, getOwner and getSignature describe the target for Kotlin reflection. The
 * result is whatever resolver returns: the InetAddress array when it completes at once, or the
 * suspension marker when it suspends.
 */
package com.cyvivio.proxy.vpn;

import java.net.InetAddress;

final class ResolverAdapter extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function2, kotlin.coroutines.jvm.internal.SuspendFunction {
    ResolverAdapter(LocalDnsService.LocalDnsInterface localdnsinterface) {
        super(2, localdnsinterface);
    }

    @Override
    public final String getName() {
        return "resolver";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LocalDnsService.LocalDnsInterface.class);
    }

    @Override
    public final String getSignature() {
        // This JVM descriptor takes a String and a Continuation and returns Object. A suspend
        // function may return the suspension marker instead of its value.
        return "resolver(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;";
    }

    public final Object invoke(String host, kotlin.coroutines.Continuation<? super InetAddress[]> continuation) {
        kotlin.jvm.internal.InlineMarker.mark(0);
        Object result = ((LocalDnsService.LocalDnsInterface) receiver).resolver(host, continuation);
        kotlin.jvm.internal.InlineMarker.mark(1);
        return result;
    }

    @Override
    public Object invoke(Object obj, Object obj1) {
        // Casts both arguments, so the wrong types throw ClassCastException.
        return invoke((String)obj, (kotlin.coroutines.Continuation)obj1);
    }
}
