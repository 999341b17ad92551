/*
 * Dagger factory that builds LmmCappingConfiguration objects from a configuration manager, a user
 * info service and device info. The constructor and create only store the three providers. Each
 * get pulls a fresh value from every provider and passes them, in that fixed order, to
 * newInstance, which calls the constructor. Every call therefore yields a new object. newInstance
 * also serves callers that already hold the three dependencies.
 */
package com.torralio.morning.capping;

import com.torralio.morning.refonte.configuration.model.Configuration;
import fr.torralio.configuration.ConfManager;
import unnamed.UserInfoService;
import com.torralio.morning.transversal.tools.DeviceInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LmmCappingConfiguration_Factory implements Factory<LmmCappingConfiguration> {
  private final Provider<ConfManager<Configuration>> configurationManagerProvider;

  private final Provider<UserInfoService> accountControllerProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  public LmmCappingConfiguration_Factory(
      Provider<ConfManager<Configuration>> configurationManagerProvider,
      Provider<UserInfoService> accountControllerProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.accountControllerProvider = accountControllerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public LmmCappingConfiguration get() {
    // The argument order must match the constructor: manager, then user info, then device info.
    return newInstance(
        configurationManagerProvider.get(),
        accountControllerProvider.get(),
        deviceInfoProvider.get());
  }

  public static LmmCappingConfiguration_Factory create(
      Provider<ConfManager<Configuration>> configurationManagerProvider,
      Provider<UserInfoService> accountControllerProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new LmmCappingConfiguration_Factory(
        configurationManagerProvider, accountControllerProvider, deviceInfoProvider);
  }

  /**
   * Builds the object directly without providers; Dagger-generated code can call this when it
   * already has the dependencies.
   */
  public static LmmCappingConfiguration newInstance(
      ConfManager<Configuration> configurationManager,
      UserInfoService accountController,
      DeviceInfo deviceInfo) {
    return new LmmCappingConfiguration(configurationManager, accountController, deviceInfo);
  }
}
