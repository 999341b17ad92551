/*
 * Exposes the edition configuration URL as a String binding. get() delegates to the static helper,
 * which asks EditionConfModule for the URL and throws if it is null. The factory takes no
 * providers, so the value depends only on the stored module.
 */
package com.torralio.morning.transversal.tools.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditionConfModule_ProvideEditionConfigurationUrlFactory implements Factory<String> {
  private final EditionConfModule module;

  public EditionConfModule_ProvideEditionConfigurationUrlFactory(EditionConfModule module) {
    this.module = module;
  }

  @Override
  public String get() {
  return provideEditionConfigurationUrl(module);
  }

  public static EditionConfModule_ProvideEditionConfigurationUrlFactory create(
      EditionConfModule module) {
    return new EditionConfModule_ProvideEditionConfigurationUrlFactory(module);
  }

  public static String provideEditionConfigurationUrl(EditionConfModule instance) {
    return Preconditions.checkNotNull(instance.provideEditionConfigurationUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
