package com.cyvivio.proxy.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Display form of a profile: its name and its remote encoded, so the server does not show in
 * plain where the name is shown (logs, lists).
 */
public final class CryptoHelper {
    public static final CryptoHelperCompanion Companion = new CryptoHelperCompanion();

    public static final class CryptoHelperCompanion {
        /**
         * "name#" and the URL-safe Base64 of "host:port".
         */
        public final String encode(de.blinkt.openvpn.VpnProfile profile) {
            String remote = profile.getRemoteHost() + ":" + profile.getRemotePort();
            return profile.c() + "#" + Base64.encodeToString(remote.getBytes(StandardCharsets.UTF_8),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        }
    }
}
