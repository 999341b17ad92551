/*
 * Supplies PreferencesManager objects by fetching a Context from its provider and passing it to
 * AppModule.providePreferencesManager. The factory keeps no state beyond the module and provider
 * it was given, so every get() call returns whatever the module produces for that call.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.torralio.morning.transversal.manager.PreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePreferencesManagerFactory implements Factory<PreferencesManager> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvidePreferencesManagerFactory(AppModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesManager get() {  
    // A null from the module is rejected here with a NullPointerException rather than passed on.
    return Preconditions.checkNotNull(
        module.providePreferencesManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferencesManager> create(AppModule module, Provider<Context> contextProvider) {  
    return new AppModule_ProvidePreferencesManagerFactory(module, contextProvider);
  }
}
