package app.config;

import app.settings.Prefs;
import app.util.CryptoUtils;

/**
 * Static configuration values of the app.
 */
public class ApiConfig {
    public static String encodedText = "aHR0cHM6Ly9hcGkuajOmd0zErgN0XBhcGkuY29tL2FwaS8SsaNgnOm";

    // Stored encrypted, decrypted on demand by getDecryptedText()
    public static String encryptedText = "TOwCVSPeLK/lOtyACQdG+qtY8cnMYBJUjURU0cbZbis=";

    /**
     * Decrypts encryptedText on every call; the result is not cached, so each call repeats the
     * decryption.
     */
    public static String getDecryptedText() {
        return CryptoUtils.decryptWithFixedKey(encryptedText);
    }

    public static boolean adsEnabled = false;

    public static boolean vpnEnabled = false;

    /**
     * Read from Prefs on each call, so a changed domain applies to the next request without a
     * restart.
     */
    public static String getBaseUrl() {
        return Prefs.getDomain();
    }
}
