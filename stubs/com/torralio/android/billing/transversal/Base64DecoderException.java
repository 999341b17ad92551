// Stand-in for the in-app billing v3 helper's decoding error (see Base64 here).
package com.torralio.android.billing.transversal;

public class Base64DecoderException extends Exception {

    public Base64DecoderException(String message) {
        super(message);
    }
}
