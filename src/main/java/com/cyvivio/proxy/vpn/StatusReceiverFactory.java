package com.cyvivio.proxy.vpn;

final class StatusReceiverFactory extends f.g.b.l<StatusReceiver> implements f.g.a.a_2<StatusReceiver> {
    final StatusMonitor monitor;

    StatusReceiverFactory(StatusMonitor statusmonitor) {
        super(0);
        monitor = statusmonitor;
    }

    @Override
    public final StatusReceiver invoke() {
        // Each call builds a new StatusReceiver bound to this factory, not to the monitor
        // directly.
        return new StatusReceiver(this);
    }
}
