/*
 * A Runnable that calls the static OpenVpnService.stop on the held service, so a stop can be
 * queued like any other task.
 */
package com.cyvivio.proxy.vpn;

final class ProxyStopRunnable implements Runnable {
    final OpenVpnService service;

    ProxyStopRunnable(OpenVpnService proxyservice) {
        super();
        service = proxyservice;
    }

    @Override
    public final void run() {
        OpenVpnService.stop(service);
    }
}
