/*
 * Builds PartialSelectionManager instances for Dagger from providers of the context, the Jackson
 * ObjectMapper and the branded article manager. get pulls one value from each provider and
 * constructs a new manager on each call. newInstance does the same from values the caller already
 * has.
 */
package com.torralio.morning.selection.manager;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torralio.morning.transversal.tools.BrandedArticleManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PartialSelectionManager_Factory implements Factory<PartialSelectionManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<BrandedArticleManager> brandedArticleManagerProvider;

  public PartialSelectionManager_Factory(Provider<Context> contextProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<BrandedArticleManager> brandedArticleManagerProvider) {
    this.contextProvider = contextProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.brandedArticleManagerProvider = brandedArticleManagerProvider;
  }

  /**
   * Nothing is kept here, so each call to get yields a separate manager with its own in-memory
   * selection cache.
   */
  @Override
  public PartialSelectionManager get() {
    return new PartialSelectionManager(contextProvider.get(), objectMapperProvider.get(), brandedArticleManagerProvider.get());
  }

  public static PartialSelectionManager_Factory create(Provider<Context> contextProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<BrandedArticleManager> brandedArticleManagerProvider) {
    return new PartialSelectionManager_Factory(contextProvider, objectMapperProvider, brandedArticleManagerProvider);
  }

  public static PartialSelectionManager newInstance(Context context, ObjectMapper objectMapper,
      BrandedArticleManager brandedArticleManager) {
    return new PartialSelectionManager(context, objectMapper, brandedArticleManager);
  }
}
