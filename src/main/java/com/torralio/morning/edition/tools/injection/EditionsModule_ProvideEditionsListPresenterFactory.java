/*
 * Adapts the EditionsModule list-presenter method to Dagger's Factory interface. An instance
 * stores the module and three Providers and resolves them on each get(), while the static
 * provideEditionsListPresenter lets callers that already hold the values build a presenter
 * directly. Both paths end in the module method, and a null result there becomes a
 * NullPointerException.
 */
package com.torralio.morning.edition.tools.injection;

import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.edition.presenter.EditionsListPresenter;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.tools.A4SUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditionsModule_ProvideEditionsListPresenterFactory implements Factory<EditionsListPresenter> {
    /**
     * Must be non-null, since the static method calls the module method on it.
     */
    private final EditionsModule module;

    private final Provider<ConfigurationManager> configurationManagerProvider;

    private final Provider<EditionFileManager> fileManagerProvider;

    private final Provider<A4SUtils> a4SUtilsProvider;

    public EditionsModule_ProvideEditionsListPresenterFactory(
            EditionsModule module,
            Provider<ConfigurationManager> configurationManagerProvider,
            Provider<EditionFileManager> fileManagerProvider,
            Provider<A4SUtils> a4SUtilsProvider) {
        this.module = module;
        this.configurationManagerProvider = configurationManagerProvider;
        this.fileManagerProvider = fileManagerProvider;
        this.a4SUtilsProvider = a4SUtilsProvider;
    }

    /**
     * Calls each provider's get() in argument order on every call and caches nothing, so each
     * get() asks the module for a presenter again.
     */
    @Override
    public EditionsListPresenter get() {
        return provideEditionsListPresenter(
                module,
                configurationManagerProvider.get(),
                fileManagerProvider.get(),
                a4SUtilsProvider.get());
    }

    /**
     * Static equivalent of the constructor; the providers stay unresolved until get() runs.
     */
    public static EditionsModule_ProvideEditionsListPresenterFactory create(
            EditionsModule module,
            Provider<ConfigurationManager> configurationManagerProvider,
            Provider<EditionFileManager> fileManagerProvider,
            Provider<A4SUtils> a4SUtilsProvider) {
        return new EditionsModule_ProvideEditionsListPresenterFactory(
                module, configurationManagerProvider, fileManagerProvider, a4SUtilsProvider);
    }

    public static EditionsListPresenter provideEditionsListPresenter(
            EditionsModule instance,
            ConfigurationManager configurationManager,
            EditionFileManager fileManager,
            A4SUtils a4SUtils) {
        return Preconditions.checkNotNull(
                instance.provideEditionsListPresenter(configurationManager, fileManager, a4SUtils),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
