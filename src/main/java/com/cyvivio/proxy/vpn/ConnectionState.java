package com.cyvivio.proxy.vpn;

import de.blinkt.openvpn.core.ConnectionStatus;

/**
 * The states sent to ProxyCallback clients, by ordinal (see StateNotifier): keep the order.
 */
public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    STOPPING,
    STOPPED;

    /** The state a level of the engine means to a client. */
    public static ConnectionState of(ConnectionStatus level) {
        switch(level) {
            case LEVEL_CONNECTED: return CONNECTED;
            case LEVEL_DISCONNECTING: return STOPPING;
            case LEVEL_NOTCONNECTED: case LEVEL_NONETWORK: case LEVEL_AUTH_FAILED: case LEVEL_VPNPAUSED: return STOPPED;
            default: return CONNECTING;
        }
    }
}
