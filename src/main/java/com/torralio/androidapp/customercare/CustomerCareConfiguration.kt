/*
 * Abstract source of support settings and user and device details that CustomerCareHelper reads to
 * build the support email and FAQ link; the companion holds fallback contact, FAQ and email-format
 * values, which this class does not use itself.
 */
package com.torralio.androidapp.customercare

abstract class CustomerCareConfiguration {

    companion object {
        const val FALLBACK_CONTACT_URL = "support@newsroom.example"

        const val FALLBACK_FAQ_URL = "https://www.newsroom.example/faq/light"

        const val FALLBACK_EMAIL_FORMAT: String = "text"
    }

    abstract fun getActive(): Boolean

    abstract fun isAuthenticated(): Boolean

    abstract fun isSubscriber(): Boolean

    abstract fun getEmail(): String

    abstract fun getEmailBody(): String?

    abstract fun getEmailFormat(): String

    abstract fun getDeviceId(): String?

    abstract fun getEmailTitle(): String?

    abstract fun getFaqUrl(): String?

    abstract fun getUserEmail(): String?

    abstract fun getUserId(): String?

    abstract fun getMagentoId(): String?

    abstract fun getUserStatus(): String?

    abstract fun getPushToken(): String?
}
