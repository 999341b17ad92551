/*
 * Builds the standard Base64 alphabet once, in the static initializer, and exposes it as UTF-8
 * bytes.
 */
package unnamed;

public abstract class Base64Constants {

    /**
     * Indexes 0 to 63 map to the characters A–Z, a–z, 0–9, '+' and '/', in that order.
     */
    public static final byte[] STANDARD_ALPHABET;

    static {
        ByteSequence empty = ByteSequence.EMPTY;
        STANDARD_ALPHABET = ByteSequences.fromUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        ByteSequences.fromUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
