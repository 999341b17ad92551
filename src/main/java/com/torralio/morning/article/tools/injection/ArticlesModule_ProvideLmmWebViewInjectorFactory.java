/*
 * Yields WebViewInjector instances by passing a Context from the stored provider to
 * ArticlesModule.provideLmmWebViewInjector. The context is fetched on each get() call rather than
 * once at construction. A null result from the module ends in NullPointerException.
 */
package com.torralio.morning.article.tools.injection;

import android.content.Context;

import com.torralio.android.common.webview.WebViewInjector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArticlesModule_ProvideLmmWebViewInjectorFactory implements Factory<WebViewInjector> {
  private final ArticlesModule module;

  private final Provider<Context> contextProvider;

  public ArticlesModule_ProvideLmmWebViewInjectorFactory(ArticlesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WebViewInjector get() {
    return provideLmmWebViewInjector(module, contextProvider.get());
  }

  public static ArticlesModule_ProvideLmmWebViewInjectorFactory create(ArticlesModule module,
      Provider<Context> contextProvider) {
    return new ArticlesModule_ProvideLmmWebViewInjectorFactory(module, contextProvider);
  }

  /**
   * Callers that already hold a Context can call this helper directly, skipping the provider while
   * keeping the null check.
   */
  public static WebViewInjector provideLmmWebViewInjector(ArticlesModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideLmmWebViewInjector(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
