/*
 * Yields LmfrHtmlPaddingInjector instances from ArticlesModule, which needs no other dependency.
 * get() forwards to the static helper, which calls the module and throws NullPointerException if
 * the module returns null.
 */
package com.torralio.morning.article.tools.injection;

import com.torralio.morning.article.manager.LmfrHtmlPaddingInjector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticlesModule_ProvideLmfrHtmlPaddingInjectorFactory implements Factory<LmfrHtmlPaddingInjector> {
  private final ArticlesModule module;

  public ArticlesModule_ProvideLmfrHtmlPaddingInjectorFactory(ArticlesModule module) {
    this.module = module;
  }

  /**
   * Each call asks the module again, so nothing is cached at this level.
   */
  @Override
  public LmfrHtmlPaddingInjector get() {
    return provideLmfrHtmlPaddingInjector(module);
  }

  public static ArticlesModule_ProvideLmfrHtmlPaddingInjectorFactory create(ArticlesModule module) {
    return new ArticlesModule_ProvideLmfrHtmlPaddingInjectorFactory(module);
  }

  public static LmfrHtmlPaddingInjector provideLmfrHtmlPaddingInjector(ArticlesModule instance) {
    return Preconditions.checkNotNull(instance.provideLmfrHtmlPaddingInjector(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
