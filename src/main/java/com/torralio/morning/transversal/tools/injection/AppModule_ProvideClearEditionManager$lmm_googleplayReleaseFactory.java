/*
 * Assembles a ClearEditionManager from three collaborators, an EditionFileManager, a
 * SelectionManager and a ConfigurationManager. Each is held as a provider and resolved when get()
 * runs. The resolved instances go through the static provide method to the AppModule method, whose
 * result is checked against null before it is returned. This class holds only final references set
 * in the constructor, so it keeps nothing between calls.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.selection.manager.SelectionManager;
import com.torralio.morning.transversal.manager.ClearEditionManager;
import com.torralio.morning.transversal.manager.EditionFileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideClearEditionManager$lmm_googleplayReleaseFactory
        implements Factory<ClearEditionManager>
{
    private final AppModule module;
    private final Provider<EditionFileManager> editionFileManagerProvider;
    private final Provider<SelectionManager> selectionManagerProvider;
    private final Provider<ConfigurationManager> configurationManagerProvider;

    /**
     * The provider parameters must be given in this order; they are stored unchanged and not
     * called until get().
     */
    public AppModule_ProvideClearEditionManager$lmm_googleplayReleaseFactory(AppModule module, Provider<EditionFileManager> editionFileManagerProvider, Provider<SelectionManager> selectionManagerProvider, Provider<ConfigurationManager> configurationManagerProvider)
    {
        this.module = module;
        this.editionFileManagerProvider = editionFileManagerProvider;
        this.selectionManagerProvider = selectionManagerProvider;
        this.configurationManagerProvider = configurationManagerProvider;
    }

    @Override
    public ClearEditionManager get()
    {
        // Arguments are evaluated left to right: the edition file manager is resolved first, then
        // the selection manager, then the configuration manager. An exception from any of them
        // stops the later lookups and the module call.
        return provideClearEditionManager$lmm_googleplayRelease(module, editionFileManagerProvider.get(), selectionManagerProvider.get(), configurationManagerProvider.get());
    }

    public static AppModule_ProvideClearEditionManager$lmm_googleplayReleaseFactory create(AppModule module, Provider<EditionFileManager> editionFileManagerProvider, Provider<SelectionManager> selectionManagerProvider, Provider<ConfigurationManager> configurationManagerProvider)
    {
        return new AppModule_ProvideClearEditionManager$lmm_googleplayReleaseFactory(module, editionFileManagerProvider, selectionManagerProvider, configurationManagerProvider);
    }

    public static ClearEditionManager provideClearEditionManager$lmm_googleplayRelease(AppModule module, EditionFileManager editionFileManager, SelectionManager selectionManager, ConfigurationManager configurationManager)
    {
        return Preconditions.checkNotNull(module.provideClearEditionManager$lmm_googleplayRelease(editionFileManager, selectionManager, configurationManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
