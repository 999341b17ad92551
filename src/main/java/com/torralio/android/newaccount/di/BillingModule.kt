/*
 * Dagger module that provides one BillingClient.Builder, created from the injected Context, and
 * one BillingWrapper around that builder, both as singletons.
 */
package com.torralio.android.newaccount.di

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import unnamed.BillingClient
import unnamed.BillingWrapper

@Module
open class BillingModule {

    @Provides
    @Singleton
    fun provideBillingBuilder(context: Context): BillingClient.Builder {
        return BillingClient.newBuilder(context)
    }

    @Provides
    @Singleton
    fun provideBillingWrapper(
            billingBuilder: BillingClient.Builder): BillingWrapper {
        return BillingWrapper(billingBuilder)
    }
}
