/*
 * Dagger factory for EditionFileManager. get() passes a Context and a PreferencesManager, each
 * from its own provider, to AppModule.provideEditionFileManager. This EditionFileManager binding
 * is the same type that the clear-edition and edition-downloader factories take as input.
 * Components get the factory through create().
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.manager.PreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideEditionFileManagerFactory implements Factory<EditionFileManager>
{
    private final AppModule module;
    private final Provider<Context> contextProvider;
    private final Provider<PreferencesManager> preferencesManagerProvider;

    public AppModule_ProvideEditionFileManagerFactory(AppModule module,
                                                      Provider<Context> contextProvider,
                                                      Provider<PreferencesManager>
                                                              preferencesManagerProvider)
    {
        // The asserts reject null arguments only when assertions are enabled at run time.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert preferencesManagerProvider != null;
        this.preferencesManagerProvider = preferencesManagerProvider;
    }

    @Override
    public EditionFileManager get()
    {
        // The Context goes first and the PreferencesManager second, matching the module method. A
        // null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideEditionFileManager(contextProvider.get(), preferencesManagerProvider
                        .get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EditionFileManager> create(AppModule module,
                                                     Provider<Context> contextProvider,
                                                     Provider<PreferencesManager>
                                                             preferencesManagerProvider)
    {
        // Provider order matches the constructor.
        return new AppModule_ProvideEditionFileManagerFactory(module, contextProvider,
                preferencesManagerProvider);
    }
}
