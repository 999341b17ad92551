/*
 * Turns an LmmCustomerCareConfiguration into the CustomerCareConfiguration that consumers ask for.
 * get() takes the configuration from its provider and hands it, with the stored
 * CustomerCareModule, to the static helper, which calls the module's provide method. If the module
 * returns null, a NullPointerException carrying the message below is thrown instead of the null
 * being returned.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.androidapp.customercare.CustomerCareConfiguration;
import com.torralio.morning.transversal.tools.customercare.LmmCustomerCareConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomerCareModule_ProvideCustomerCareConfigurationFactory implements Factory<CustomerCareConfiguration> {
  private final CustomerCareModule module;

  private final Provider<LmmCustomerCareConfiguration> configurationProvider;

  public CustomerCareModule_ProvideCustomerCareConfigurationFactory(CustomerCareModule module,
      Provider<LmmCustomerCareConfiguration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CustomerCareConfiguration get() {
  return provideCustomerCareConfiguration(module, configurationProvider.get());
  }

  public static CustomerCareModule_ProvideCustomerCareConfigurationFactory create(
      CustomerCareModule module,
      Provider<LmmCustomerCareConfiguration> configurationProvider) {
    return new CustomerCareModule_ProvideCustomerCareConfigurationFactory(module, configurationProvider);
  }

  public static CustomerCareConfiguration provideCustomerCareConfiguration(
      CustomerCareModule instance, LmmCustomerCareConfiguration configuration) {
    // Callers that already hold a configuration can use this static form and skip the provider;
    // the null check applies either way.
    return Preconditions.checkNotNull(instance.provideCustomerCareConfiguration(configuration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
