/*
 * Supplies the RatingManager by handing a Context, fetched from its provider, to the AppModule's
 * provider method; get serves injection and the static method serves direct calls with a Context
 * already at hand.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.torralio.morning.transversal.manager.RatingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRatingManager$lmm_googleplayReleaseFactory implements Factory<RatingManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideRatingManager$lmm_googleplayReleaseFactory(AppModule module,
      Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public RatingManager get() {  
    // Every get reads the Context provider again and calls the module again, since this factory
    // stores no result.
    return provideRatingManager$lmm_googleplayRelease(module, contextProvider.get());
  }

  public static AppModule_ProvideRatingManager$lmm_googleplayReleaseFactory create(AppModule module, Provider<Context> contextProvider) {  
    return new AppModule_ProvideRatingManager$lmm_googleplayReleaseFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideRatingManager$lmm_googleplayRelease} */
  public static RatingManager provideRatingManager$lmm_googleplayRelease(AppModule instance, Context context) {  
    // A null manager is refused with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideRatingManager$lmm_googleplayRelease(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
