/*
 * Adapts the superclass's calls onto an OpenVpnService and keeps no state of its own, so every
 * result and failure comes from the service. A value set through a(long) is read back through c().
 */
package com.cyvivio.proxy.vpn;

/**
 * Same forwarding as VpnServiceBinder, but to an OpenVpnService. Every call passes straight
 * through.
 */
public final class ProxyServiceBinder extends de.blinkt.openvpn.core.h_2.a_2 {
    final OpenVpnService service;

    ProxyServiceBinder(OpenVpnService proxyservice) {
        super();
        service = proxyservice;
    }

    @Override
    public void a(long vpnChallenge) {
        service.setChallenge(vpnChallenge);
    }

    @Override
    public boolean a(boolean state) {
        // Returns whatever stopVpn reports for the given flag.
        return service.stopVpn(state);
    }

    @Override
    public long c() {
        return service.getChallenge();
    }

    @Override
    public void f(boolean pauseReason) {
        service.userPause(pauseReason);
    }

    @Override
    public boolean protect(int socket) {
        return service.protect(socket);
    }
}
