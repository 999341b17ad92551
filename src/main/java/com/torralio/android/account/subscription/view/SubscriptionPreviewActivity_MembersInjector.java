/*
 * Fills the injectable fields of a SubscriptionPreviewActivity for Dagger. Five providers are
 * stored at construction. On each injectMembers() call, each provider is resolved once and its
 * value is written onto the activity: the Android injector, the text style manager, the preview
 * presenter, the account status object and analytics. The Android injector goes through
 * DaggerAppCompatActivity's own injector helper, which requires the activity to be a subtype of
 * DaggerAppCompatActivity. The other four use the static setters here, which can also set one
 * field alone.
 */
package com.torralio.android.account.subscription.view;

import com.torralio.android.account.AccountStatusInterface;
import com.torralio.android.account.subscription.presenter.SubscriptionPreviewPresenter;
import com.torralio.android.account.ui.TextStyleManagerInterface;
import com.torralio.android.analytics.Analytics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SubscriptionPreviewActivity_MembersInjector implements MembersInjector<SubscriptionPreviewActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<TextStyleManagerInterface> mTextStyleManagerProvider;

  /**
   * Whether the activity gets a new presenter or a shared one depends on this provider's scope,
   * because get() is called once per injection.
   */
  private final Provider<SubscriptionPreviewPresenter> mSubscriptionPreviewPresenterProvider;

  /**
   * Typed as AccountStatusInterface, but its value is written to the activity's mAccountHelper
   * field.
   */
  private final Provider<AccountStatusInterface> mAccountHelperProvider;

  private final Provider<Analytics> analyticsProvider;

  public SubscriptionPreviewActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<TextStyleManagerInterface> mTextStyleManagerProvider,
      Provider<SubscriptionPreviewPresenter> mSubscriptionPreviewPresenterProvider,
      Provider<AccountStatusInterface> mAccountHelperProvider,
      Provider<Analytics> analyticsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mTextStyleManagerProvider = mTextStyleManagerProvider;
    this.mSubscriptionPreviewPresenterProvider = mSubscriptionPreviewPresenterProvider;
    this.mAccountHelperProvider = mAccountHelperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<SubscriptionPreviewActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<TextStyleManagerInterface> mTextStyleManagerProvider,
      Provider<SubscriptionPreviewPresenter> mSubscriptionPreviewPresenterProvider,
      Provider<AccountStatusInterface> mAccountHelperProvider,
      Provider<Analytics> analyticsProvider) {
    return new SubscriptionPreviewActivity_MembersInjector(androidInjectorProvider, mTextStyleManagerProvider, mSubscriptionPreviewPresenterProvider, mAccountHelperProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(SubscriptionPreviewActivity instance) {
    // The androidInjector field is set through the superclass's injector helper, not through a
    // setter declared in this class.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMTextStyleManager(instance, mTextStyleManagerProvider.get());
    injectMSubscriptionPreviewPresenter(instance, mSubscriptionPreviewPresenterProvider.get());
    injectMAccountHelper(instance, mAccountHelperProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectMTextStyleManager(SubscriptionPreviewActivity instance,
      TextStyleManagerInterface mTextStyleManager) {
    instance.mTextStyleManager = mTextStyleManager;
  }

  public static void injectMSubscriptionPreviewPresenter(SubscriptionPreviewActivity instance,
      SubscriptionPreviewPresenter mSubscriptionPreviewPresenter) {
    instance.mSubscriptionPreviewPresenter = mSubscriptionPreviewPresenter;
  }

  /**
   * Assigns whatever AccountStatusInterface implementation the graph binds. The activity sees only
   * the interface.
   */
  public static void injectMAccountHelper(SubscriptionPreviewActivity instance,
      AccountStatusInterface mAccountHelper) {
    instance.mAccountHelper = mAccountHelper;
  }

  /**
   * Overwrites any existing analytics value on the instance.
   */
  public static void injectAnalytics(SubscriptionPreviewActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
