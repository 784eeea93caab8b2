/*
 * Reads the raw resource as UTF-8, line by line. Each line is turned into a Subnet through
 * SubnetParser, which wraps Subnet.Companion.fromString. Lines for which fromString returns null
 * are dropped, and the rest are returned as a list in file order.
 */
package com.cyvivio.proxy.vpn;

import com.cyvivio.proxy.R;
import com.cyvivio.proxy.AppHolder;
import com.cyvivio.proxy.net.Subnet;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Loads the IP subnets listed in the bundled `china_ip_list` resource.
 * @see Subnet
 */
final class ChinaIpListLoader extends kotlin.jvm.internal.Lambda<List<? extends Subnet>> implements kotlin.jvm.functions.Function0<List<? extends Subnet>> {
    /**
     * Built once in the static block and holds no state, so one instance serves every caller. Each
     * invoke reads the resource again.
     */
    public static final ChinaIpListLoader INSTANCE;

    static {
        ChinaIpListLoader chinaiplistloader = new ChinaIpListLoader();
        INSTANCE = chinaiplistloader;
    }

    ChinaIpListLoader() {
        super(0);
    }

    @Override
    public final List<Subnet> invoke() {
        InputStream inputStream = AppHolder.getApp().getResources().openRawResource(R.raw.china_ip_list);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(inputStream, "app.resources.openRawResource(R.raw.china_ip_list)");
        InputStreamReader reader = new InputStreamReader(inputStream, kotlin.text.Charsets.UTF_8);
        // Uses a buffer of 8192 chars. filterNotNull comes after map, so a null from fromString
        // never reaches the returned list.
        return kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.filterNotNull(kotlin.sequences.SequencesKt.map(kotlin.io.TextStreamsKt.lineSequence(new BufferedReader(reader, 8192)), new SubnetParser(Subnet.Companion))));
    }
}
