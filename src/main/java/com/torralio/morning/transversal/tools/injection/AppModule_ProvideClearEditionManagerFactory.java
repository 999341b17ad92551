/*
 * Dagger factory for ClearEditionManager. get() gathers an EditionFileManager, a SelectionManager
 * and a ConfigurationManager from three separate providers and passes them to
 * AppModule.provideClearEditionManager in that order. The constructor and create() take the
 * providers in the same order. Components obtain the factory through create() and call get() when
 * a ClearEditionManager is needed.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.selection.manager.SelectionManager;
import com.torralio.morning.transversal.manager.ClearEditionManager;
import com.torralio.morning.transversal.manager.EditionFileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideClearEditionManagerFactory
    implements Factory<ClearEditionManager> {
  private final AppModule module;
  private final Provider<EditionFileManager> editionFileManagerProvider;
  private final Provider<SelectionManager> selectionManagerProvider;
  private final Provider<ConfigurationManager> configurationManagerProvider;

  public AppModule_ProvideClearEditionManagerFactory(
      AppModule module,
      Provider<EditionFileManager> editionFileManagerProvider,
      Provider<SelectionManager> selectionManagerProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {
    // Each assert checks for null only when assertions are enabled; otherwise the field is
    // assigned regardless.
    assert module != null;
    this.module = module;
    assert editionFileManagerProvider != null;
    this.editionFileManagerProvider = editionFileManagerProvider;
    assert selectionManagerProvider != null;
    this.selectionManagerProvider = selectionManagerProvider;
    assert configurationManagerProvider != null;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  @Override
  public ClearEditionManager get() {
    // Providers are read left to right, edition file manager first and configuration manager last,
    // matching the module's parameter order. A null from the module throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideClearEditionManager(
            editionFileManagerProvider.get(),
            selectionManagerProvider.get(),
            configurationManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClearEditionManager> create(
      AppModule module,
      Provider<EditionFileManager> editionFileManagerProvider,
      Provider<SelectionManager> selectionManagerProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {
    // Arguments pass straight through in constructor order.
    return new AppModule_ProvideClearEditionManagerFactory(
        module, editionFileManagerProvider, selectionManagerProvider, configurationManagerProvider);
  }
}
