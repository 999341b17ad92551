/*
 * Yields ShareUtils instances by fetching a Context from the stored provider on every get() call
 * and passing it to ArticlesModule.provideShareUtils. The module instance is fixed at construction
 * and reused each time.
 */
package com.torralio.morning.article.tools.injection;

import android.content.Context;

import com.torralio.android.share.ShareUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArticlesModule_ProvideShareUtilsFactory implements Factory<ShareUtils> {
  private final ArticlesModule module;

  private final Provider<Context> contextProvider;

  public ArticlesModule_ProvideShareUtilsFactory(ArticlesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ShareUtils get() {
    return provideShareUtils(module, contextProvider.get());
  }

  public static ArticlesModule_ProvideShareUtilsFactory create(ArticlesModule module,
      Provider<Context> contextProvider) {
    return new ArticlesModule_ProvideShareUtilsFactory(module, contextProvider);
  }

  /**
   * If the module returns null, this throws NullPointerException with the given message. Callers
   * that already hold a Context can call it directly without a provider.
   */
  public static ShareUtils provideShareUtils(ArticlesModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideShareUtils(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
