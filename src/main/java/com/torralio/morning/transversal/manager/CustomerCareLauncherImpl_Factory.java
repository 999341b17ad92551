/*
 * Builds CustomerCareLauncherImpl instances for Dagger from two providers, one for the
 * configuration manager and one for the customer care helper. create() only stores the providers.
 * Each get() then asks both providers and passes the results to the launcher constructor.
 * newInstance() builds a launcher from values the caller already holds, with no providers
 * involved.
 */
package com.torralio.morning.transversal.manager;

import com.torralio.androidapp.customercare.CustomerCareHelper;
import com.torralio.morning.configuration.manager.ConfigurationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerCareLauncherImpl_Factory implements Factory<CustomerCareLauncherImpl> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<CustomerCareHelper> customerCareHelperProvider;

  public CustomerCareLauncherImpl_Factory(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<CustomerCareHelper> customerCareHelperProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.customerCareHelperProvider = customerCareHelperProvider;
  }

  @Override
  public CustomerCareLauncherImpl get() {
    // The configuration manager is fetched first and the helper second, in the order the
    // constructor expects, and each call returns a new launcher.
    return new CustomerCareLauncherImpl(
        configurationManagerProvider.get(), customerCareHelperProvider.get());
  }

  public static CustomerCareLauncherImpl_Factory create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<CustomerCareHelper> customerCareHelperProvider) {
    return new CustomerCareLauncherImpl_Factory(
        configurationManagerProvider, customerCareHelperProvider);
  }

  /**
   * Gives callers that already hold both dependencies the same construction path as get().
   */
  public static CustomerCareLauncherImpl newInstance(
      ConfigurationManager configurationManager, CustomerCareHelper customerCareHelper) {
    return new CustomerCareLauncherImpl(configurationManager, customerCareHelper);
  }
}
