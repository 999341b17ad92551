package com.torralio.morning.transversal.tools.injection

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import unnamed.SubscriptionPurchaseManager
import unnamed.SubscriptionService

/**
 * Module of the application graph (unnamed.AppComponent): its bindings are built by the merged
 * factories in unnamed, which call its methods by index.
 */
@Module
class SubscriptionServiceModule {

    /**
     * The user's subscription: the store's purchase flow, which reads and verifies the purchases.
     */
    @Provides
    @Singleton
    fun provideSubscriptionService(purchaseManager: SubscriptionPurchaseManager): SubscriptionService = purchaseManager
}
