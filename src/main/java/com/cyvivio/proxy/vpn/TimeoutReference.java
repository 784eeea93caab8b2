/*
 * A function reference bound to a CallbackRegistry, so it can be passed as a no-argument function.
 * Calling invoke runs CallbackRegistry.handleTimeout on that registry and returns Unit. The
 * reflection methods report the name onTimeout and the signature onTimeout()V.
 */
package com.cyvivio.proxy.vpn;

final class TimeoutReference extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function0 {
    TimeoutReference(CallbackRegistry callbackregistry) {
        super(0, callbackregistry);
    }

    @Override
    public final String getName() {
        return "onTimeout";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CallbackRegistry.class);
    }

    @Override
    public final String getSignature() {
        return "onTimeout()V";
    }

    @Override
    public final Object invoke() {
        onTimeout();
        return kotlin.Unit.INSTANCE;
    }

    public final void onTimeout() {
        // receiver is the registry given to the constructor. handleTimeout is static, so the
        // registry is passed explicitly.
        CallbackRegistry.handleTimeout((CallbackRegistry)receiver);
    }
}
