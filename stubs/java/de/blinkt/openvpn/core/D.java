// Stand-in for the OpenVPN engine's status holder (not on Maven Central): keeps the last level the
// VPN service reported, for the screens that ask whether a VPN is active or connected.
package de.blinkt.openvpn.core;

public class D {
    private static volatile ConnectionStatus level = ConnectionStatus.LEVEL_NOTCONNECTED;

    /**
     * Called by the VPN service for every level it reports.
     */
    public static void updateState(ConnectionStatus status) {
        level = status;
    }

    /**
     * True from the start of a VPN (starting, connecting, connected, paused) until it is
     * disconnecting or not connected.
     */
    public static boolean e() {
        ConnectionStatus current = level;
        return current != ConnectionStatus.LEVEL_NOTCONNECTED && current != ConnectionStatus.LEVEL_DISCONNECTING;
    }

    /**
     * True only while connected.
     */
    public static boolean f() {
        return level == ConnectionStatus.LEVEL_CONNECTED;
    }
}
