/*
 * Provides, as singletons, a uj.b built from the context with null as its second argument, and a
 * BillingWrapper wrapping that same instance.
 */
package com.torralio.morning.transversal.tools.injection

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import unnamed.BillingWrapper
import unnamed.uj

@SuppressWarnings("unused")
@Module
open class BillingModule {

    @Provides @Singleton
    fun provideBillingBuilder(context: Context): uj.b {
        return uj.b(context, null)
    }

    @Provides @Singleton
    fun provideBillingClient(billingBuilder: uj.b) = BillingWrapper(billingBuilder)
}
