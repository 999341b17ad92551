/*
 * Dagger factory for AnalyticsSourceGetterImpl, whose only dependency is the ConfigurationManager.
 * get resolves it from the stored provider each time it is called.
 */
package com.torralio.morning.analytics;

import com.torralio.morning.configuration.manager.ConfigurationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsSourceGetterImpl_Factory implements Factory<AnalyticsSourceGetterImpl> {
  private final Provider<ConfigurationManager> mConfigurationManagerProvider;

  public AnalyticsSourceGetterImpl_Factory(Provider<ConfigurationManager> mConfigurationManagerProvider) {
    this.mConfigurationManagerProvider = mConfigurationManagerProvider;
  }

  @Override
  public AnalyticsSourceGetterImpl get() {
    return newInstance(mConfigurationManagerProvider.get());
  }

  public static AnalyticsSourceGetterImpl_Factory create(Provider<ConfigurationManager> mConfigurationManagerProvider) {
    return new AnalyticsSourceGetterImpl_Factory(mConfigurationManagerProvider);
  }

  /**
   * Static path for callers that already hold a ConfigurationManager. It skips the provider and
   * constructs the getter directly, so no lookup or caching is involved.
   */
  public static AnalyticsSourceGetterImpl newInstance(ConfigurationManager mConfigurationManager) {
    return new AnalyticsSourceGetterImpl(mConfigurationManager);
  }
}
