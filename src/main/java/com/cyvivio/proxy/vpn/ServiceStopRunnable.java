/*
 * A Runnable that calls the static OpenVpnService.stop on the held service when run. It has the
 * same effect as ProxyStopRunnable.
 */
package com.cyvivio.proxy.vpn;

final class ServiceStopRunnable implements Runnable {
    final OpenVpnService service;

    ServiceStopRunnable(OpenVpnService openvpnservice) {
        super();
        service = openvpnservice;
    }

    @Override
    public final void run() {
        OpenVpnService.stop(service);
    }
}
