package com.cyvivio.proxy.vpn;

final class ProxyRestartRunnable implements Runnable {
    final ProxyService service;

    ProxyRestartRunnable(ProxyService proxyservice) {
        super();
        service = proxyservice;
    }

    @Override
    public final void run() {
        if(ProxyService.getProcess(service) != null)
            service.stopProcess();
        de.blinkt.openvpn.core.o config = ProxyService.getConfig(service);
        // Unlike ReconnectRunnable, a null config still stops the process but starts nothing.
        if(config != null)
            service.startVpn(config);
    }
}
