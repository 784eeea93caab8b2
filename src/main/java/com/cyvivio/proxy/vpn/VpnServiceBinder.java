/*
 * Each overridden call forwards to the wrapped OpenVpnService with no state or checks of its own,
 * so results and exceptions are the service's. It mirrors ProxyServiceBinder method for method.
 */
package com.cyvivio.proxy.vpn;

public final class VpnServiceBinder extends de.blinkt.openvpn.core.h_2.a_2 {
    final OpenVpnService service;

    VpnServiceBinder(OpenVpnService openvpnservice) {
        super();
        service = openvpnservice;
    }

    @Override
    public boolean a(boolean state) {
        return service.stopVpn(state);
    }

    @Override
    public boolean protect(int socket) {
        // The socket descriptor goes to the service unchanged, and its boolean result is returned
        // as is.
        return service.protect(socket);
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
    public void a(long vpnChallenge) {
        service.setChallenge(vpnChallenge);
    }
}
