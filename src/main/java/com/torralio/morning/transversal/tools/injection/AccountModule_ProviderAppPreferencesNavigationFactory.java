/*
 * Provides AppPreferencesNavigation backed by AppPreferencesNavigationImpl. get() asks the stored
 * provider for the implementation and lets the module's providerAppPreferencesNavigation return
 * the interface-typed value, which the static helper checks for null.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.account.ui.AppPreferencesNavigation;
import com.torralio.morning.account.pricinginfo.AppPreferencesNavigationImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProviderAppPreferencesNavigationFactory implements Factory<AppPreferencesNavigation> {
  private final AccountModule module;

  private final Provider<AppPreferencesNavigationImpl> navProvider;

  public AccountModule_ProviderAppPreferencesNavigationFactory(AccountModule module,
      Provider<AppPreferencesNavigationImpl> navProvider) {
    this.module = module;
    this.navProvider = navProvider;
  }

  @Override
  public AppPreferencesNavigation get() {
    // The implementation is requested only here, not at construction, so building the factory is
    // cheap.
    return providerAppPreferencesNavigation(module, navProvider.get());
  }

  public static AccountModule_ProviderAppPreferencesNavigationFactory create(
      AccountModule module, Provider<AppPreferencesNavigationImpl> navProvider) {
    return new AccountModule_ProviderAppPreferencesNavigationFactory(module, navProvider);
  }

  public static AppPreferencesNavigation providerAppPreferencesNavigation(AccountModule instance,
      AppPreferencesNavigationImpl nav) {
    return Preconditions.checkNotNull(instance.providerAppPreferencesNavigation(nav), "Cannot return null from a non-@Nullable @Provides method");
  }
}
