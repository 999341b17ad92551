/*
 * Dagger factory for BillingPricingPersistor. On each get() it hands the SharedPreferences from
 * its provider to AppModule.provideBillingPricingPersistor. The factory itself caches nothing, so
 * any reuse depends on the providers and the module.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.SharedPreferences;

import com.torralio.android.account.subscription.pricinginfo.BillingPricingPersistor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBillingPricingPersistorFactory
    implements Factory<BillingPricingPersistor> {
  private final AppModule module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvideBillingPricingPersistorFactory(
      AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BillingPricingPersistor get() {
    // The preferences are obtained before the module runs. A null result is rejected with a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideBillingPricingPersistor(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BillingPricingPersistor> create(
      AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvideBillingPricingPersistorFactory(module, sharedPreferencesProvider);
  }
}
