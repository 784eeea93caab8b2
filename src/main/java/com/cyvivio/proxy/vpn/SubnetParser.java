/*
 * Wraps Subnet.Companion.fromString as a one-argument function so it can be mapped over text
 * lines, as ChinaIpListLoader does. The reflection methods name the target fromString on
 * SubnetCompanion.
 */
package com.cyvivio.proxy.vpn;

import com.cyvivio.proxy.net.Subnet;

final class SubnetParser extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function1 {
    SubnetParser(Subnet.SubnetCompanion subnetcompanion) {
        super(1, subnetcompanion);
    }

    @Override
    public final String getName() {
        return "fromString";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Subnet.SubnetCompanion.class);
    }

    @Override
    public final String getSignature() {
        return "fromString(Ljava/lang/String;)Lcom/cyvivio/p0678/net/Subnet;";
    }

    public final Subnet invoke(String p1) {
        // A null line throws here, before fromString runs. For any other input, fromString's
        // result is returned unchanged, including null.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(p1, "p1");
        return ((Subnet.SubnetCompanion) receiver).fromString(p1);
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((String)obj);
    }
}
