/*
 * Supplies TypefaceManager objects by handing a Context from its provider to
 * AppModule.provideTypefaceManager. As in the other Context-based factories in this package, the
 * Context is resolved on each get() call and never at construction.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.torralio.morning.transversal.manager.TypefaceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTypefaceManagerFactory implements Factory<TypefaceManager> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideTypefaceManagerFactory(AppModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TypefaceManager get() {  
    // checkNotNull enforces the non-null contract of the module method, throwing a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideTypefaceManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TypefaceManager> create(AppModule module, Provider<Context> contextProvider) {  
    return new AppModule_ProvideTypefaceManagerFactory(module, contextProvider);
  }
}
