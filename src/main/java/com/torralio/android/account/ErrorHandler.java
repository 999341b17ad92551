/*
 * Classifies numeric error codes by the form field they concern: email, password, or the specific
 * case of an email that is already in use.
 */
package com.torralio.android.account;

public class ErrorHandler {

    public static final int ERROR_CODE_EMAIL_ALREADY_USED = 20001;

    /**
     * 20001 appears both here and as ERROR_CODE_EMAIL_ALREADY_USED, so an already-used email also
     * counts as an email error.
     */
    public static final int[] CODE_EMAIL = { 10001, 10004, 10005, 20001, 20002, 20007 };
    public static final int[] CODE_PASSWORD = { 10002 };

    public static boolean emailAlreadyUsed(int errorCode) {
        return errorCode == ERROR_CODE_EMAIL_ALREADY_USED;
    }

    public static boolean isEmailCode(int errorCode) {
        for (int i = 0; i < ErrorHandler.CODE_EMAIL.length; i++) {
            if (errorCode == ErrorHandler.CODE_EMAIL[i]) {
                return true;
            }
        }
        // A code that is not in the list, for example 0, returns false.
        return false;
    }

    public static boolean isPasswordCode(int errorCode) {
        for (int i = 0; i < ErrorHandler.CODE_PASSWORD.length; i++) {
            if (errorCode == ErrorHandler.CODE_PASSWORD[i]) {
                return true;
            }
        }
        return false;
    }

}
