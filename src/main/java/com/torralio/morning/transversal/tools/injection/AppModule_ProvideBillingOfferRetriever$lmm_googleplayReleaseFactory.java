/*
 * Supplies a BillingOfferRetriever that AppModule builds from a ConfigurationManager. get() asks
 * the provider for the ConfigurationManager and passes it through the static provide method. The
 * module's result is returned only if it is non-null; otherwise a NullPointerException with the
 * fixed message is thrown.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.account.subscription.pricinginfo.BillingOfferRetriever;
import com.torralio.morning.configuration.manager.ConfigurationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBillingOfferRetriever$lmm_googleplayReleaseFactory
        implements Factory<BillingOfferRetriever>
{
    private final AppModule module;
    /**
     * Held as a provider rather than an instance, so the ConfigurationManager is looked up at each
     * get() instead of when this factory is created.
     */
    private final Provider<ConfigurationManager> configurationManagerProvider;

    public AppModule_ProvideBillingOfferRetriever$lmm_googleplayReleaseFactory(AppModule module, Provider<ConfigurationManager> configurationManagerProvider)
    {
        this.module = module;
        this.configurationManagerProvider = configurationManagerProvider;
    }

    @Override
    public BillingOfferRetriever get()
    {
        return provideBillingOfferRetriever$lmm_googleplayRelease(module, configurationManagerProvider.get());
    }

    /**
     * Only wires the two references; creating the factory resolves nothing.
     */
    public static AppModule_ProvideBillingOfferRetriever$lmm_googleplayReleaseFactory create(AppModule module, Provider<ConfigurationManager> configurationManagerProvider)
    {
        return new AppModule_ProvideBillingOfferRetriever$lmm_googleplayReleaseFactory(module, configurationManagerProvider);
    }

    public static BillingOfferRetriever provideBillingOfferRetriever$lmm_googleplayRelease(AppModule module, ConfigurationManager manager)
    {
        return Preconditions.checkNotNull(module.provideBillingOfferRetriever$lmm_googleplayRelease(manager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
