/*
 * Receives each ElapsedTimer tick and passes the elapsed value to the service three ways: stored
 * as a long with setDuration, then shown and recorded as an int.
 */
package com.cyvivio.proxy.vpn;

final class DurationTickListener implements okhttp3.internal.secure.ads.ElapsedTimer.TickListener {
    final OpenVpnService service;

    DurationTickListener(OpenVpnService openvpnservice) {
        super();
        service = openvpnservice;
    }

    @Override
    public final void onTick(Long elapsed) {
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object)elapsed, "duration");
        service.setDuration(elapsed.longValue());
        // The int casts wrap for values above Integer.MAX_VALUE, while setDuration keeps the full
        // long.
        service.showDuration((int)elapsed.longValue());
        service.recordDuration((int)elapsed.longValue());
    }
}
