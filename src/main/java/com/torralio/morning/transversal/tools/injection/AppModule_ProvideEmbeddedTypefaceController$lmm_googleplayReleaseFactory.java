/*
 * Provides the EmbeddedTypefaceController by passing a Context from its provider to the
 * AppModule's provider method, with a static variant for callers that already hold a Context.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.torralio.morning.article.resource.EmbeddedTypefaceController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideEmbeddedTypefaceController$lmm_googleplayReleaseFactory implements Factory<EmbeddedTypefaceController> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideEmbeddedTypefaceController$lmm_googleplayReleaseFactory(AppModule module,
      Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public EmbeddedTypefaceController get() {  
    // A Context is requested from the provider on every call and the module method runs again each
    // time, since this factory holds no cached controller.
    return provideEmbeddedTypefaceController$lmm_googleplayRelease(module, contextProvider.get());
  }

  public static AppModule_ProvideEmbeddedTypefaceController$lmm_googleplayReleaseFactory create(AppModule module, Provider<Context> contextProvider) {  
    return new AppModule_ProvideEmbeddedTypefaceController$lmm_googleplayReleaseFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideEmbeddedTypefaceController$lmm_googleplayRelease} */
  public static EmbeddedTypefaceController provideEmbeddedTypefaceController$lmm_googleplayRelease(AppModule instance, Context context) {  
    // checkNotNull turns a null result into a NullPointerException with this message, so a
    // consumer never receives a null controller from here.
    return Preconditions.checkNotNull(instance.provideEmbeddedTypefaceController$lmm_googleplayRelease(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
