package com.torralio.android.account.subscription.helper

import android.content.Context

/**
 * Blocks the screens while a store purchase waits to be paired with an account: the screen asks
 * whether one is pending and, if so, shows the subscription screen that finishes it.
 */
interface InAppPurchaseScreenBlocker {

    fun isBillingChannelPending(): Boolean

    fun displaySubscriptionScreen(context: Context)
}
