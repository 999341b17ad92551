package com.torralio.android.account.ui

import com.torralio.android.account.subscription.pricinginfo.BillingOfferRetriever

/**
 * The store offer a purchase is restored for: the one the configuration names.
 */
class BillingOffers(private val billingOfferRetriever: BillingOfferRetriever) {

    val billingIdToUse: String?
        get() = billingOfferRetriever.billingIdToUse
}
