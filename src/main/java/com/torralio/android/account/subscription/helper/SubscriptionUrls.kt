package com.torralio.android.account.subscription.helper

/**
 * The subscription services' addresses: where a store purchase is paired with the account.
 */
class SubscriptionUrls(val billingAccountPairing: String?)
