package com.torralio.android.account.subscription.helper

/**
 * Keeps a store purchase (product and token) until the account services have paired it with the account.
 */
interface BillingInformationPersistor {

    fun getProductId(): String?

    fun getToken(): String?

    fun setBillingInformation(productId: String, token: String)

    fun flushBillingInformation()

    fun hasBillingInformation(): Boolean
}
