/*
 * Dagger factory that builds a new AuthorityImpl on every get(), pulling an AccountController from
 * the provider at that moment rather than at construction.
 */
package com.torralio.morning.followed.news.impl;

import com.torralio.android.account.AccountController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorityImpl_Factory implements Factory<AuthorityImpl> {
  private final Provider<AccountController> accountControllerProvider;

  public AuthorityImpl_Factory(Provider<AccountController> accountControllerProvider) {
    // This check runs only when Java assertions are enabled.
    assert accountControllerProvider != null;
    this.accountControllerProvider = accountControllerProvider;
  }

  @Override
  public AuthorityImpl get() {
    return new AuthorityImpl(accountControllerProvider.get());
  }

  public static Factory<AuthorityImpl> create(Provider<AccountController> accountControllerProvider) {
    return new AuthorityImpl_Factory(accountControllerProvider);
  }
}
