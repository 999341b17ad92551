package com.torralio.android.account.subscription.view

import com.torralio.android.billing.billingchannel.BillingManager

/**
 * The subscription offer screen as its presenter sees it.
 */
interface SubscriptionScreen {

    fun setPricing(subscriptionPrice: String, currency: String)

    fun showOfferNotFoundMessage()

    fun launchSubscriptionScreen(billingManager: BillingManager, productSku: String)

    /** The subscription is paired with the account and its user information is in. */
    fun launchLive()

    fun launchIdentification(productId: String, token: String)

    fun showIAPError()

    fun showLoader()

    fun hideLoader()

    fun showAccountError()

    fun waitForUserInformation()
}
