/*
 * Injects a PreferencesListActivity with three values: the Android injector, an AccountController
 * and an Analytics instance, each from a provider fixed at construction. injectMembers reads the
 * providers in that order on every call. It writes the base-class field directly and the others
 * through static setters, which callers can also use alone.
 */
package com.torralio.android.account.ui;

import com.torralio.android.account.AccountController;
import com.torralio.android.analytics.Analytics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PreferencesListActivity_MembersInjector implements MembersInjector<PreferencesListActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AccountController> mAccountControllerProvider;

  private final Provider<Analytics> analyticsProvider;

  public PreferencesListActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AccountController> mAccountControllerProvider,
      Provider<Analytics> analyticsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mAccountControllerProvider = mAccountControllerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<PreferencesListActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AccountController> mAccountControllerProvider,
      Provider<Analytics> analyticsProvider) {
    return new PreferencesListActivity_MembersInjector(androidInjectorProvider, mAccountControllerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(PreferencesListActivity instance) {
    // Written first, so a provider that throws later still leaves the injector set while
    // accountController and analytics keep their prior values.
    instance.androidInjector = androidInjectorProvider.get();
    injectMAccountController(instance, mAccountControllerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Writes accountController, not a field named after the parameter.
   */
  public static void injectMAccountController(PreferencesListActivity instance,
      AccountController mAccountController) {
    instance.accountController = mAccountController;
  }

  public static void injectAnalytics(PreferencesListActivity instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }
}
