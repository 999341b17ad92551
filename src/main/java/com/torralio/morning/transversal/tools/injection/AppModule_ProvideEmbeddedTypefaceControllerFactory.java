/*
 * Supplies EmbeddedTypefaceController objects to the injection graph by passing a Context from its
 * provider to AppModule.provideEmbeddedTypefaceController. Construction only stores references,
 * and each get() call fetches a Context and asks the module again, caching nothing.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.torralio.morning.article.resource.EmbeddedTypefaceController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideEmbeddedTypefaceControllerFactory implements Factory<EmbeddedTypefaceController> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideEmbeddedTypefaceControllerFactory(AppModule module, Provider<Context> contextProvider) {  
    // These assert checks run only when the JVM has assertions enabled; otherwise a null here is
    // stored and surfaces later as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public EmbeddedTypefaceController get() {  
    return Preconditions.checkNotNull(
        module.provideEmbeddedTypefaceController(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EmbeddedTypefaceController> create(AppModule module, Provider<Context> contextProvider) {  
    return new AppModule_ProvideEmbeddedTypefaceControllerFactory(module, contextProvider);
  }
}
