// Stand-in for the OpenVPN engine's start configuration (not on Maven Central): what a VPN
// service start works from, the profile and the remote its process connects to.
package de.blinkt.openvpn.core;

import de.blinkt.openvpn.VpnProfile;

public class VpnConfig {
    private final VpnProfile profile;

    public VpnConfig(VpnProfile profile) {
        this.profile = profile;
    }

    public VpnProfile getProfile() {
        return profile;
    }

    public String getHost() {
        return profile.getRemoteHost();
    }

    public int getPort() {
        return profile.getRemotePort();
    }
}
