/*
 * Dagger factory that creates AtAnalyticsProvider from six providers: context, configuration
 * manager, account controller, preferences manager, device info and tracker builder. The
 * constructor only stores the providers. get resolves each one and passes the values to
 * newInstance, which runs the AtAnalyticsProvider constructor. create returns a factory bound to
 * the given providers for use by component code.
 */
package com.torralio.morning.analytics;

import android.content.Context;

import com.torralio.android.account.AccountController;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.transversal.manager.PreferencesManager;
import com.torralio.morning.transversal.tools.DeviceInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AtAnalyticsProvider_Factory implements Factory<AtAnalyticsProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<AccountController> accountControllerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  /**
   * Dependency order here differs from AnalyticsManager_Factory: the configuration manager comes
   * second and the tracker builder last.
   */
  private final Provider<TrackerBuilder> trackerBuilderProvider;

  public AtAnalyticsProvider_Factory(Provider<Context> contextProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<TrackerBuilder> trackerBuilderProvider) {
    this.contextProvider = contextProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.accountControllerProvider = accountControllerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.trackerBuilderProvider = trackerBuilderProvider;
  }

  @Override
  public AtAnalyticsProvider get() {
    // Resolves all six providers in constructor parameter order on each call and builds a new
    // object every time. No caching happens in this method.
    return newInstance(contextProvider.get(), configurationManagerProvider.get(), accountControllerProvider.get(), preferencesManagerProvider.get(), deviceInfoProvider.get(), trackerBuilderProvider.get());
  }

  public static AtAnalyticsProvider_Factory create(Provider<Context> contextProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<TrackerBuilder> trackerBuilderProvider) {
    return new AtAnalyticsProvider_Factory(contextProvider, configurationManagerProvider, accountControllerProvider, preferencesManagerProvider, deviceInfoProvider, trackerBuilderProvider);
  }

  /**
   * Each parameter type is distinct, so supplying dependencies in the wrong order is a compile
   * error rather than a silent mix-up.
   */
  public static AtAnalyticsProvider newInstance(Context context,
      ConfigurationManager configurationManager, AccountController accountController,
      PreferencesManager preferencesManager, DeviceInfo deviceInfo,
      TrackerBuilder trackerBuilder) {
    return new AtAnalyticsProvider(context, configurationManager, accountController, preferencesManager, deviceInfo, trackerBuilder);
  }
}
