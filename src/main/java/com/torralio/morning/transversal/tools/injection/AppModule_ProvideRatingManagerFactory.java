/*
 * Supplies RatingManager objects by handing a Context from its provider to
 * AppModule.provideRatingManager. Nothing is cached, so each get() resolves the Context again and
 * returns the module's newest result.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.torralio.morning.transversal.manager.RatingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRatingManagerFactory implements Factory<RatingManager> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideRatingManagerFactory(AppModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public RatingManager get() {  
    // checkNotNull turns a null RatingManager from the module into a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(
        module.provideRatingManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RatingManager> create(AppModule module, Provider<Context> contextProvider) {  
    return new AppModule_ProvideRatingManagerFactory(module, contextProvider);
  }
}
