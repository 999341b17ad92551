// Stand-in for the Base64 codec of the in-app billing v3 helper, kept by the classic app in its own package;
// no registry serves it. It holds no decoder: the app's obfuscated licence key stays as it is, so decoding
// fails and the billing setup ends in the code's own "billing not supported".
package com.torralio.android.billing.transversal;

public class Base64 {

    public static String encode(byte[] source) {
        return java.util.Base64.getEncoder().encodeToString(source);
    }

    public static byte[] decode(String s) throws Base64DecoderException {
        throw new Base64DecoderException("No Base64 decoder in this stand-in");
    }
}
