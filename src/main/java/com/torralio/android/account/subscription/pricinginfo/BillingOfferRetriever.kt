package com.torralio.android.account.subscription.pricinginfo

/**
 * Tells which store product (billing id) the subscription offer sells; null when none is offered.
 */
interface BillingOfferRetriever {

    val billingIdToUse: String?
}
