/*
 * Dagger factory that builds LmmCustomerCareConfiguration from four dependencies: an account
 * controller, a configuration manager, device info and FCM preferences. The constructor and
 * create() only keep the four Providers, and nothing is resolved until get() runs. Each get() call
 * asks every Provider for an instance and passes them to the constructor in a fixed order.
 * newInstance() builds the object from ready-made dependencies without any Provider.
 */
package com.torralio.morning.transversal.tools.customercare;

import com.torralio.android.account.AccountController;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.push.manager.FcmPreferencesManager;
import com.torralio.morning.transversal.tools.DeviceInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds one Provider per constructor argument of LmmCustomerCareConfiguration, in the same order.
 */
public final class LmmCustomerCareConfiguration_Factory implements Factory<LmmCustomerCareConfiguration> {
  private final Provider<AccountController> accountControllerProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<FcmPreferencesManager> fcmPreferencesManagerProvider;

  public LmmCustomerCareConfiguration_Factory(
      Provider<AccountController> accountControllerProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<FcmPreferencesManager> fcmPreferencesManagerProvider) {
    this.accountControllerProvider = accountControllerProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.fcmPreferencesManagerProvider = fcmPreferencesManagerProvider;
  }

  @Override
  public LmmCustomerCareConfiguration get() {
    // Each call resolves all four Providers again, so whether the dependencies are shared or fresh
    // depends on the Providers' own scoping, and each call returns a new configuration object.
    return new LmmCustomerCareConfiguration(accountControllerProvider.get(), configurationManagerProvider.get(), deviceInfoProvider.get(), fcmPreferencesManagerProvider.get());
  }

  public static LmmCustomerCareConfiguration_Factory create(
      Provider<AccountController> accountControllerProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<FcmPreferencesManager> fcmPreferencesManagerProvider) {
    // Equivalent to the public constructor; it exists so callers can build the factory through a
    // static method.
    return new LmmCustomerCareConfiguration_Factory(accountControllerProvider, configurationManagerProvider, deviceInfoProvider, fcmPreferencesManagerProvider);
  }

  public static LmmCustomerCareConfiguration newInstance(AccountController accountController,
      ConfigurationManager configurationManager, DeviceInfo deviceInfo,
      FcmPreferencesManager fcmPreferencesManager) {
    // Skips the Providers entirely, so the caller must supply already-built dependencies in
    // constructor order.
    return new LmmCustomerCareConfiguration(accountController, configurationManager, deviceInfo, fcmPreferencesManager);
  }
}
