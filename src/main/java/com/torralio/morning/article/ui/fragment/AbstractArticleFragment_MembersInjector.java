/*
 * Fills AbstractArticleFragment's injected fields from providers passed in at construction. Each
 * injectMembers call takes one value from every provider and assigns it: the bus goes through
 * BaseFragment's injector, then this class's own fields. The static setters write the
 * package-visible fields directly, so a single field can be set without holding providers.
 */
package com.torralio.morning.article.ui.fragment;

import com.torralio.morning.article.manager.UrlManager;
import com.torralio.morning.article.presenter.ArticlePresenter;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.ui.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractArticleFragment_MembersInjector implements MembersInjector<AbstractArticleFragment> {
  /**
   * One provider per injected field, held for the injector's lifetime; whether get returns a
   * shared or a new instance depends on each binding.
   */
  private final Provider<Bus> mBusProvider;

  private final Provider<UrlManager> mUrlManagerProvider;

  private final Provider<ConfigurationManager> mConfigurationManagerProvider;

  private final Provider<EditionFileManager> mEditionFileManagerProvider;

  private final Provider<ArticlePresenter> mArticlePresenterProvider;

  private final Provider<LmmWebViewInjector> webViewInjectorProvider;

  public AbstractArticleFragment_MembersInjector(
      Provider<Bus> mBusProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<EditionFileManager> mEditionFileManagerProvider,
      Provider<ArticlePresenter> mArticlePresenterProvider,
      Provider<LmmWebViewInjector> webViewInjectorProvider) {
    this.mBusProvider = mBusProvider;
    this.mUrlManagerProvider = mUrlManagerProvider;
    this.mConfigurationManagerProvider = mConfigurationManagerProvider;
    this.mEditionFileManagerProvider = mEditionFileManagerProvider;
    this.mArticlePresenterProvider = mArticlePresenterProvider;
    this.webViewInjectorProvider = webViewInjectorProvider;
  }

  /**
   * Static factory with the same effect as the constructor, typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<AbstractArticleFragment> create(
      Provider<Bus> mBusProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<EditionFileManager> mEditionFileManagerProvider,
      Provider<ArticlePresenter> mArticlePresenterProvider,
      Provider<LmmWebViewInjector> webViewInjectorProvider) {
    return new AbstractArticleFragment_MembersInjector(
        mBusProvider,
        mUrlManagerProvider,
        mConfigurationManagerProvider,
        mEditionFileManagerProvider,
        mArticlePresenterProvider,
        webViewInjectorProvider);
  }

  @Override
  public void injectMembers(AbstractArticleFragment instance) {
    // The base class's bus field is set first, then the fragment's own fields in declaration
    // order.
    BaseFragment_MembersInjector.injectMBus(instance, mBusProvider.get());
    injectMUrlManager(instance, mUrlManagerProvider.get());
    injectMConfigurationManager(instance, mConfigurationManagerProvider.get());
    injectMEditionFileManager(instance, mEditionFileManagerProvider.get());
    injectMArticlePresenter(instance, mArticlePresenterProvider.get());
    injectWebViewInjector(instance, webViewInjectorProvider.get());
  }

  /**
   * The fields are package-private, so these setters work only from the fragment's package.
   */
  public static void injectMUrlManager(AbstractArticleFragment instance, UrlManager mUrlManager) {
    instance.mUrlManager = mUrlManager;
  }

  public static void injectMConfigurationManager(
      AbstractArticleFragment instance, ConfigurationManager mConfigurationManager) {
    instance.mConfigurationManager = mConfigurationManager;
  }

  public static void injectMEditionFileManager(
      AbstractArticleFragment instance, EditionFileManager mEditionFileManager) {
    instance.mEditionFileManager = mEditionFileManager;
  }

  public static void injectMArticlePresenter(
      AbstractArticleFragment instance, ArticlePresenter mArticlePresenter) {
    instance.mArticlePresenter = mArticlePresenter;
  }

  public static void injectWebViewInjector(AbstractArticleFragment instance,
      LmmWebViewInjector webViewInjector) {
    instance.webViewInjector = webViewInjector;
  }
}
