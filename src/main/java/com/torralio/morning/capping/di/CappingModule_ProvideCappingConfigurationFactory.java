/*
 * Dagger factory that exposes what the module's provideCappingConfiguration returns as the
 * CappingConfiguration binding. Each get takes an LmmCappingConfiguration from its provider and
 * hands it, with the module, to the static method. The static method calls the module and turns a
 * null result into a NullPointerException carrying the fixed message.
 */
package com.torralio.morning.capping.di;

import com.torralio.capping.CappingConfiguration;
import com.torralio.morning.capping.LmmCappingConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CappingModule_ProvideCappingConfigurationFactory implements Factory<CappingConfiguration> {
  private final CappingModule module;

  private final Provider<LmmCappingConfiguration> configurationProvider;

  public CappingModule_ProvideCappingConfigurationFactory(
      CappingModule module, Provider<LmmCappingConfiguration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CappingConfiguration get() {
    return provideCappingConfiguration(module, configurationProvider.get());
  }

  public static CappingModule_ProvideCappingConfigurationFactory create(
      CappingModule module, Provider<LmmCappingConfiguration> configurationProvider) {
    return new CappingModule_ProvideCappingConfigurationFactory(module, configurationProvider);
  }

  public static CappingConfiguration provideCappingConfiguration(
      CappingModule instance, LmmCappingConfiguration configuration) {
    // The module method is not marked nullable, so a null return fails here at injection time
    // instead of reaching a consumer.
    return Preconditions.checkNotNull(
        instance.provideCappingConfiguration(configuration),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
