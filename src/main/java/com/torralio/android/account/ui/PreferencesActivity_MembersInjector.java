/*
 * Injects a PreferencesActivity with the Android injector and an AccountController, taken from two
 * providers stored at construction. injectMembers writes the first field directly and the second
 * through the static setter, calling each provider's get once per call.
 */
package com.torralio.android.account.ui;

import com.torralio.android.account.AccountController;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PreferencesActivity_MembersInjector implements MembersInjector<PreferencesActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AccountController> mAccountControllerProvider;

  public PreferencesActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AccountController> mAccountControllerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mAccountControllerProvider = mAccountControllerProvider;
  }

  public static MembersInjector<PreferencesActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AccountController> mAccountControllerProvider) {
    // Arguments go in the same order as the constructor's. Swapping the two would not compile,
    // because their provider types differ.
    return new PreferencesActivity_MembersInjector(androidInjectorProvider, mAccountControllerProvider);
  }

  @Override
  public void injectMembers(PreferencesActivity instance) {
    // The base-class field comes first. If the account provider then throws, androidInjector is
    // already in place and accountController keeps its previous value.
    instance.androidInjector = androidInjectorProvider.get();
    injectMAccountController(instance, mAccountControllerProvider.get());
  }

  /**
   * The method and parameter carry the mAccountController name, but the value lands in the field
   * accountController, and code reading the activity must use that field name.
   */
  public static void injectMAccountController(PreferencesActivity instance,
      AccountController mAccountController) {
    instance.accountController = mAccountController;
  }
}
