/*
 * Dagger factory that assembles an AmplitudeAnalyticsProvider from five dependencies: context,
 * configuration manager, account controller, Amplitude source mapper and app info. The constructor
 * and create only store the providers. Nothing is resolved until get runs; it asks each provider
 * once per call, in declaration order, and passes the results by position to the constructor.
 * newInstance skips the providers and takes ready objects in the same order.
 */
package com.torralio.morning.analytics.providers;

import android.content.Context;

import com.torralio.android.account.AccountController;
import com.torralio.morning.analytics.mapper.MapperAmplitudeSource;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.transversal.tools.AppInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AmplitudeAnalyticsProvider_Factory implements Factory<AmplitudeAnalyticsProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<AccountController> accountControllerProvider;

  private final Provider<MapperAmplitudeSource> mapperAmplitudeSourceProvider;

  private final Provider<AppInfo> appInfoProvider;

  public AmplitudeAnalyticsProvider_Factory(Provider<Context> contextProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<MapperAmplitudeSource> mapperAmplitudeSourceProvider,
      Provider<AppInfo> appInfoProvider) {
    this.contextProvider = contextProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.accountControllerProvider = accountControllerProvider;
    this.mapperAmplitudeSourceProvider = mapperAmplitudeSourceProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public AmplitudeAnalyticsProvider get() {
    // Each call builds a new AmplitudeAnalyticsProvider; whether the five dependencies are shared
    // between calls depends on how each Provider is scoped. This argument order must match the
    // constructor's parameter order.
    return new AmplitudeAnalyticsProvider(
        contextProvider.get(),
        configurationManagerProvider.get(),
        accountControllerProvider.get(),
        mapperAmplitudeSourceProvider.get(),
        appInfoProvider.get());
  }

  public static AmplitudeAnalyticsProvider_Factory create(Provider<Context> contextProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<MapperAmplitudeSource> mapperAmplitudeSourceProvider,
      Provider<AppInfo> appInfoProvider) {
    return new AmplitudeAnalyticsProvider_Factory(contextProvider, configurationManagerProvider, accountControllerProvider, mapperAmplitudeSourceProvider, appInfoProvider);
  }

  /**
   * Used when the dependencies are already at hand; the arguments are forwarded unchanged, in the
   * same order that get uses.
   */
  public static AmplitudeAnalyticsProvider newInstance(Context context,
      ConfigurationManager configurationManager, AccountController accountController,
      MapperAmplitudeSource mapperAmplitudeSource, AppInfo appInfo) {
    return new AmplitudeAnalyticsProvider(context, configurationManager, accountController, mapperAmplitudeSource, appInfo);
  }
}
