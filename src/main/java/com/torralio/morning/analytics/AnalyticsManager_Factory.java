/*
 * Dagger factory that assembles AnalyticsManager from six providers: context, preferences, account
 * controller, tracker builder, duration converter and configuration manager. The constructor only
 * stores the providers. get resolves all six in that fixed order and forwards them to newInstance,
 * which calls the AnalyticsManager constructor directly. create is the static entry point for
 * component code that needs the factory itself.
 */
package com.torralio.morning.analytics;

import android.content.Context;

import com.torralio.android.account.AccountController;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.transversal.manager.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsManager_Factory implements Factory<AnalyticsManager> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  /**
   * The account controller is held under the name authenticationController, matching the
   * constructor parameter it feeds.
   */
  private final Provider<AccountController> authenticationControllerProvider;

  private final Provider<TrackerBuilder> trackerBuilderProvider;

  private final Provider<DurationConverter> durationConverterProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  public AnalyticsManager_Factory(Provider<Context> contextProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AccountController> authenticationControllerProvider,
      Provider<TrackerBuilder> trackerBuilderProvider,
      Provider<DurationConverter> durationConverterProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {
    this.contextProvider = contextProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.authenticationControllerProvider = authenticationControllerProvider;
    this.trackerBuilderProvider = trackerBuilderProvider;
    this.durationConverterProvider = durationConverterProvider;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  /**
   * Every provider is resolved on each call, so nothing here caches the manager despite its
   * Singleton annotation. Repeated calls build separate instances unless an outer wrapper reuses
   * one.
   */
  @Override
  public AnalyticsManager get() {
    return newInstance(contextProvider.get(), preferencesManagerProvider.get(), authenticationControllerProvider.get(), trackerBuilderProvider.get(), durationConverterProvider.get(), configurationManagerProvider.get());
  }

  public static AnalyticsManager_Factory create(Provider<Context> contextProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AccountController> authenticationControllerProvider,
      Provider<TrackerBuilder> trackerBuilderProvider,
      Provider<DurationConverter> durationConverterProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {
    return new AnalyticsManager_Factory(contextProvider, preferencesManagerProvider, authenticationControllerProvider, trackerBuilderProvider, durationConverterProvider, configurationManagerProvider);
  }

  /**
   * All six parameter types differ, so passing dependencies in the wrong order fails to compile
   * rather than handing the constructor the wrong object.
   */
  public static AnalyticsManager newInstance(Context context,
      PreferencesManager preferencesManager, AccountController authenticationController,
      TrackerBuilder trackerBuilder, DurationConverter durationConverter,
      ConfigurationManager configurationManager) {
    return new AnalyticsManager(context, preferencesManager, authenticationController, trackerBuilder, durationConverter, configurationManager);
  }
}
