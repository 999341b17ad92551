/*
 * Supplies a UserVoiceManager by calling AppModule.provideUserVoiceManager with a Context, a
 * ConfigurationManager and an AccountController. Each one is drawn fresh from its provider on
 * every get(). A null result becomes a NullPointerException, and no instance is kept between
 * calls.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.torralio.android.account.AccountController;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.transversal.manager.UserVoiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserVoiceManagerFactory implements Factory<UserVoiceManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<AccountController> accountControllerProvider;

  public AppModule_ProvideUserVoiceManagerFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<AccountController> accountControllerProvider) {  
    // The null checks depend on assertions being enabled at runtime; without them, a missing
    // provider only surfaces when get() dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert configurationManagerProvider != null;
    this.configurationManagerProvider = configurationManagerProvider;
    assert accountControllerProvider != null;
    this.accountControllerProvider = accountControllerProvider;
  }

  @Override
  public UserVoiceManager get() {  
    // Providers are queried in the order context, configuration and account, matching the
    // parameter order of the module method. A null return fails here rather than reaching the
    // caller.
    return Preconditions.checkNotNull(
        module.provideUserVoiceManager(
            contextProvider.get(), configurationManagerProvider.get(), accountControllerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor, but callers receive only the Factory interface.
   */
  public static Factory<UserVoiceManager> create(AppModule module,
      Provider<Context> contextProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<AccountController> accountControllerProvider) {  
    return new AppModule_ProvideUserVoiceManagerFactory(module, contextProvider, configurationManagerProvider, accountControllerProvider);
  }
}
