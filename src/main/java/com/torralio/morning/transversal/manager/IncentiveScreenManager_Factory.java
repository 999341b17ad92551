/*
 * Builds IncentiveScreenManager instances for Dagger from three providers: remote config utils,
 * preferences manager and analytics utils. The constructor and create() only store the providers.
 * Each get() asks all three and passes the values to the manager constructor. newInstance() does
 * the same with values passed in directly. Field order and argument order match the manager's
 * constructor, so adding a dependency means adding it in every one of these places.
 */
package com.torralio.morning.transversal.manager;

import com.torralio.morning.transversal.tools.firebase.FirebaseAnalyticsUtils;
import com.torralio.morning.transversal.tools.firebase.FirebaseRemoteConfigUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IncentiveScreenManager_Factory implements Factory<IncentiveScreenManager> {
  private final Provider<FirebaseRemoteConfigUtils> remoteConfigUtilsProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<FirebaseAnalyticsUtils> analyticsUtilsProvider;

  public IncentiveScreenManager_Factory(
      Provider<FirebaseRemoteConfigUtils> remoteConfigUtilsProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FirebaseAnalyticsUtils> analyticsUtilsProvider) {
    this.remoteConfigUtilsProvider = remoteConfigUtilsProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.analyticsUtilsProvider = analyticsUtilsProvider;
  }

  @Override
  public IncentiveScreenManager get() {
    // Resolves the providers in constructor order: remote config, then preferences, then
    // analytics. Each call returns a new manager.
    return new IncentiveScreenManager(
        remoteConfigUtilsProvider.get(),
        preferencesManagerProvider.get(),
        analyticsUtilsProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; nothing is resolved until get() runs.
   */
  public static IncentiveScreenManager_Factory create(
      Provider<FirebaseRemoteConfigUtils> remoteConfigUtilsProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<FirebaseAnalyticsUtils> analyticsUtilsProvider) {
    return new IncentiveScreenManager_Factory(
        remoteConfigUtilsProvider, preferencesManagerProvider, analyticsUtilsProvider);
  }

  public static IncentiveScreenManager newInstance(
      FirebaseRemoteConfigUtils remoteConfigUtils,
      PreferencesManager preferencesManager,
      FirebaseAnalyticsUtils analyticsUtils) {
    return new IncentiveScreenManager(remoteConfigUtils, preferencesManager, analyticsUtils);
  }
}
