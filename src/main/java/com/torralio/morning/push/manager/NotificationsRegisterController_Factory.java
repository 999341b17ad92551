/*
 * Factory that builds NotificationsRegisterController from four providers: the preferences
 * manager, the configuration manager, the retrofit service and a Context. It only holds the
 * providers. get() resolves all four when it is called and constructs a new controller, so the
 * dependencies are looked up again on every call.
 */
package com.torralio.morning.push.manager;

import android.content.Context;

import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.transversal.tools.network.LmmRetrofitService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsRegisterController_Factory implements Factory<NotificationsRegisterController> {
  private final Provider<FcmPreferencesManager> fcmPreferencesManagerProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<LmmRetrofitService> lmmRetrofitServiceProvider;

  private final Provider<Context> contextProvider;

  public NotificationsRegisterController_Factory(
      Provider<FcmPreferencesManager> fcmPreferencesManagerProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<LmmRetrofitService> lmmRetrofitServiceProvider,
      Provider<Context> contextProvider) {
    this.fcmPreferencesManagerProvider = fcmPreferencesManagerProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.lmmRetrofitServiceProvider = lmmRetrofitServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationsRegisterController get() {
    // The arguments must stay in the constructor's order (preferences manager, configuration
    // manager, service, then Context), because newInstance passes them by position.
    return newInstance(fcmPreferencesManagerProvider.get(), configurationManagerProvider.get(), lmmRetrofitServiceProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point for building the factory. It only wraps the providers and resolves nothing
   * until get() is called.
   */
  public static NotificationsRegisterController_Factory create(
      Provider<FcmPreferencesManager> fcmPreferencesManagerProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<LmmRetrofitService> lmmRetrofitServiceProvider,
      Provider<Context> contextProvider) {
    return new NotificationsRegisterController_Factory(fcmPreferencesManagerProvider, configurationManagerProvider, lmmRetrofitServiceProvider, contextProvider);
  }

  /**
   * Builds a controller directly from dependencies that are already resolved, bypassing the
   * providers; get() delegates here.
   */
  public static NotificationsRegisterController newInstance(
      FcmPreferencesManager fcmPreferencesManager, ConfigurationManager configurationManager,
      LmmRetrofitService lmmRetrofitService, Context context) {
    return new NotificationsRegisterController(fcmPreferencesManager, configurationManager, lmmRetrofitService, context);
  }
}
