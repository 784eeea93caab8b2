package com.cyvivio.proxy.net;

import java.net.InetAddress;

/**
 * An IPv4 subnet: an address and the number of its leading bits that count.
 */
public final class Subnet {
    public static final SubnetCompanion Companion = new SubnetCompanion();

    private final InetAddress address;
    private final int prefix;

    Subnet(InetAddress address, int prefix) {
        this.address = address;
        this.prefix = prefix;
    }

    public final InetAddress getAddress() {
        return address;
    }

    public final int getPrefix() {
        return prefix;
    }

    public static final class SubnetCompanion {
        /**
         * Reads "a.b.c.d/prefix" (or a bare address, prefix 32); null when the line is not one.
         * The address is read from its digits, so no name is ever looked up.
         */
        public final Subnet fromString(String value) {
            String[] parts = value.trim().split("/", -1);
            if(parts.length > 2 || !parts[0].matches("(\\d{1,3}\\.){3}\\d{1,3}"))
                return null;
            try {
                byte[] bytes = new byte[4];
                String[] octets = parts[0].split("\\.");
                for(int i = 0; i < 4; i++) {
                    bytes[i] = (byte)Integer.parseInt(octets[i]);
                    if(Integer.parseInt(octets[i]) > 255)
                        return null;
                }
                int prefix = parts.length == 2 ? Integer.parseInt(parts[1]) : 32;
                return prefix < 0 || prefix > 32 ? null : new Subnet(InetAddress.getByAddress(bytes), prefix);
            } catch(Exception e) {
                return null;
            }
        }
    }
}
