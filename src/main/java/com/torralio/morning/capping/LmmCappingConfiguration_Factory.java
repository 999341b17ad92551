package com.torralio.morning.capping;

import com.torralio.android.account.AccountController;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.transversal.tools.DeviceInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new LmmCappingConfiguration on every get(); nothing here caches it, so any sharing
 * depends on how this factory is wrapped.
 */
public final class LmmCappingConfiguration_Factory implements Factory<LmmCappingConfiguration> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<AccountController> accountControllerProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  public LmmCappingConfiguration_Factory(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.accountControllerProvider = accountControllerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public LmmCappingConfiguration get() {
    // All three providers are resolved on each call, in constructor argument order.
    return newInstance(
        configurationManagerProvider.get(),
        accountControllerProvider.get(),
        deviceInfoProvider.get());
  }

  public static LmmCappingConfiguration_Factory create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new LmmCappingConfiguration_Factory(
        configurationManagerProvider, accountControllerProvider, deviceInfoProvider);
  }

  /**
   * Builds the configuration directly from ready dependencies, without going through the
   * providers.
   */
  public static LmmCappingConfiguration newInstance(
      ConfigurationManager configurationManager,
      AccountController accountController,
      DeviceInfo deviceInfo) {
    return new LmmCappingConfiguration(configurationManager, accountController, deviceInfo);
  }
}
