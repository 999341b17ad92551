/*
 * Builds the PreferencesUrls binding from a ConfigurationManager. get() fetches the manager from
 * its provider on every call and passes it to AccountModule.provideConditionsUrls via the static
 * helper. A null result from the module becomes a NullPointerException instead of being injected.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.account.ui.PreferencesUrls;
import com.torralio.morning.configuration.manager.ConfigurationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideConditionsUrlsFactory implements Factory<PreferencesUrls> {
  private final AccountModule module;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  public AccountModule_ProvideConditionsUrlsFactory(AccountModule module,
      Provider<ConfigurationManager> configurationManagerProvider) {
    this.module = module;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  @Override
  public PreferencesUrls get() {
    // Both the provider lookup and the module call repeat on each get(), so any caching depends on
    // the scope of the surrounding bindings.
    return provideConditionsUrls(module, configurationManagerProvider.get());
  }

  public static AccountModule_ProvideConditionsUrlsFactory create(AccountModule module,
      Provider<ConfigurationManager> configurationManagerProvider) {
    return new AccountModule_ProvideConditionsUrlsFactory(module, configurationManagerProvider);
  }

  public static PreferencesUrls provideConditionsUrls(AccountModule instance,
      ConfigurationManager configurationManager) {
    return Preconditions.checkNotNull(instance.provideConditionsUrls(configurationManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
