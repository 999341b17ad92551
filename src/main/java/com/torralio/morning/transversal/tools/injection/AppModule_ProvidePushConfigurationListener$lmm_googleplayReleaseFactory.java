/*
 * Provides the PushConfigurationListener by fetching a ConfigurationManager and an
 * EditionFileManager from their providers and passing them to the AppModule's provider method. The
 * constructor and create only store the module and the two providers; nothing is resolved until
 * get runs. The static method takes already resolved arguments, so it can call the module without
 * building a factory, applying the same null check.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.transversal.listener.PushConfigurationListener;
import com.torralio.morning.transversal.manager.EditionFileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePushConfigurationListener$lmm_googleplayReleaseFactory implements Factory<PushConfigurationListener> {
  private final AppModule module;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<EditionFileManager> editionFileManagerProvider;

  public AppModule_ProvidePushConfigurationListener$lmm_googleplayReleaseFactory(AppModule module,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<EditionFileManager> editionFileManagerProvider) {  
    this.module = module;
    this.configurationManagerProvider = configurationManagerProvider;
    this.editionFileManagerProvider = editionFileManagerProvider;
  }

  @Override 
  public PushConfigurationListener get() {  
    // ConfigurationManager is resolved before EditionFileManager, and both are requested again on
    // every call; a provider that builds a new instance each time therefore yields a new
    // dependency for each listener requested.
    return providePushConfigurationListener$lmm_googleplayRelease(module, configurationManagerProvider.get(), editionFileManagerProvider.get());
  }

  public static AppModule_ProvidePushConfigurationListener$lmm_googleplayReleaseFactory create(AppModule module, Provider<ConfigurationManager> configurationManagerProvider, Provider<EditionFileManager> editionFileManagerProvider) {  
    return new AppModule_ProvidePushConfigurationListener$lmm_googleplayReleaseFactory(module, configurationManagerProvider, editionFileManagerProvider);
  }

  /** Proxies {@link AppModule#providePushConfigurationListener$lmm_googleplayRelease} */
  public static PushConfigurationListener providePushConfigurationListener$lmm_googleplayRelease(AppModule instance, ConfigurationManager configurationManager, EditionFileManager editionFileManager) {  
    // Converts a null listener from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePushConfigurationListener$lmm_googleplayRelease(configurationManager, editionFileManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
