/*
 * Dagger factory for BrandedArticleManager. It delegates to the argument-free
 * AppModule.provideBrandedArticleManager and keeps only the module.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.morning.transversal.tools.BrandedArticleManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideBrandedArticleManagerFactory
    implements Factory<BrandedArticleManager> {
  private final AppModule module;

  public AppModule_ProvideBrandedArticleManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BrandedArticleManager get() {
    // The module is called on every get(). A null result throws NullPointerException instead of
    // being returned.
    return Preconditions.checkNotNull(
        module.provideBrandedArticleManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BrandedArticleManager> create(AppModule module) {
    return new AppModule_ProvideBrandedArticleManagerFactory(module);
  }
}
