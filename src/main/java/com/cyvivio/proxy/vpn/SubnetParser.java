package com.cyvivio.proxy.vpn;

import com.cyvivio.proxy.net.Subnet;

/**
 * One-argument reference to SubnetCompanion.fromString. ChinaIpListLoader applies it to every line
 * of the resource.
 */
final class SubnetParser extends f.g.b.i_2 implements f.g.a.b_2<String, Subnet> {
    SubnetParser(Subnet.SubnetCompanion subnetcompanion) {
        super(1, subnetcompanion);
    }

    @Override
    public final String e() {
        return "fromString";
    }

    @Override
    public final f.i.e_2 f() {
        return f.g.b.t.a(Subnet.SubnetCompanion.class);
    }

    @Override
    public final String h() {
        return "fromString(Ljava/lang/String;)Lcom/cyvivio/p0678/net/Subnet;";
    }

    /**
     * Each call parses exactly one line into a Subnet.
     */
    @Override
    public final Subnet a(String p1) {
        f.g.b.k_2.b(p1, "p1");
        return ((Subnet.SubnetCompanion) c).fromString(p1);
    }
}
