/*
 * Supplies ArticlePresenter instances by delegating to ArticlesModule. The constructor or create
 * only stores the module and three providers. Each get() call asks every provider for a value, in
 * the order read-items manager, file manager, preferences manager. It then passes them to the
 * static provideArticlePresenter, which calls the module and rejects a null result.
 */
package com.torralio.morning.article.tools.injection;

import com.torralio.morning.article.manager.LmmReadItemsManager;
import com.torralio.morning.article.presenter.ArticlePresenter;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.manager.PreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArticlesModule_ProvideArticlePresenterFactory implements Factory<ArticlePresenter> {
  private final ArticlesModule module;

  private final Provider<LmmReadItemsManager> readItemsManagerProvider;

  private final Provider<EditionFileManager> fileManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public ArticlesModule_ProvideArticlePresenterFactory(ArticlesModule module,
      Provider<LmmReadItemsManager> readItemsManagerProvider,
      Provider<EditionFileManager> fileManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.module = module;
    this.readItemsManagerProvider = readItemsManagerProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  /**
   * Nothing is cached here: every call queries all three providers again and calls the module
   * method again, so whether callers share one presenter depends on what the providers and the
   * module return.
   */
  @Override
  public ArticlePresenter get() {
    return provideArticlePresenter(module, readItemsManagerProvider.get(), fileManagerProvider.get(), preferencesManagerProvider.get());
  }

  public static ArticlesModule_ProvideArticlePresenterFactory create(ArticlesModule module,
      Provider<LmmReadItemsManager> readItemsManagerProvider,
      Provider<EditionFileManager> fileManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new ArticlesModule_ProvideArticlePresenterFactory(module, readItemsManagerProvider, fileManagerProvider, preferencesManagerProvider);
  }

  public static ArticlePresenter provideArticlePresenter(ArticlesModule instance,
      LmmReadItemsManager readItemsManager, EditionFileManager fileManager,
      PreferencesManager preferencesManager) {
    // If the module returns null, this throws NullPointerException with the given message, so
    // get() never hands out null.
    return Preconditions.checkNotNull(instance.provideArticlePresenter(readItemsManager, fileManager, preferencesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
