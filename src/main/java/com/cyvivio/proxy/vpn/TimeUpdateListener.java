/*
 * Handles ElapsedTimer ticks the same way as DurationTickListener. It also logs each tick's
 * elapsed time, formatted by TimeFormatter, at error level under the tag BaseService.
 */
package com.cyvivio.proxy.vpn;

import android.util.Log;

public final class TimeUpdateListener implements okhttp3.internal.secure.ads.ElapsedTimer.TickListener {
    final OpenVpnService service;

    TimeUpdateListener(OpenVpnService proxyservice) {
        super();
        service = proxyservice;
    }

    @Override
    public void onTick(Long elapsed) {
        // A null tick throws NullPointerException while unboxing, before anything is logged.
        onTimeUpdate(elapsed.longValue());
    }

    public void onTimeUpdate(long elapsed) {
        // There is no separator, so the formatted text follows "update Time" directly.
        Log.e("BaseService", "update Time" + new app.util.TimeFormatter(elapsed).formatDuration());
        service.setDuration(elapsed);
        // Beyond 2147483647 the int casts wrap, as in DurationTickListener.
        service.showDuration((int)elapsed);
        service.recordDuration((int)elapsed);
    }
}
