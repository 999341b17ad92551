/*
 * Supplies PushConfigurationListener objects by resolving a ConfigurationManager and an
 * EditionFileManager from their providers and passing both to
 * AppModule.providePushConfigurationListener. The two providers are stored at construction and
 * consulted only inside get(), so the factory can be created before either dependency is
 * available. Each get() call resolves both again and makes a new module call, and this class keeps
 * no cached listener.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.transversal.listener.PushConfigurationListener;
import com.torralio.morning.transversal.manager.EditionFileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePushConfigurationListenerFactory implements Factory<PushConfigurationListener> {
  private final AppModule module;
  private final Provider<ConfigurationManager> configurationManagerProvider;
  private final Provider<EditionFileManager> editionFileManagerProvider;

  public AppModule_ProvidePushConfigurationListenerFactory(
      AppModule module, 
      Provider<ConfigurationManager> configurationManagerProvider, 
      Provider<EditionFileManager> editionFileManagerProvider) {  
    assert module != null;
    this.module = module;
    // Both providers must be non-null because get() dereferences them without checking; the
    // asserts catch a null only when assertions are enabled.
    assert configurationManagerProvider != null;
    this.configurationManagerProvider = configurationManagerProvider;
    assert editionFileManagerProvider != null;
    this.editionFileManagerProvider = editionFileManagerProvider;
  }

  @Override
  public PushConfigurationListener get() {  
    // The ConfigurationManager is fetched first, then the EditionFileManager, following Java's
    // left-to-right argument evaluation.
    return Preconditions.checkNotNull(
        module.providePushConfigurationListener(configurationManagerProvider.get(), editionFileManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushConfigurationListener> create(
      AppModule module, 
      Provider<ConfigurationManager> configurationManagerProvider, 
      Provider<EditionFileManager> editionFileManagerProvider) {  
    return new AppModule_ProvidePushConfigurationListenerFactory(module, configurationManagerProvider, editionFileManagerProvider);
  }
}
