/*
 * Supplies a BrandedArticleFragment with its nine injected dependencies from the providers stored
 * here. The constructor and create only keep the providers. injectMembers then calls get() on each
 * one once, in a fixed order: the bus on the base fragment first, then the five fields of the
 * abstract article fragment through that class's helpers, and last the analytics manager, the HTML
 * padding injector and Picasso, which are declared on BrandedArticleFragment itself. The static
 * helpers at the end assign those three fields directly.
 */
package com.torralio.morning.article.ui.fragment;

import com.torralio.morning.analytics.AnalyticsManager;
import com.torralio.morning.article.manager.LmfrHtmlPaddingInjector;
import com.torralio.morning.article.manager.UrlManager;
import com.torralio.morning.article.presenter.ArticlePresenter;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Unlike the ArticleFragment injector, the subclass part here covers analytics, padding and image
 * loading rather than typeface, account and user status.
 */
public final class BrandedArticleFragment_MembersInjector implements MembersInjector<BrandedArticleFragment> {
  private final Provider<Bus> mBusProvider;

  private final Provider<UrlManager> mUrlManagerProvider;

  private final Provider<ConfigurationManager> mConfigurationManagerProvider;

  private final Provider<EditionFileManager> mEditionFileManagerProvider;

  private final Provider<ArticlePresenter> mArticlePresenterProvider;

  private final Provider<LmmWebViewInjector> webViewInjectorProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<LmfrHtmlPaddingInjector> mLmfrHtmlPaddingInjectorProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until a fragment is
   * injected.
   */
  public BrandedArticleFragment_MembersInjector(Provider<Bus> mBusProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<EditionFileManager> mEditionFileManagerProvider,
      Provider<ArticlePresenter> mArticlePresenterProvider,
      Provider<LmmWebViewInjector> webViewInjectorProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<LmfrHtmlPaddingInjector> mLmfrHtmlPaddingInjectorProvider,
      Provider<Picasso> picassoProvider) {
    this.mBusProvider = mBusProvider;
    this.mUrlManagerProvider = mUrlManagerProvider;
    this.mConfigurationManagerProvider = mConfigurationManagerProvider;
    this.mEditionFileManagerProvider = mEditionFileManagerProvider;
    this.mArticlePresenterProvider = mArticlePresenterProvider;
    this.webViewInjectorProvider = webViewInjectorProvider;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mLmfrHtmlPaddingInjectorProvider = mLmfrHtmlPaddingInjectorProvider;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Static factory whose nine arguments follow the constructor's order.
   */
  public static MembersInjector<BrandedArticleFragment> create(Provider<Bus> mBusProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<EditionFileManager> mEditionFileManagerProvider,
      Provider<ArticlePresenter> mArticlePresenterProvider,
      Provider<LmmWebViewInjector> webViewInjectorProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<LmfrHtmlPaddingInjector> mLmfrHtmlPaddingInjectorProvider,
      Provider<Picasso> picassoProvider) {
    return new BrandedArticleFragment_MembersInjector(mBusProvider,
        mUrlManagerProvider,
        mConfigurationManagerProvider,
        mEditionFileManagerProvider,
        mArticlePresenterProvider,
        webViewInjectorProvider,
        mAnalyticsManagerProvider,
        mLmfrHtmlPaddingInjectorProvider,
        picassoProvider);
  }

  /**
   * Superclass members are set before subclass ones. Injecting the same fragment again replaces
   * every field with a fresh get() result.
   */
  @Override
  public void injectMembers(BrandedArticleFragment instance) {
    com.torralio.morning.transversal.ui.fragment.BaseFragment_MembersInjector.injectMBus(instance, mBusProvider.get());
    com.torralio.morning.article.ui.fragment.AbstractArticleFragment_MembersInjector.injectMUrlManager(instance, mUrlManagerProvider.get());
    com.torralio.morning.article.ui.fragment.AbstractArticleFragment_MembersInjector.injectMConfigurationManager(instance, mConfigurationManagerProvider.get());
    com.torralio.morning.article.ui.fragment.AbstractArticleFragment_MembersInjector.injectMEditionFileManager(instance, mEditionFileManagerProvider.get());
    com.torralio.morning.article.ui.fragment.AbstractArticleFragment_MembersInjector.injectMArticlePresenter(instance, mArticlePresenterProvider.get());
    com.torralio.morning.article.ui.fragment.AbstractArticleFragment_MembersInjector.injectWebViewInjector(instance, webViewInjectorProvider.get());
    // Fills BrandedArticleFragment's own mAnalyticsManager field, which tagPage reads when a page
    // is tagged.
    injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
    // Sets the injector that displayArticle uses to add the header-height top padding to the HTML.
    injectMLmfrHtmlPaddingInjector(instance, mLmfrHtmlPaddingInjectorProvider.get());
    // Sets the Picasso instance used for the header background. The logo is loaded through
    // Picasso.get() instead.
    injectPicasso(instance, picassoProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay visible to this package.
   */
  public static void injectMAnalyticsManager(BrandedArticleFragment instance,
      AnalyticsManager mAnalyticsManager) {
    instance.mAnalyticsManager = mAnalyticsManager;
  }

  /**
   * Assigns the field directly, so mLmfrHtmlPaddingInjector must not become private.
   */
  public static void injectMLmfrHtmlPaddingInjector(BrandedArticleFragment instance,
      LmfrHtmlPaddingInjector mLmfrHtmlPaddingInjector) {
    instance.mLmfrHtmlPaddingInjector = mLmfrHtmlPaddingInjector;
  }

  /**
   * Assigns the field directly, so picasso must not become private.
   */
  public static void injectPicasso(BrandedArticleFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
