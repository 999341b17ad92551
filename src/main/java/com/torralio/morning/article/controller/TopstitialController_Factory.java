/*
 * Dagger factory whose get() builds a new TopstitialController each time from the current values
 * of four providers: context, configuration manager, preferences manager and analytics manager.
 * Nothing is cached here, so any sharing of instances depends on how the factory is wrapped.
 */
package com.torralio.morning.article.controller;

import android.content.Context;

import com.torralio.morning.analytics.AnalyticsManager;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.transversal.manager.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopstitialController_Factory implements Factory<TopstitialController> {
  private final Provider<Context> contextProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public TopstitialController_Factory(
      Provider<Context> contextProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // These null checks run only when JVM assertions are enabled; otherwise a null provider fails
    // later, inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert configurationManagerProvider != null;
    this.configurationManagerProvider = configurationManagerProvider;
    assert preferencesManagerProvider != null;
    this.preferencesManagerProvider = preferencesManagerProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public TopstitialController get() {
    return new TopstitialController(
        contextProvider.get(),
        configurationManagerProvider.get(),
        preferencesManagerProvider.get(),
        analyticsManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returned as the Factory interface.
   */
  public static Factory<TopstitialController> create(
      Provider<Context> contextProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TopstitialController_Factory(
        contextProvider,
        configurationManagerProvider,
        preferencesManagerProvider,
        analyticsManagerProvider);
  }
}
