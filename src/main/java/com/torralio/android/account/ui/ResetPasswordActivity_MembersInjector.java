/*
 * Injects a ResetPasswordActivity with the Android injector, a CustomerCareLauncher, an
 * AccountController and an Analytics instance. The providers are fixed at construction, and each
 * injectMembers call reads them in that order. The injector goes to the DaggerAppCompatActivity
 * helper, which writes that base-class field, and the other three go to static setters here.
 */
package com.torralio.android.account.ui;

import com.torralio.android.account.AccountController;
import com.torralio.android.analytics.Analytics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordActivity_MembersInjector implements MembersInjector<ResetPasswordActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<CustomerCareLauncher> customerCareLauncherProvider;

  private final Provider<AccountController> mAccountControllerProvider;

  private final Provider<Analytics> analyticsProvider;

  public ResetPasswordActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CustomerCareLauncher> customerCareLauncherProvider,
      Provider<AccountController> mAccountControllerProvider,
      Provider<Analytics> analyticsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.customerCareLauncherProvider = customerCareLauncherProvider;
    this.mAccountControllerProvider = mAccountControllerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ResetPasswordActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CustomerCareLauncher> customerCareLauncherProvider,
      Provider<AccountController> mAccountControllerProvider,
      Provider<Analytics> analyticsProvider) {
    return new ResetPasswordActivity_MembersInjector(androidInjectorProvider, customerCareLauncherProvider, mAccountControllerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(ResetPasswordActivity instance) {
    // Unlike the other activity injectors in this package, the base-class write goes through the
    // DaggerAppCompatActivity helper instead of a direct field assignment.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // A throw from any later provider leaves the fields already written in place. For example, a
    // failing analytics get still leaves the injector, launcher and account controller set.
    injectCustomerCareLauncher(instance, customerCareLauncherProvider.get());
    injectMAccountController(instance, mAccountControllerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectCustomerCareLauncher(ResetPasswordActivity instance,
      CustomerCareLauncher customerCareLauncher) {
    instance.customerCareLauncher = customerCareLauncher;
  }

  /**
   * Writes mAccountController, keeping the m prefix, whereas the other activity injectors here
   * write accountController.
   */
  public static void injectMAccountController(ResetPasswordActivity instance,
      AccountController mAccountController) {
    instance.mAccountController = mAccountController;
  }

  public static void injectAnalytics(ResetPasswordActivity instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }
}
