/*
 * Supplies the ConfigurationResponseListener binding as a Dagger Factory. On get() it reads a
 * Context, an AccountController, a CacheManager and a URL string from its providers and forwards
 * them, with the module, to the static method. That method calls the module and refuses a null
 * result. A ConfigurationResponseListener ignores onSuccess while its ConfigurationListener is
 * null, so whoever receives it has to set one before results arrive.
 */
package com.torralio.morning.configuration.tools.injection;

import android.content.Context;

import com.torralio.android.account.AccountController;
import com.torralio.morning.configuration.tools.network.listener.ConfigurationResponseListener;
import com.torralio.morning.transversal.tools.network.CacheManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigurationModule_ProvideConfigurationResponseListenerFactory
    implements Factory<ConfigurationResponseListener> {
  private final ConfigurationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AccountController> accountControllerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<String> urlProvider;

  public ConfigurationModule_ProvideConfigurationResponseListenerFactory(
      ConfigurationModule module,
      Provider<Context> contextProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<String> urlProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountControllerProvider = accountControllerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public ConfigurationResponseListener get() {
    // Arguments go in the order context, account controller, cache manager, url. The listener's
    // own constructor takes context, url, cache manager, account controller, so any reordering is
    // left to the module method.
    return provideConfigurationResponseListener(module,
        contextProvider.get(),
        accountControllerProvider.get(),
        cacheManagerProvider.get(),
        urlProvider.get());
  }

  public static ConfigurationModule_ProvideConfigurationResponseListenerFactory create(
      ConfigurationModule module,
      Provider<Context> contextProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<String> urlProvider) {
    return new ConfigurationModule_ProvideConfigurationResponseListenerFactory(module, contextProvider, accountControllerProvider, cacheManagerProvider, urlProvider);
  }

  public static ConfigurationResponseListener provideConfigurationResponseListener(
      ConfigurationModule instance,
      Context context,
      AccountController accountController,
      CacheManager cacheManager,
      String url) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideConfigurationResponseListener(context, accountController, cacheManager, url),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
