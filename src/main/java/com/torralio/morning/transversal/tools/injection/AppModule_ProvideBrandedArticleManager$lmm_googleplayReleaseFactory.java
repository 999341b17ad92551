/*
 * Supplies a BrandedArticleManager from an AppModule method that takes no arguments, so the
 * factory needs no providers and holds only the module.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.morning.transversal.tools.BrandedArticleManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideBrandedArticleManager$lmm_googleplayReleaseFactory
  implements Factory<BrandedArticleManager>
{
  private final AppModule module;
  
  public AppModule_ProvideBrandedArticleManager$lmm_googleplayReleaseFactory(AppModule module)
  {
    this.module = module;
  }
  
  @Override
  public BrandedArticleManager get()
  {
    // Each call reaches the module again; this factory stores no instance.
    return provideBrandedArticleManager$lmm_googleplayRelease(module);
  }
  
  public static AppModule_ProvideBrandedArticleManager$lmm_googleplayReleaseFactory create(AppModule module)
  {
    return new AppModule_ProvideBrandedArticleManager$lmm_googleplayReleaseFactory(module);
  }
  
  public static BrandedArticleManager provideBrandedArticleManager$lmm_googleplayRelease(AppModule module)
  {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(module.provideBrandedArticleManager$lmm_googleplayRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
