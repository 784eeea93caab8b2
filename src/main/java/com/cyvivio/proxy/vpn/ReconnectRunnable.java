/*
 * Reconnects by stopping the current process, if the service reports one, and then calling
 * startVpn with the stored config. Unlike ProxyRestartRunnable, it calls startVpn even when the
 * config is null.
 */
package com.cyvivio.proxy.vpn;

final class ReconnectRunnable implements Runnable {
    final OpenVpnService service;

    ReconnectRunnable(OpenVpnService openvpnservice) {
        super();
        service = openvpnservice;
    }

    @Override
    public final void run() {
        if(OpenVpnService.getProcess(service) != null)
            service.stopProcess();
        service.startVpn(OpenVpnService.getConfig(service));
    }
}
