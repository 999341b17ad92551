/*
 * Fills a SelectedArticlesListFragment's dependency fields from ten javax.inject providers. The
 * providers are stored once, through the constructor or the static create factory. Each
 * injectMembers call then asks every provider for a value and writes it into the fragment. The bus
 * field is written through the base fragment's injector, and the nine other fields go through this
 * class's static inject methods, each of which can also be called on its own. Whether a call hands
 * out a fresh object or a shared one depends on how each provider is bound, not on this class.
 */
package com.torralio.morning.article.ui.fragment;

import com.torralio.android.analytics.Analytics;
import com.torralio.android.share.ShareUtils;
import com.torralio.morning.analytics.AnalyticsManager;
import com.torralio.morning.article.manager.EditionReadWatcherManager;
import com.torralio.morning.article.presenter.SelectedArticlesListPresenter;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.tools.A4SUtils;
import com.torralio.morning.transversal.tools.BrandedArticleManager;
import com.torralio.morning.transversal.ui.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps no state besides the provider references, so one instance can inject any number of
 * fragments.
 */
public final class SelectedArticlesListFragment_MembersInjector
    implements MembersInjector<SelectedArticlesListFragment> {
  /**
   * All ten provider fields are final and are set only in the constructor. None is checked for
   * null, so a null provider shows up later, as a NullPointerException when injectMembers calls
   * get on it.
   */
  private final Provider<Bus> mBusProvider;

  private final Provider<SelectedArticlesListPresenter> mSelectedArticlesListPresenterProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<Analytics> mAnalyticsProvider;

  private final Provider<EditionFileManager> mEditionFileManagerProvider;

  private final Provider<BrandedArticleManager> mBrandedArticleManagerProvider;

  private final Provider<EditionReadWatcherManager> mEditionReadWatcherManagerProvider;

  private final Provider<A4SUtils> mA4SUtilsProvider;

  private final Provider<ShareUtils> mShareUtilsProvider;

  private final Provider<Picasso> picassoProvider;

  public SelectedArticlesListFragment_MembersInjector(
      Provider<Bus> mBusProvider,
      Provider<SelectedArticlesListPresenter> mSelectedArticlesListPresenterProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<Analytics> mAnalyticsProvider,
      Provider<EditionFileManager> mEditionFileManagerProvider,
      Provider<BrandedArticleManager> mBrandedArticleManagerProvider,
      Provider<EditionReadWatcherManager> mEditionReadWatcherManagerProvider,
      Provider<A4SUtils> mA4SUtilsProvider,
      Provider<ShareUtils> mShareUtilsProvider,
      Provider<Picasso> picassoProvider) {
    this.mBusProvider = mBusProvider;
    this.mSelectedArticlesListPresenterProvider = mSelectedArticlesListPresenterProvider;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
    this.mEditionFileManagerProvider = mEditionFileManagerProvider;
    this.mBrandedArticleManagerProvider = mBrandedArticleManagerProvider;
    this.mEditionReadWatcherManagerProvider = mEditionReadWatcherManagerProvider;
    this.mA4SUtilsProvider = mA4SUtilsProvider;
    this.mShareUtilsProvider = mShareUtilsProvider;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Static factory typed as the MembersInjector interface, so callers depend only on that
   * interface. It does nothing beyond passing the same arguments, in the same order, to the
   * constructor.
   */
  public static MembersInjector<SelectedArticlesListFragment> create(
          Provider<Bus> mBusProvider,
      Provider<SelectedArticlesListPresenter> mSelectedArticlesListPresenterProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<Analytics> mAnalyticsProvider,
      Provider<EditionFileManager> mEditionFileManagerProvider,
      Provider<BrandedArticleManager> mBrandedArticleManagerProvider,
      Provider<EditionReadWatcherManager> mEditionReadWatcherManagerProvider,
      Provider<A4SUtils> mA4SUtilsProvider,
      Provider<ShareUtils> mShareUtilsProvider,
      Provider<Picasso> picassoProvider) {
    return new SelectedArticlesListFragment_MembersInjector(
            mBusProvider,
        mSelectedArticlesListPresenterProvider,
        mAnalyticsManagerProvider,
        mAnalyticsProvider,
        mEditionFileManagerProvider,
        mBrandedArticleManagerProvider,
        mEditionReadWatcherManagerProvider,
        mA4SUtilsProvider,
        mShareUtilsProvider,
        picassoProvider);
  }

  @Override
  public void injectMembers(SelectedArticlesListFragment instance) {
    // The bus field belongs to the base fragment, so it is written through
    // BaseFragment_MembersInjector rather than by a method here. It is set before the fragment's
    // own fields.
    BaseFragment_MembersInjector.injectMBus(instance, mBusProvider.get());
    // Each following line calls get once per injection, so injecting two fragments asks every
    // provider twice. The fields are written in the same order as the constructor parameters.
    injectMSelectedArticlesListPresenter(instance, mSelectedArticlesListPresenterProvider.get());
    injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
    injectMAnalytics(instance, mAnalyticsProvider.get());
    injectMEditionFileManager(instance, mEditionFileManagerProvider.get());
    injectMBrandedArticleManager(instance, mBrandedArticleManagerProvider.get());
    injectMEditionReadWatcherManager(instance, mEditionReadWatcherManagerProvider.get());
    injectMA4SUtils(instance, mA4SUtilsProvider.get());
    injectMShareUtils(instance, mShareUtilsProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  /**
   * Each static inject method is a single field assignment with no check, so passing null leaves
   * that fragment field null. Because they are static, a caller can set one dependency without
   * building the whole injector.
   */
  public static void injectMSelectedArticlesListPresenter(
          SelectedArticlesListFragment instance,
      SelectedArticlesListPresenter mSelectedArticlesListPresenter) {
    instance.mSelectedArticlesListPresenter = mSelectedArticlesListPresenter;
  }

  public static void injectMAnalyticsManager(
          SelectedArticlesListFragment instance, AnalyticsManager mAnalyticsManager) {
    instance.mAnalyticsManager = mAnalyticsManager;
  }

  public static void injectMAnalytics(
          SelectedArticlesListFragment instance, Analytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }

  public static void injectMEditionFileManager(
          SelectedArticlesListFragment instance, EditionFileManager mEditionFileManager) {
    instance.mEditionFileManager = mEditionFileManager;
  }

  public static void injectMBrandedArticleManager(
          SelectedArticlesListFragment instance,
      BrandedArticleManager mBrandedArticleManager) {
    instance.mBrandedArticleManager = mBrandedArticleManager;
  }

  public static void injectMEditionReadWatcherManager(
          SelectedArticlesListFragment instance,
      EditionReadWatcherManager mEditionReadWatcherManager) {
    instance.mEditionReadWatcherManager = mEditionReadWatcherManager;
  }

  public static void injectMA4SUtils(
          SelectedArticlesListFragment instance, A4SUtils mA4SUtils) {
    instance.mA4SUtils = mA4SUtils;
  }

  public static void injectMShareUtils(
          SelectedArticlesListFragment instance, ShareUtils mShareUtils) {
    instance.mShareUtils = mShareUtils;
  }

  /**
   * The only field set without the m prefix; it is written last by injectMembers.
   */
  public static void injectPicasso(SelectedArticlesListFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
