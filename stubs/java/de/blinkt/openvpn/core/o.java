// Stand-in for the OpenVPN engine's start configuration (not on Maven Central): what a VPN
// service start works from, the profile and the remote its process connects to.
package de.blinkt.openvpn.core;

import de.blinkt.openvpn.i_2;

public class o {
    private final i_2 profile;

    public o(i_2 profile) {
        this.profile = profile;
    }

    public i_2 getProfile() {
        return profile;
    }

    public String getHost() {
        return profile.getRemoteHost();
    }

    public int getPort() {
        return profile.getRemotePort();
    }
}
