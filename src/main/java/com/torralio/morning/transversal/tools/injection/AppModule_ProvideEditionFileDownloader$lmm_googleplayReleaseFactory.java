/*
 * Supplies an EditionDownloaderManager to dependency injection by pulling a ConfigurationManager,
 * an EditionFileManager and an Otto event Bus from their providers and handing them, with the
 * AppModule, to the module's provider method. The injector builds the factory through create or
 * the constructor, which only store the module and providers, then calls get whenever it needs the
 * manager. The static method below makes the same module call and null check without a factory
 * instance.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.transversal.manager.EditionDownloaderManager;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideEditionFileDownloader$lmm_googleplayReleaseFactory implements Factory<EditionDownloaderManager> {
  private final AppModule module;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<EditionFileManager> editionFileManagerProvider;

  private final Provider<Bus> busProvider;

  public AppModule_ProvideEditionFileDownloader$lmm_googleplayReleaseFactory(AppModule module,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<EditionFileManager> editionFileManagerProvider, Provider<Bus> busProvider) {  
    this.module = module;
    this.configurationManagerProvider = configurationManagerProvider;
    this.editionFileManagerProvider = editionFileManagerProvider;
    this.busProvider = busProvider;
  }

  @Override 
  public EditionDownloaderManager get() {  
    // Each call resolves all three providers again, in argument order, and calls the module method
    // again; the factory keeps nothing between calls, so any reuse of one manager depends on the
    // providers or the module.
    return provideEditionFileDownloader$lmm_googleplayRelease(module, configurationManagerProvider.get(), editionFileManagerProvider.get(), busProvider.get());
  }

  public static AppModule_ProvideEditionFileDownloader$lmm_googleplayReleaseFactory create(AppModule module, Provider<ConfigurationManager> configurationManagerProvider, Provider<EditionFileManager> editionFileManagerProvider, Provider<Bus> busProvider) {  
    return new AppModule_ProvideEditionFileDownloader$lmm_googleplayReleaseFactory(module, configurationManagerProvider, editionFileManagerProvider, busProvider);
  }

  /** Proxies {@link AppModule#provideEditionFileDownloader$lmm_googleplayRelease} */
  public static EditionDownloaderManager provideEditionFileDownloader$lmm_googleplayRelease(AppModule instance, ConfigurationManager configurationManager, EditionFileManager editionFileManager, Bus bus) {  
    // A null from the module is not passed on: checkNotNull throws a NullPointerException carrying
    // this message, so injection fails here instead of handing a null to the consumer.
    return Preconditions.checkNotNull(instance.provideEditionFileDownloader$lmm_googleplayRelease(configurationManager, editionFileManager, bus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
