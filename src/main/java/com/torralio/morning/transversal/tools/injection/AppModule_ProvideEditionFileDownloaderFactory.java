/*
 * Dagger factory for EditionDownloaderManager, built by AppModule.provideEditionFileDownloader
 * from a ConfigurationManager, an EditionFileManager and an Otto Bus. Each comes from its own
 * provider and is passed in that order. The constructor and create() list the providers in the
 * same order. The factory keeps no built instance, so every get() asks the module again.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.transversal.manager.EditionDownloaderManager;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideEditionFileDownloaderFactory
    implements Factory<EditionDownloaderManager> {
  private final AppModule module;
  private final Provider<ConfigurationManager> configurationManagerProvider;
  private final Provider<EditionFileManager> editionFileManagerProvider;
  private final Provider<Bus> busProvider;

  public AppModule_ProvideEditionFileDownloaderFactory(
      AppModule module,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<EditionFileManager> editionFileManagerProvider,
      Provider<Bus> busProvider) {
    assert module != null;
    this.module = module;
    assert configurationManagerProvider != null;
    this.configurationManagerProvider = configurationManagerProvider;
    assert editionFileManagerProvider != null;
    this.editionFileManagerProvider = editionFileManagerProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public EditionDownloaderManager get() {
    // The three providers are read in argument order: configuration, edition files, then bus. If
    // the module returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideEditionFileDownloader(
            configurationManagerProvider.get(), editionFileManagerProvider.get(), busProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditionDownloaderManager> create(
      AppModule module,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<EditionFileManager> editionFileManagerProvider,
      Provider<Bus> busProvider) {
    // Passes module and providers through unchanged, in constructor order.
    return new AppModule_ProvideEditionFileDownloaderFactory(
        module, configurationManagerProvider, editionFileManagerProvider, busProvider);
  }
}
