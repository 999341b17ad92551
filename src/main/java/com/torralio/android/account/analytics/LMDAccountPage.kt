/*
 * Compile-time string constants, one per account screen, gathered in one object so analytics code
 * can refer to each page by a fixed lowercase identifier.
 */
package com.torralio.android.account.analytics

object LMDAccountPage {

    const val AUTHENTICATION = "account_authentication"
    const val OPEN_EMAIL_PASSWORD = "account_open_email_password"
    const val REQUEST_PASSWORD = "account_request_password"
    const val RESET_PASSWORD = "account_reset_password"
    const val REGISTRATION = "account_registration"
    const val RESTORATION = "account_restoration"
    const val SETTINGS = "account_settings"
    const val SETTINGS_NOTIFICATIONS = "account_settings_notifications"
    const val PREFERENCES = "account_preferences"
    const val TEXT_SIZE = "account_text_size"
    const val SUBSCRIPTION = "account_subscription"

    /**
     * These two have no account_ prefix, so they stay distinct from the plain REGISTRATION and
     * AUTHENTICATION values.
     */
    const val REGISTRATION_POST_SUBSCRIPTION = "registration_post_subscription"
    const val AUTHENTICATION_POST_SUBSCRIPTION = "authentication_post_subscription"
}
