/*
 * Builds SelectedArticlesListPresenter instances from ArticlesModule and seven manager and utility
 * providers. The constructor and create only store the references, and no provider is asked for
 * anything until get() runs. Each get() call pulls one value from every provider. It hands the
 * module and those seven values to the static helper, which invokes the module method and rejects
 * a null result. The module instance is fixed at construction and reused for every call.
 */
package com.torralio.morning.article.tools.injection;

import com.torralio.android.share.ShareUtils;
import com.torralio.morning.article.manager.LmmReadItemsManager;
import com.torralio.morning.article.presenter.SelectedArticlesListPresenter;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.selection.manager.SelectionManager;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.manager.NetworkManager;
import com.torralio.morning.transversal.manager.SurveyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArticlesModule_ProvideSelectedArticlesListPresenterFactory implements Factory<SelectedArticlesListPresenter> {
  private final ArticlesModule module;

  private final Provider<EditionFileManager> editionFileManagerProvider;

  private final Provider<SelectionManager> selectionManagerProvider;

  private final Provider<LmmReadItemsManager> readItemsManagerProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<ShareUtils> shareUtilsProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<SurveyManager> surveyManagerProvider;

  /**
   * This only stores references; lookups are deferred to get(), so building the factory does not
   * create any dependency. Each provider has a distinct element type, so passing two of them in
   * swapped positions fails to compile.
   */
  public ArticlesModule_ProvideSelectedArticlesListPresenterFactory(ArticlesModule module,
      Provider<EditionFileManager> editionFileManagerProvider,
      Provider<SelectionManager> selectionManagerProvider,
      Provider<LmmReadItemsManager> readItemsManagerProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<ShareUtils> shareUtilsProvider, Provider<NetworkManager> networkManagerProvider,
      Provider<SurveyManager> surveyManagerProvider) {
    this.module = module;
    this.editionFileManagerProvider = editionFileManagerProvider;
    this.selectionManagerProvider = selectionManagerProvider;
    this.readItemsManagerProvider = readItemsManagerProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.shareUtilsProvider = shareUtilsProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.surveyManagerProvider = surveyManagerProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are queried in the declared
   * order, editionFileManagerProvider first and surveyManagerProvider last. If one of them throws,
   * the later ones are not reached and no presenter is built. Every call repeats all seven lookups
   * and the module call.
   */
  @Override
  public SelectedArticlesListPresenter get() {
    return provideSelectedArticlesListPresenter(module, editionFileManagerProvider.get(), selectionManagerProvider.get(), readItemsManagerProvider.get(), configurationManagerProvider.get(), shareUtilsProvider.get(), networkManagerProvider.get(), surveyManagerProvider.get());
  }

  /**
   * This is a static alternative to the constructor, with the same parameters in the same order;
   * it adds no checks of its own.
   */
  public static ArticlesModule_ProvideSelectedArticlesListPresenterFactory create(
      ArticlesModule module, Provider<EditionFileManager> editionFileManagerProvider,
      Provider<SelectionManager> selectionManagerProvider,
      Provider<LmmReadItemsManager> readItemsManagerProvider,
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<ShareUtils> shareUtilsProvider, Provider<NetworkManager> networkManagerProvider,
      Provider<SurveyManager> surveyManagerProvider) {
    return new ArticlesModule_ProvideSelectedArticlesListPresenterFactory(module, editionFileManagerProvider, selectionManagerProvider, readItemsManagerProvider, configurationManagerProvider, shareUtilsProvider, networkManagerProvider, surveyManagerProvider);
  }

  public static SelectedArticlesListPresenter provideSelectedArticlesListPresenter(
      ArticlesModule instance, EditionFileManager editionFileManager,
      SelectionManager selectionManager, LmmReadItemsManager readItemsManager,
      ConfigurationManager configurationManager, ShareUtils shareUtils,
      NetworkManager networkManager, SurveyManager surveyManager) {
    // If the module returns null, this throws NullPointerException with the given message instead
    // of returning null.
    return Preconditions.checkNotNull(instance.provideSelectedArticlesListPresenter(editionFileManager, selectionManager, readItemsManager, configurationManager, shareUtils, networkManager, surveyManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
