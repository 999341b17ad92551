/*
 * Builds CompleteSelectionManager instances for Dagger from providers of the context, the read
 * items manager and the branded article manager. get asks each provider for a value and calls the
 * constructor, creating a new manager on every call. newInstance takes ready values and skips the
 * providers.
 */
package com.torralio.morning.selection.manager;

import android.content.Context;

import com.torralio.morning.article.manager.LmmReadItemsManager;
import com.torralio.morning.transversal.tools.BrandedArticleManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompleteSelectionManager_Factory implements Factory<CompleteSelectionManager> {
  private final Provider<Context> contextProvider;

  private final Provider<LmmReadItemsManager> readItemsManagerProvider;

  private final Provider<BrandedArticleManager> brandedArticleManagerProvider;

  public CompleteSelectionManager_Factory(Provider<Context> contextProvider,
      Provider<LmmReadItemsManager> readItemsManagerProvider,
      Provider<BrandedArticleManager> brandedArticleManagerProvider) {
    this.contextProvider = contextProvider;
    this.readItemsManagerProvider = readItemsManagerProvider;
    this.brandedArticleManagerProvider = brandedArticleManagerProvider;
  }

  /**
   * Provider values are passed in constructor order: context, read items manager, branded article
   * manager. This factory keeps no instance between calls.
   */
  @Override
  public CompleteSelectionManager get() {
    return new CompleteSelectionManager(contextProvider.get(), readItemsManagerProvider.get(), brandedArticleManagerProvider.get());
  }

  public static CompleteSelectionManager_Factory create(Provider<Context> contextProvider,
      Provider<LmmReadItemsManager> readItemsManagerProvider,
      Provider<BrandedArticleManager> brandedArticleManagerProvider) {
    return new CompleteSelectionManager_Factory(contextProvider, readItemsManagerProvider, brandedArticleManagerProvider);
  }

  public static CompleteSelectionManager newInstance(Context context,
      LmmReadItemsManager readItemsManager, BrandedArticleManager brandedArticleManager) {
    return new CompleteSelectionManager(context, readItemsManager, brandedArticleManager);
  }
}
