/*
 * Dagger factory that builds AcpmAnalytics from a Provider of ConfigurationManager. Its static
 * create and newInstance let component code obtain either the factory or a direct instance.
 */
package com.torralio.morning.analytics;

import com.torralio.morning.configuration.manager.ConfigurationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcpmAnalytics_Factory implements Factory<AcpmAnalytics> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  public AcpmAnalytics_Factory(Provider<ConfigurationManager> configurationManagerProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
  }

  @Override
  public AcpmAnalytics get() {
    // This method does not cache, so a new object is built per call and any singleton behaviour
    // must come from what wraps the factory.
    return newInstance(configurationManagerProvider.get());
  }

  public static AcpmAnalytics_Factory create(Provider<ConfigurationManager> configurationManagerProvider) {
    return new AcpmAnalytics_Factory(configurationManagerProvider);
  }

  public static AcpmAnalytics newInstance(ConfigurationManager configurationManager) {
    return new AcpmAnalytics(configurationManager);
  }
}
