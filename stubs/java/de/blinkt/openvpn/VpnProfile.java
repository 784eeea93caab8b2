// Stand-in for the OpenVPN engine's profile (not on Maven Central): the name and text of an
// OpenVPN profile, with the remote host and port read from its `remote HOST PORT` line.
package de.blinkt.openvpn;

import java.io.Serializable;

public class VpnProfile implements Serializable {
    /** The port an OpenVPN remote line without one means. */
    private static final int DEFAULT_PORT = 1194;

    /** Profile name. */
    public String F;
    private final String configData;
    private String remoteHost;
    private int remotePort = DEFAULT_PORT;

    /**
     * The first `remote` line gives host and port; a profile without one connects to ip.
     */
    public VpnProfile(String name, String configData, String ip) {
        F = name;
        this.configData = configData;
        remoteHost = ip;
        for (String line : configData.split("\n")) {
            String[] words = line.trim().split("\\s+");
            if (words.length >= 2 && words[0].equals("remote")) {
                remoteHost = words[1];
                if (words.length >= 3)
                    remotePort = Integer.parseInt(words[2]);
                break;
            }
        }
    }

    /** The profile name. */
    public String c() {
        return F;
    }

    public String getConfigData() {
        return configData;
    }

    public String getRemoteHost() {
        return remoteHost;
    }

    public int getRemotePort() {
        return remotePort;
    }
}
