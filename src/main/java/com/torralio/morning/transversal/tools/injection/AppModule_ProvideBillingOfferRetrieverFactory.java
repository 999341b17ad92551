/*
 * Dagger factory for BillingOfferRetriever. get() passes the ConfigurationManager from its
 * provider to AppModule.provideBillingOfferRetriever, so offers are retrieved from whatever that
 * manager exposes. The factory stores only the module and the provider.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.account.subscription.pricinginfo.BillingOfferRetriever;
import com.torralio.morning.configuration.manager.ConfigurationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBillingOfferRetrieverFactory
    implements Factory<BillingOfferRetriever> {
  private final AppModule module;
  private final Provider<ConfigurationManager> configurationManagerProvider;

  public AppModule_ProvideBillingOfferRetrieverFactory(
      AppModule module, Provider<ConfigurationManager> configurationManagerProvider) {
    assert module != null;
    this.module = module;
    assert configurationManagerProvider != null;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  @Override
  public BillingOfferRetriever get() {
    // The configuration manager is resolved first and then handed to the module. If the module
    // yields null, checkNotNull throws NullPointerException with this text.
    return Preconditions.checkNotNull(
        module.provideBillingOfferRetriever(configurationManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BillingOfferRetriever> create(
      AppModule module, Provider<ConfigurationManager> configurationManagerProvider) {
    return new AppModule_ProvideBillingOfferRetrieverFactory(
        module, configurationManagerProvider);
  }
}
