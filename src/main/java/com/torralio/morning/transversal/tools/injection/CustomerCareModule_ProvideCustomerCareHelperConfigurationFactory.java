/*
 * Builds a CustomerCareHelper from three inputs. get() reads a Context, a UrlOpener and a
 * CustomerCareConfiguration from its providers and passes them, with the CustomerCareModule, to
 * the static helper, which invokes the module method and refuses a null result. No instance is
 * held between calls, so every get() repeats all three provider lookups and the module call.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.torralio.android.common.webview.UrlOpener;
import com.torralio.androidapp.customercare.CustomerCareConfiguration;
import com.torralio.androidapp.customercare.CustomerCareHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomerCareModule_ProvideCustomerCareHelperConfigurationFactory implements Factory<CustomerCareHelper> {
  private final CustomerCareModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UrlOpener> externalUrlOpenerProvider;

  /**
   * This is typed as the general CustomerCareConfiguration rather than the Lmm-specific type, so
   * any binding of that type can feed the helper.
   */
  private final Provider<CustomerCareConfiguration> configurationProvider;

  public CustomerCareModule_ProvideCustomerCareHelperConfigurationFactory(CustomerCareModule module,
      Provider<Context> contextProvider,
      Provider<UrlOpener> externalUrlOpenerProvider,
      Provider<CustomerCareConfiguration> configurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.externalUrlOpenerProvider = externalUrlOpenerProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CustomerCareHelper get() {
  // Arguments are resolved left to right: context, then URL opener, then configuration.
  return provideCustomerCareHelperConfiguration(module, contextProvider.get(), externalUrlOpenerProvider.get(), configurationProvider.get());
  }

  public static CustomerCareModule_ProvideCustomerCareHelperConfigurationFactory create(
      CustomerCareModule module, Provider<Context> contextProvider,
      Provider<UrlOpener> externalUrlOpenerProvider,
      Provider<CustomerCareConfiguration> configurationProvider) {
    return new CustomerCareModule_ProvideCustomerCareHelperConfigurationFactory(module, contextProvider, externalUrlOpenerProvider, configurationProvider);
  }

  public static CustomerCareHelper provideCustomerCareHelperConfiguration(
      CustomerCareModule instance, Context context, UrlOpener externalUrlOpener,
      CustomerCareConfiguration configuration) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideCustomerCareHelperConfiguration(context, externalUrlOpener, configuration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
