/*
 * Turns a FirebaseAnalyticsWrapper into a BillingAnalytics by asking its provider for the wrapper
 * and passing it to the AppModule method of the same name. The static provide method can also be
 * called directly with a wrapper already in hand, skipping the provider.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.billing.BillingAnalytics;
import com.torralio.morning.transversal.manager.analytics.FirebaseAnalyticsWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBillingAnalytics$lmm_googleplayReleaseFactory
        implements Factory<BillingAnalytics>
{
    private final AppModule module;
    private final Provider<FirebaseAnalyticsWrapper> wrapperProvider;

    public AppModule_ProvideBillingAnalytics$lmm_googleplayReleaseFactory(AppModule module, Provider<FirebaseAnalyticsWrapper> wrapperProvider)
    {
        this.module = module;
        this.wrapperProvider = wrapperProvider;
    }

    @Override
    public BillingAnalytics get()
    {
        // Resolves the wrapper anew on each call.
        return provideBillingAnalytics$lmm_googleplayRelease(module, wrapperProvider.get());
    }

    public static AppModule_ProvideBillingAnalytics$lmm_googleplayReleaseFactory create(AppModule module, Provider<FirebaseAnalyticsWrapper> wrapperProvider)
    {
        return new AppModule_ProvideBillingAnalytics$lmm_googleplayReleaseFactory(module, wrapperProvider);
    }

    public static BillingAnalytics provideBillingAnalytics$lmm_googleplayRelease(AppModule module, FirebaseAnalyticsWrapper wrapper)
    {
        // Preconditions.checkNotNull throws NullPointerException if the module returns null, so
        // callers of get() never receive null.
        return Preconditions.checkNotNull(module.provideBillingAnalytics$lmm_googleplayRelease(wrapper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
