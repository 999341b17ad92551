package fr.torralio.settings.features.subscription.di

import android.content.Context
import fr.torralio.foundation.navigation.NavigationInfo
import unnamed.AppComponentProvider
import unnamed.PurchaseResult
import unnamed.SubscriptionSettingsFragment

/**
 * What the subscription screen takes from the application: the page to show and what follows a
 * purchase (the receipt check, then the post-subscription screen).
 */
class SubscriptionFragmentModule(private val fragment: SubscriptionSettingsFragment) {

    fun context(): Context = fragment.requireContext().applicationContext

    /** The subscription page: embedded content "subscription" of the configuration. */
    fun subscriptionPageUrl(): String? =
        AppComponentProvider.component().confManager().getConf().embeddedContents?.contents?.get("subscription")?.url

    fun onPurchased(result: PurchaseResult) {
        val component = AppComponentProvider.component()
        component.receiptCheckManagerProvider.get().forceRefresh = true
        component.navigationManager().openPostSubscription(NavigationInfo())
    }
}
