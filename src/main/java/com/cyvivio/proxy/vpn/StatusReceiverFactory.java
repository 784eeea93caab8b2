/*
 * Builds a new StatusReceiver on every invoke and passes itself rather than the monitor. The
 * receiver can reach the monitor through this object's field.
 */
package com.cyvivio.proxy.vpn;

final class StatusReceiverFactory extends kotlin.jvm.internal.Lambda<StatusReceiver> implements kotlin.jvm.functions.Function0<StatusReceiver> {
    final StatusMonitor monitor;

    StatusReceiverFactory(StatusMonitor statusmonitor) {
        super(0);
        monitor = statusmonitor;
    }

    @Override
    public final StatusReceiver invoke() {
        return new StatusReceiver(this);
    }
}
