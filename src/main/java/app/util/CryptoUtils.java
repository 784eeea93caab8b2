package app.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    /**
     * Replaces two marker substrings with "=" and deletes a third, then Base64-decodes the result.
     * The bytes are turned into text with the platform default charset, and malformed input throws
     * an IllegalArgumentException to the caller.
     */
    public static String decodeObfuscated(String input) {
        input = input.replace("SsaNgnOm", "=");
        input = input.replace("ZugERa", "=");
        input = input.replace("jOmd0zErgN0", "");
        byte[] data = Base64.decode(input, Base64.DEFAULT);
        return new String(data);
    }

    public static String encryptWithFixedKey(String input) {
        try {
            // chiave fissa
            String keyString = decodeObfuscated("ZG9udHRvdWNoLT5nbwZugERaSsaNgnOm");

            // IV fisso
            String ivString = decodeObfuscated("MTIzNDU2Nzg5MDY1NDMyMQZugERa=");

            // padding della chiave a 32 byte
            byte[] keyBytes = new byte[32];
            // Copies the key string's bytes into a 32-byte array, which gives a 256-bit AES key;
            // bytes past the string's length stay zero and any extra bytes are dropped.
            for (int i = 0; i < 32; i++) {
                if (i < keyString.getBytes().length) {
                    keyBytes[i] = keyString.getBytes()[i];
                } else {
                    keyBytes[i] = 0;
                }
            }

            Cipher cipher = Cipher.getInstance(decodeObfuscated("QUVTL0NCQy9QS0NTNVBBRERJTkcSsaNgnOm"));
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            // AES block modes require a 16-byte IV, so the decoded IV string must encode to
            // exactly 16 bytes or init throws and the method returns "".
            IvParameterSpec ivSpec = new IvParameterSpec(ivString.getBytes());

            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

            byte[] encryptedBytes = cipher.doFinal(input.getBytes());
            // Base64.DEFAULT wraps lines at 76 characters and appends a newline, so the output may
            // contain line breaks.
            return Base64.encodeToString(encryptedBytes, Base64.DEFAULT);

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reverses encryptWithFixedKey with the same key, IV and transformation; unlike encryption, it
     * prints the stack trace before returning "".
     */
    public static String decryptWithFixedKey(String input) {
        try {
            // chiave fissa
            String keyString = decodeObfuscated("ZG9udHRvdWNoLT5nbwZugERaSsaNgnOm");

            // IV fisso
            String ivString = decodeObfuscated("MTIzNDU2Nzg5MDY1NDMyMQZugERa=");

            // padding della chiave a 32 byte
            byte[] keyBytes = new byte[32];
            for (int i = 0; i < 32; i++) {
                if (i < keyString.getBytes().length) {
                    keyBytes[i] = keyString.getBytes()[i];
                } else {
                    keyBytes[i] = 0;
                }
            }

            Cipher cipher = Cipher.getInstance(decodeObfuscated("QUVTL0NCQy9QS0NTNVBBRERJTkcSsaNgnOm"));
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(ivString.getBytes());

            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

            // decodifica Base64 e decifra
            byte[] encryptedBytes = Base64.decode(input, Base64.DEFAULT);
            // doFinal throws on a wrong key or bad padding, which ends in the empty-string return
            // below.
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            return new String(decryptedBytes);

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Gets its key and IV by decrypting encoded constants with decryptWithFixedKey. If either
     * inner call fails, it returns "" and the key or IV length check in init fails in turn.
     */
    public static String encryptAes(String strToEncrypt) {
        String encryptedString = "";
        try {
            String encryptAlgorithm = decodeObfuscated("QUVTL0NCQy9QS0NTNVBBRERJTkcSsaNgnOm");
            String secret_key = decryptWithFixedKey(decodeObfuscated("S3RrOY1qB6j1GcbCA4FoFEwfAUHeZ07WIG7fHfOdTQ21LrRIE3XtAOm9SOgsXJnjV4GrDLtrIAFvTvG9zEgHegq="));
            String iv = decryptWithFixedKey(decodeObfuscated("M2UvMEg4eStxaHJsQ2tQUytMV3BmaDNjbkFjSCtuVUhmaVJFNFFJVkY4cz0="));
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
            // The key string must encode to 16, 24 or 32 bytes, or cipher init throws and "" is
            // returned.
            SecretKeySpec secretKeySpec = new SecretKeySpec(secret_key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance(encryptAlgorithm);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            encryptedString = Base64.encodeToString(cipher.doFinal(strToEncrypt.getBytes()), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedString;
    }

    /**
     * Mirror of encryptAes, using the same derived key, IV and transformation.
     */
    public static String decryptAes(String strToDecrypt) {
        String decryptedString = "";
        try {
            // Input that is not valid Base64 throws here, is caught, and yields "".
            byte[] cipherText = Base64.decode(strToDecrypt, Base64.DEFAULT);
            String encryptAlgorithm = decodeObfuscated("QUVTL0NCQy9QS0NTNVBBRERJTkcSsaNgnOm");
            String secret_key = decryptWithFixedKey(decodeObfuscated("S3RrOY1qB6j1GcbCA4FoFEwfAUHeZ07WIG7fHfOdTQ21LrRIE3XtAOm9SOgsXJnjV4GrDLtrIAFvTvG9zEgHegq="));
            String iv = decryptWithFixedKey(decodeObfuscated("M2UvMEg4eStxaHJsQ2tQUytMV3BmaDNjbkFjSCtuVUhmaVJFNFFJVkY4cz0="));
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
            SecretKeySpec secretKeySpec = new SecretKeySpec(secret_key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance(encryptAlgorithm);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            decryptedString = new String(cipher.doFinal(cipherText));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedString;
    }

}
