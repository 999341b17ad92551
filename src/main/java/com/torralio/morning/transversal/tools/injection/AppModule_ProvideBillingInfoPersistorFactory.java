/*
 * Dagger factory for BillingInformationPersistor. get() hands the SharedPreferences from its
 * provider to AppModule.provideBillingInfoPersistor, so the persistor works over whatever
 * preferences instance the graph binds.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.SharedPreferences;

import com.torralio.android.account.subscription.helper.BillingInformationPersistor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBillingInfoPersistorFactory
    implements Factory<BillingInformationPersistor> {
  private final AppModule module;
  private final Provider<SharedPreferences> sharedPrefsProvider;

  public AppModule_ProvideBillingInfoPersistorFactory(
      AppModule module, Provider<SharedPreferences> sharedPrefsProvider) {
    // The null checks run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert sharedPrefsProvider != null;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public BillingInformationPersistor get() {
    // Preferences are fetched before the module call. A null result throws NullPointerException
    // rather than being returned.
    return Preconditions.checkNotNull(
        module.provideBillingInfoPersistor(sharedPrefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BillingInformationPersistor> create(
      AppModule module, Provider<SharedPreferences> sharedPrefsProvider) {
    return new AppModule_ProvideBillingInfoPersistorFactory(module, sharedPrefsProvider);
  }
}
