/*
 * Hashes a string to its MD5 digest as lowercase hexadecimal, returning an empty string if the
 * algorithm or the UTF-8 encoding is unavailable.
 */
package com.torralio.morning.transversal.tools;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Cryptography utils.
 */
public class CryptoUtils {

    private static final String TAG = CryptoUtils.class.getSimpleName();

    private static final String MD_5 = "MD5";
    private static final String UTF_8 = "UTF-8";

    private CryptoUtils() {
        // Don't instantiate
    }

    /**
     * Calculate md5 value for an input string.
     *
     * @param input input string
     * @return md5
     */
    public static String md5(String input) {
        StringBuilder result = new StringBuilder();

        try {
            MessageDigest md = MessageDigest.getInstance(MD_5);

            // A null input throws here, outside the caught exception types.
            md.update(input.getBytes(UTF_8));
            byte[] digest = md.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aByteData : digest) {
                hexString.setLength(0);
                // Masking with 0xFF stops sign extension, so byte -1 prints as "ff" rather than
                // "ffffffff".
                hexString.append(Integer.toHexString(0xFF & aByteData));

                // Pads one-digit values, e.g. byte 10 gives "a" and becomes "0a", so the 16-byte
                // digest yields 32 characters.
                while (hexString.length() < 2) {
                    hexString.insert(0, "0");
                }

                result.append(hexString);
            }
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            Log.e(TAG, "Unable to hash image", e);
        }

        return result.toString();
    }
}
