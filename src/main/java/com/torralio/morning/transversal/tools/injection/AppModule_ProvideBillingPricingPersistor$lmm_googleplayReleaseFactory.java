/*
 * Hands out a BillingPricingPersistor made by AppModule from SharedPreferences supplied through a
 * provider. The provider is consulted on every get(), and the module method also runs on every
 * get(). A null from the module is turned into a NullPointerException, so this class never returns
 * null, and it keeps no state beyond its two final references.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.SharedPreferences;

import com.torralio.android.account.subscription.pricinginfo.BillingPricingPersistor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBillingPricingPersistor$lmm_googleplayReleaseFactory
        implements Factory<BillingPricingPersistor>
{
    private final AppModule module;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public AppModule_ProvideBillingPricingPersistor$lmm_googleplayReleaseFactory(AppModule module, Provider<SharedPreferences> sharedPreferencesProvider)
    {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public BillingPricingPersistor get()
    {
        return provideBillingPricingPersistor$lmm_googleplayRelease(module, sharedPreferencesProvider.get());
    }

    public static AppModule_ProvideBillingPricingPersistor$lmm_googleplayReleaseFactory create(AppModule module, Provider<SharedPreferences> sharedPreferencesProvider)
    {
        return new AppModule_ProvideBillingPricingPersistor$lmm_googleplayReleaseFactory(module, sharedPreferencesProvider);
    }

    /**
     * Usable directly by callers that already have the preferences; the same null check applies.
     */
    public static BillingPricingPersistor provideBillingPricingPersistor$lmm_googleplayRelease(AppModule module, SharedPreferences preferences)
    {
        return Preconditions.checkNotNull(module.provideBillingPricingPersistor$lmm_googleplayRelease(preferences), "Cannot return null from a non-@Nullable @Provides method");
    }
}
