/*
 * Holds a VPN profile, and through init asks a resolver supplied by the caller for the profile's
 * remote host. The answer is stored in the package-visible addresses field, ready to read once
 * init returns Unit.
 */
package com.cyvivio.proxy.vpn;

import java.net.InetAddress;

/**
 * The proxy a profile starts. init resolves the profile's remote host before the engine connects.
 */
public final class ProxyInstance {
    private final de.blinkt.openvpn.VpnProfile profile;
    /** The addresses init found. */
    InetAddress[] addresses;

    public ProxyInstance(de.blinkt.openvpn.VpnProfile profile) {
        this.profile = profile;
    }

    public static de.blinkt.openvpn.VpnProfile getProfile(ProxyInstance proxy) {
        return proxy.profile;
    }

    /**
     * Suspends once, in resolver, for the profile's remote host. Resumed through
     * ProxyInitContinuation with a null resolver.
     */
    public final Object init(kotlin.jvm.functions.Function2<String, kotlin.coroutines.Continuation<? super InetAddress[]>, Object> resolver,
                             kotlin.coroutines.Continuation<? super kotlin.Unit> completion) {
        ProxyInitContinuation continuation;
        // A continuation of this class with the top bit of label set is one being resumed, so the
        // bit is cleared and its saved state is reused. Any other completion is wrapped in a fresh
        // continuation.
        if(completion instanceof ProxyInitContinuation && (((ProxyInitContinuation)completion).label & 0x80000000) != 0) {
            continuation = (ProxyInitContinuation)completion;
            continuation.label -= 0x80000000;
        } else {
            continuation = new ProxyInitContinuation(this, completion);
        }
        Object result = continuation.result;
        // Label 0 is the first entry. Label 1 is the return after the resolver suspended, where
        // result holds the resolver's answer or a failure that throwOnFailure rethrows.
        switch(continuation.label) {
            case 0:
                kotlin.ResultKt.throwOnFailure(result);
                // The instance and the next label are saved before the call, so a later resume
                // reaches case 1 and stores the addresses on this same object.
                continuation.spill1 = this;
                continuation.label = 1;
                result = resolver.invoke(profile.getRemoteHost(), continuation);
                // If the resolver suspended, the marker goes back to the caller, and init finishes
                // later through case 1.
                if(result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED())
                    return result;
                break;
            case 1:
                kotlin.ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ((ProxyInstance)continuation.spill1).addresses = (InetAddress[])result;
        return kotlin.Unit.INSTANCE;
    }
}
