/*
 * Dagger factory for UrlProviderInterface: get() obtains a ConfigurationManager from its provider
 * and passes it to FollowedNewsModule.provideUrlProvider. It holds only the module and that
 * provider and caches no result, so each get() yields a new UrlProviderImpl.
 */
package com.torralio.morning.followed.news.tools.injection;

import com.torralio.android.followed.news.UrlProviderInterface;
import com.torralio.morning.configuration.manager.ConfigurationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowedNewsModule_ProvideUrlProviderFactory implements Factory<UrlProviderInterface> {
  private final FollowedNewsModule module;
  private final Provider<ConfigurationManager> configurationManagerProvider;
  
  /**
   * Null checks here are asserts, active only when assertions are enabled.
   */
  public FollowedNewsModule_ProvideUrlProviderFactory(FollowedNewsModule module, Provider<ConfigurationManager> configurationManagerProvider) {  
    assert module != null;
    this.module = module;
    assert configurationManagerProvider != null;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  @Override
  public UrlProviderInterface get() {  
    // Fails with NullPointerException and this message if the module ever returns null.
    return Preconditions.checkNotNull(
        module.provideUrlProvider(configurationManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UrlProviderInterface> create(FollowedNewsModule module, Provider<ConfigurationManager> configurationManagerProvider) {  
    return new FollowedNewsModule_ProvideUrlProviderFactory(module, configurationManagerProvider);
  }
}
