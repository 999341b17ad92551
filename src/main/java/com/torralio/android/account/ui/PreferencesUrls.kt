package com.torralio.android.account.ui

/**
 * Legal and account pages opened from the preferences screens (conditions list, purchase
 * restoration). Each URL is null when the configuration has none.
 */
interface PreferencesUrls {

    /** Personal data / confidentiality page. */
    fun getConfidentiality(): String?

    /** Legal mentions page. */
    fun getLegalMentions(): String?

    /** General terms and conditions page. */
    fun getGeneralConditions(): String?

    /** Endpoint that pairs a restored store purchase with the account. */
    val billingAccountRestoration: String?
}
