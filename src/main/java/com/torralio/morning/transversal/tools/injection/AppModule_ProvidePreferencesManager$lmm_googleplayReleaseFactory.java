/*
 * Provides the PreferencesManager by handing a Context from its provider to the AppModule's
 * provider method, with get serving injection and the static method serving callers that already
 * hold a Context.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.torralio.morning.transversal.manager.PreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePreferencesManager$lmm_googleplayReleaseFactory implements Factory<PreferencesManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidePreferencesManager$lmm_googleplayReleaseFactory(AppModule module,
      Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public PreferencesManager get() {  
    // The Context is fetched and the module called again on each get; nothing is kept on the
    // factory, so reuse of one manager depends on the provider or the module.
    return providePreferencesManager$lmm_googleplayRelease(module, contextProvider.get());
  }

  public static AppModule_ProvidePreferencesManager$lmm_googleplayReleaseFactory create(AppModule module, Provider<Context> contextProvider) {  
    return new AppModule_ProvidePreferencesManager$lmm_googleplayReleaseFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#providePreferencesManager$lmm_googleplayRelease} */
  public static PreferencesManager providePreferencesManager$lmm_googleplayRelease(AppModule instance, Context context) {  
    // Rejects a null manager from the module with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providePreferencesManager$lmm_googleplayRelease(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
