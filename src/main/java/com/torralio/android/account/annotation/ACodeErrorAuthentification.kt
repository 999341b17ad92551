package com.torralio.android.account.annotation

/**
 * Byte Codes errors
 */
object ACodeErrorAuthentification {

    /**
     * Default code
     */
    const val DEFAULT = 1

    /**
     * Email is null
     */
    const val EMAIL_NULL_DEFAULT = 10

    /**
     * Password is null
     */
    const val PASSWORD_NULL_DEFAULT = 11

    /**
     * Screen is not attached
     */
    const val SCREEN_NOT_ATTACHED = 12

    /**
     * Login fail parsing return
     */
    const val LOGIN_FAIL_PARSING_RETURN = 13

    /**
     * Login fail creating account
     */
    const val LOGIN_FAIL_CREATE_ACCOUNT = 14

    /**
     * Screen is not attached to context
     */
    const val SCREEN_NOT_ATTACHED_TO_CONTEXT = 15

    /**
     * Synchronization error null account
     */
    const val SYNC_ERROR_NULL_ACCOUNT = 16

    // ERROR RESPONSE CODE

    /**
     * Missing parameter(s)
     */
    const val MISSING_PARAMETER = 10311

    /**
     * user does not exist
     */
    const val USER_DOES_NOT_EXIST = 10312

    /**
     * Password is not valid
     */
    const val PASSWORD_INVALID = 10313

    /**
     * Error while getting webkit cookies
     */
    const val COOKIES_AUTH_ERROR = 10314

    /**
     * Email format is not valid
     */
    const val INVALID_EMAIL_FORMAT = 10315

    /**
     * Source retention: the annotation is dropped at compile time and only serves source-level
     * checks on these codes.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type
}
