/*
 * Restarts the VPN on the service. It stops any running process, then starts again from the stored
 * config, and skips the start when no config is held.
 */
package com.cyvivio.proxy.vpn;

final class ProxyRestartRunnable implements Runnable {
    final OpenVpnService service;

    ProxyRestartRunnable(OpenVpnService proxyservice) {
        super();
        service = proxyservice;
    }

    @Override
    public final void run() {
        // The stop comes first so the old process is gone before startVpn runs.
        if(OpenVpnService.getProcess(service) != null)
            service.stopProcess();
        de.blinkt.openvpn.core.VpnConfig config = OpenVpnService.getConfig(service);
        if(config != null)
            service.startVpn(config);
    }
}
