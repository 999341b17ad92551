/*
 * Supplies an ArticleFragment with its ten injected dependencies, taken from the providers held by
 * this class. The constructor and create only store the providers; nothing is resolved until
 * injectMembers runs. Each injectMembers call invokes get() on every provider once, in a fixed
 * order: first the bus declared on the base fragment, then the five fields of the abstract article
 * fragment through that class's own injector helpers, then the four fields declared on
 * ArticleFragment through the static helpers at the end of this class. Whether each get() returns
 * a new or a shared object depends on the provider passed in.
 */
package com.torralio.morning.article.ui.fragment;

import com.torralio.android.account.AccountController;
import com.torralio.morning.analytics.AnalyticsManager;
import com.torralio.morning.article.manager.UrlManager;
import com.torralio.morning.article.presenter.ArticlePresenter;
import com.torralio.morning.article.resource.EmbeddedTypefaceController;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.manager.UserStatusChangedManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleFragment_MembersInjector implements MembersInjector<ArticleFragment> {
  /**
   * Each field holds the source for one injected member, and the name of each field matches the
   * field or setter it feeds in injectMembers.
   */
  private final Provider<Bus> mBusProvider;

  private final Provider<UrlManager> mUrlManagerProvider;

  private final Provider<ConfigurationManager> mConfigurationManagerProvider;

  private final Provider<EditionFileManager> mEditionFileManagerProvider;

  private final Provider<ArticlePresenter> mArticlePresenterProvider;

  private final Provider<LmmWebViewInjector> webViewInjectorProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<EmbeddedTypefaceController> mEmbeddedTypefaceControllerProvider;

  private final Provider<AccountController> mAccountControllerProvider;

  private final Provider<UserStatusChangedManager> mUserStatusChangedManagerProvider;

  /**
   * Keeps the providers without calling them, so building this injector has no side effects and
   * cannot fail on a missing binding.
   */
  public ArticleFragment_MembersInjector(Provider<Bus> mBusProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<EditionFileManager> mEditionFileManagerProvider,
      Provider<ArticlePresenter> mArticlePresenterProvider,
      Provider<LmmWebViewInjector> webViewInjectorProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<EmbeddedTypefaceController> mEmbeddedTypefaceControllerProvider,
      Provider<AccountController> mAccountControllerProvider,
      Provider<UserStatusChangedManager> mUserStatusChangedManagerProvider) {
    this.mBusProvider = mBusProvider;
    this.mUrlManagerProvider = mUrlManagerProvider;
    this.mConfigurationManagerProvider = mConfigurationManagerProvider;
    this.mEditionFileManagerProvider = mEditionFileManagerProvider;
    this.mArticlePresenterProvider = mArticlePresenterProvider;
    this.webViewInjectorProvider = webViewInjectorProvider;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mEmbeddedTypefaceControllerProvider = mEmbeddedTypefaceControllerProvider;
    this.mAccountControllerProvider = mAccountControllerProvider;
    this.mUserStatusChangedManagerProvider = mUserStatusChangedManagerProvider;
  }

  /**
   * Static entry point taking the same ten providers in the same order as the constructor.
   */
  public static MembersInjector<ArticleFragment> create(Provider<Bus> mBusProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<EditionFileManager> mEditionFileManagerProvider,
      Provider<ArticlePresenter> mArticlePresenterProvider,
      Provider<LmmWebViewInjector> webViewInjectorProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<EmbeddedTypefaceController> mEmbeddedTypefaceControllerProvider,
      Provider<AccountController> mAccountControllerProvider,
      Provider<UserStatusChangedManager> mUserStatusChangedManagerProvider) {
    return new ArticleFragment_MembersInjector(mBusProvider,
        mUrlManagerProvider,
        mConfigurationManagerProvider,
        mEditionFileManagerProvider,
        mArticlePresenterProvider,
        webViewInjectorProvider,
        mAnalyticsManagerProvider,
        mEmbeddedTypefaceControllerProvider,
        mAccountControllerProvider,
        mUserStatusChangedManagerProvider);
  }

  /**
   * Fills the superclass members before the subclass ones, so the fields that ArticleFragment
   * declares are always written last. Calling this again on the same fragment overwrites every
   * field with a fresh get() result.
   */
  @Override
  public void injectMembers(ArticleFragment instance) {
    com.torralio.morning.transversal.ui.fragment.BaseFragment_MembersInjector.injectMBus(instance, mBusProvider.get());
    com.torralio.morning.article.ui.fragment.AbstractArticleFragment_MembersInjector.injectMUrlManager(instance, mUrlManagerProvider.get());
    com.torralio.morning.article.ui.fragment.AbstractArticleFragment_MembersInjector.injectMConfigurationManager(instance, mConfigurationManagerProvider.get());
    com.torralio.morning.article.ui.fragment.AbstractArticleFragment_MembersInjector.injectMEditionFileManager(instance, mEditionFileManagerProvider.get());
    com.torralio.morning.article.ui.fragment.AbstractArticleFragment_MembersInjector.injectMArticlePresenter(instance, mArticlePresenterProvider.get());
    com.torralio.morning.article.ui.fragment.AbstractArticleFragment_MembersInjector.injectWebViewInjector(instance, webViewInjectorProvider.get());
    injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
    injectMEmbeddedTypefaceController(instance, mEmbeddedTypefaceControllerProvider.get());
    injectMAccountController(instance, mAccountControllerProvider.get());
    injectMUserStatusChangedManager(instance, mUserStatusChangedManagerProvider.get());
  }

  /**
   * Writes directly to the field rather than through a setter, so ArticleFragment must keep
   * mAnalyticsManager visible to this package.
   */
  public static void injectMAnalyticsManager(ArticleFragment instance,
      AnalyticsManager mAnalyticsManager) {
    instance.mAnalyticsManager = mAnalyticsManager;
  }

  /**
   * Writes directly to the field, so mEmbeddedTypefaceController must not be private in
   * ArticleFragment.
   */
  public static void injectMEmbeddedTypefaceController(ArticleFragment instance,
      EmbeddedTypefaceController mEmbeddedTypefaceController) {
    instance.mEmbeddedTypefaceController = mEmbeddedTypefaceController;
  }

  /**
   * Writes directly to the field, so mAccountController must not be private in ArticleFragment.
   */
  public static void injectMAccountController(ArticleFragment instance,
      AccountController mAccountController) {
    instance.mAccountController = mAccountController;
  }

  /**
   * Writes directly to the field, so mUserStatusChangedManager must not be private in
   * ArticleFragment.
   */
  public static void injectMUserStatusChangedManager(ArticleFragment instance,
      UserStatusChangedManager mUserStatusChangedManager) {
    instance.mUserStatusChangedManager = mUserStatusChangedManager;
  }
}
