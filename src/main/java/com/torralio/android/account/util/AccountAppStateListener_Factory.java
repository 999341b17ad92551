/*
 * Creates AccountAppStateListener instances for Dagger. Each one is built around the
 * AccountController taken from the stored provider at the moment get() is called. create() only
 * stores the provider, and newInstance() takes a controller directly.
 */
package com.torralio.android.account.util;

import com.torralio.android.account.AccountController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountAppStateListener_Factory implements Factory<AccountAppStateListener> {
  private final Provider<AccountController> accountControllerProvider;

  public AccountAppStateListener_Factory(Provider<AccountController> accountControllerProvider) {
    this.accountControllerProvider = accountControllerProvider;
  }

  @Override
  public AccountAppStateListener get() {
    // A new listener is constructed on every call.
    return newInstance(accountControllerProvider.get());
  }

  public static AccountAppStateListener_Factory create(
      Provider<AccountController> accountControllerProvider) {
    return new AccountAppStateListener_Factory(accountControllerProvider);
  }

  public static AccountAppStateListener newInstance(AccountController accountController) {
    return new AccountAppStateListener(accountController);
  }
}
