package com.torralio.android.billing.transversal;

/**
 * StringXORer efficiently encodes and decodes strings using a key with XOR algorithm.
 * Will of course never prevent from hacking, but allows minimum security measurement for example
 * to obfuscate access to information.
 */
public class StringXORer {

    /**
     * Encodes the passed-in string by encoding bytes with the specified key.
     *
     * @param targetString The target string.
     * @param key          encoder key.
     * @return encoded string.
     */
    public String encode(String targetString, String key) {
        // This XORs first and then Base64-encodes, and decode undoes the steps in reverse order.
        // Both use the platform default charset, so a round trip with the same key gives back the
        // input.
        return Base64.encode(xorWithKey(targetString.getBytes(), key.getBytes()));
    }

    /**
     * Decodes the passed-in encoded string by decoding bytes with the specified key.
     *
     * @param encodedString The target string.
     * @param key           decoder key.
     * @return de-encoded string.
     * @throws Base64DecoderException if the encodedString can not be decoded into a byte[].
     */
    public String decode(String encodedString, String key) throws Base64DecoderException {
        return new String(xorWithKey(Base64.decode(encodedString), key.getBytes()));
    }


    /**
     * This method encrypts byte by byte with the specified key.
     * If the key is too short, don't care, it is also done byte by byte, restarting from the beginning
     */
    private byte[] xorWithKey(byte[] message, byte[] key) {
        // The output always has the message length, whatever the key length.
        byte[] out = new byte[message.length];
        for (int i = 0; i < message.length; i++) {
            // The key repeats cyclically: with a 3-byte key, message index 3 uses key index 0 (3 %
            // 3). XOR is its own inverse, so the same step serves both encode and decode. An empty
            // key makes the modulo throw ArithmeticException.
            out[i] = (byte) (message[i] ^ key[i % key.length]);
        }
        return out;
    }

}
