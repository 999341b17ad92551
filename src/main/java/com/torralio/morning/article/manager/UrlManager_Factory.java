/*
 * Dagger factory for UrlManager that holds providers for the Context and the ConfigurationManager.
 * get resolves both on every call and builds a new UrlManager. create wraps the given providers in
 * a new factory, and newInstance builds directly from the two objects.
 */
package com.torralio.morning.article.manager;

import android.content.Context;

import com.torralio.morning.configuration.manager.ConfigurationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UrlManager_Factory implements Factory<UrlManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  public UrlManager_Factory(
      Provider<Context> contextProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {
    this.contextProvider = contextProvider;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  @Override
  public UrlManager get() {
    // The Context goes first and the configuration manager second, matching UrlManager's injected
    // constructor.
    return new UrlManager(contextProvider.get(), configurationManagerProvider.get());
  }

  public static UrlManager_Factory create(
      Provider<Context> contextProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {
    return new UrlManager_Factory(contextProvider, configurationManagerProvider);
  }

  public static UrlManager newInstance(
      Context context, ConfigurationManager configurationManager) {
    return new UrlManager(context, configurationManager);
  }
}
