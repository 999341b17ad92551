/*
 * Builds the EditionFileManager for injection from an Android Context and a PreferencesManager,
 * both fetched from providers, by delegating to the AppModule's provider method. get resolves the
 * two dependencies and passes them on, while the static method makes the module call and null
 * check for callers that already hold both arguments.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.manager.PreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideEditionFileManager$lmm_googleplayReleaseFactory implements Factory<EditionFileManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public AppModule_ProvideEditionFileManager$lmm_googleplayReleaseFactory(AppModule module,
      Provider<Context> contextProvider, Provider<PreferencesManager> preferencesManagerProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override 
  public EditionFileManager get() {  
    // The Context is fetched before the PreferencesManager, and both are requested on every call
    // because nothing is stored here besides the module and the two providers.
    return provideEditionFileManager$lmm_googleplayRelease(module, contextProvider.get(), preferencesManagerProvider.get());
  }

  public static AppModule_ProvideEditionFileManager$lmm_googleplayReleaseFactory create(AppModule module, Provider<Context> contextProvider, Provider<PreferencesManager> preferencesManagerProvider) {  
    return new AppModule_ProvideEditionFileManager$lmm_googleplayReleaseFactory(module, contextProvider, preferencesManagerProvider);
  }

  /** Proxies {@link AppModule#provideEditionFileManager$lmm_googleplayRelease} */
  public static EditionFileManager provideEditionFileManager$lmm_googleplayRelease(AppModule instance, Context context, PreferencesManager preferencesManager) {  
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideEditionFileManager$lmm_googleplayRelease(context, preferencesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
