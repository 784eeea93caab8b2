package com.cyvivio.proxy.vpn;

import java.net.InetAddress;

/**
 * Two-argument reference to LocalDnsInterface.resolver. Its parameters are the host and the
 * continuation.
 */
final class ResolverAdapter extends f.g.b.i_2 implements f.g.a.c_2<String, f.d.d_2<? super InetAddress[]>, Object>, f.d.b.a.k_2 {
    ResolverAdapter(LocalDnsService.LocalDnsInterface localdnsinterface) {
        super(2, localdnsinterface);
    }

    @Override
    public final String e() {
        return "resolver";
    }

    @Override
    public final f.i.e_2 f() {
        return f.g.b.t.a(LocalDnsService.LocalDnsInterface.class);
    }

    @Override
    public final String h() {
        // This must match resolver's real signature, or the reference no longer names that method.
        return "resolver(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;";
    }

    @Override
    public final Object b(String host, f.d.d_2<? super InetAddress[]> continuation) {
        f.g.b.j_2.a(0);
        Object result = ((LocalDnsService.LocalDnsInterface) c).resolver(host, continuation);
        f.g.b.j_2.a(1);
        return result;
    }
}
