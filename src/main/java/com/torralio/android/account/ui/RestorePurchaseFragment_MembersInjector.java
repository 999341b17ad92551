/*
 * Fills the dependency fields of a RestorePurchaseFragment through Dagger's MembersInjector
 * contract. The five providers are only stored at construction. Each injectMembers call asks every
 * provider for one value and hands it to the matching field, setting the Android injector first
 * through the DaggerFragment helper. The static inject methods each write a single field, so a
 * caller that already holds a value can set that field without a provider.
 */
package com.torralio.android.account.ui;

import com.torralio.android.account.AccountController;
import com.torralio.android.account.AccountStatusInterface;
import com.torralio.android.analytics.Analytics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class RestorePurchaseFragment_MembersInjector implements MembersInjector<RestorePurchaseFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<RestorePurchasePresenter> mRestorationPresenterProvider;

  private final Provider<AccountStatusInterface> mAccountHelperProvider;

  private final Provider<AccountController> mAccountControllerProvider;

  private final Provider<Analytics> analyticsProvider;

  public RestorePurchaseFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RestorePurchasePresenter> mRestorationPresenterProvider,
      Provider<AccountStatusInterface> mAccountHelperProvider,
      Provider<AccountController> mAccountControllerProvider,
      Provider<Analytics> analyticsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mRestorationPresenterProvider = mRestorationPresenterProvider;
    this.mAccountHelperProvider = mAccountHelperProvider;
    this.mAccountControllerProvider = mAccountControllerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static entry point that only wraps the constructor; no provider is called, so no dependency is
   * built until injectMembers runs.
   */
  public static MembersInjector<RestorePurchaseFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RestorePurchasePresenter> mRestorationPresenterProvider,
      Provider<AccountStatusInterface> mAccountHelperProvider,
      Provider<AccountController> mAccountControllerProvider,
      Provider<Analytics> analyticsProvider) {
    return new RestorePurchaseFragment_MembersInjector(androidInjectorProvider, mRestorationPresenterProvider, mAccountHelperProvider, mAccountControllerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(RestorePurchaseFragment instance) {
    // The Android injector goes in before the fragment's own fields, which then follow in a fixed
    // order: presenter, account helper, account controller, analytics.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMRestorationPresenter(instance, mRestorationPresenterProvider.get());
    injectMAccountHelper(instance, mAccountHelperProvider.get());
    injectMAccountController(instance, mAccountControllerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Writes the field directly, so mRestorationPresenter on the fragment can't be private; the same
   * holds for the three fields set by the methods below.
   */
  public static void injectMRestorationPresenter(RestorePurchaseFragment instance,
      RestorePurchasePresenter mRestorationPresenter) {
    instance.mRestorationPresenter = mRestorationPresenter;
  }

  public static void injectMAccountHelper(RestorePurchaseFragment instance,
      AccountStatusInterface mAccountHelper) {
    instance.mAccountHelper = mAccountHelper;
  }

  public static void injectMAccountController(RestorePurchaseFragment instance,
      AccountController mAccountController) {
    instance.mAccountController = mAccountController;
  }

  public static void injectAnalytics(RestorePurchaseFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
