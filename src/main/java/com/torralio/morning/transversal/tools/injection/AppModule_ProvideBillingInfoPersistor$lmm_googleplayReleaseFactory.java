/*
 * Supplies a BillingInformationPersistor built by AppModule from the SharedPreferences its
 * provider returns. get() resolves the preferences and forwards them through the static provide
 * method, which rejects a null from the module. The same static method serves callers that already
 * hold the preferences.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.SharedPreferences;

import com.torralio.android.account.subscription.helper.BillingInformationPersistor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBillingInfoPersistor$lmm_googleplayReleaseFactory
        implements Factory<BillingInformationPersistor>
{
    private final AppModule module;
    private final Provider<SharedPreferences> sharedPrefsProvider;

    public AppModule_ProvideBillingInfoPersistor$lmm_googleplayReleaseFactory(AppModule module, Provider<SharedPreferences> sharedPrefsProvider)
    {
        this.module = module;
        this.sharedPrefsProvider = sharedPrefsProvider;
    }

    @Override
    public BillingInformationPersistor get()
    {
        // The preferences are fetched on every call, so whichever SharedPreferences instance the
        // provider yields at that moment is the one handed to the module.
        return provideBillingInfoPersistor$lmm_googleplayRelease(module, sharedPrefsProvider.get());
    }

    public static AppModule_ProvideBillingInfoPersistor$lmm_googleplayReleaseFactory create(AppModule module, Provider<SharedPreferences> sharedPrefsProvider)
    {
        return new AppModule_ProvideBillingInfoPersistor$lmm_googleplayReleaseFactory(module, sharedPrefsProvider);
    }

    public static BillingInformationPersistor provideBillingInfoPersistor$lmm_googleplayRelease(AppModule module, SharedPreferences preferences)
    {
        // Null from the module becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideBillingInfoPersistor$lmm_googleplayRelease(preferences), "Cannot return null from a non-@Nullable @Provides method");
    }
}
