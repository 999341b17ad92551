/*
 * Supplies the ConfigurationErrorListener binding as a Dagger Factory: get() passes the stored
 * module to the static provideConfigurationErrorListener, which calls the module and returns its
 * result. The factory keeps no instance, so every get() asks the module again.
 */
package com.torralio.morning.configuration.tools.injection;

import com.torralio.morning.configuration.tools.network.listener.ConfigurationErrorListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigurationModule_ProvideConfigurationErrorListenerFactory
    implements Factory<ConfigurationErrorListener> {
  private final ConfigurationModule module;

  public ConfigurationModule_ProvideConfigurationErrorListenerFactory(
      ConfigurationModule module) {
    this.module = module;
  }

  @Override
  public ConfigurationErrorListener get() {
    return provideConfigurationErrorListener(module);
  }

  public static ConfigurationModule_ProvideConfigurationErrorListenerFactory create(
      ConfigurationModule module) {
    return new ConfigurationModule_ProvideConfigurationErrorListenerFactory(module);
  }

  public static ConfigurationErrorListener provideConfigurationErrorListener(
      ConfigurationModule instance) {
    // A null from the module becomes a NullPointerException with this message, so callers of get()
    // never receive null.
    return Preconditions.checkNotNull(
        instance.provideConfigurationErrorListener(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
