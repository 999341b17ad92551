/*
 * Sets the androidInjector field of an AuthenticationActivity from one stored provider, asking it
 * afresh on each injectMembers call.
 */
package com.torralio.android.account.ui;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AuthenticationActivity_MembersInjector implements MembersInjector<AuthenticationActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public AuthenticationActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<AuthenticationActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new AuthenticationActivity_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(AuthenticationActivity instance) {
    // Assigns the field directly, so it must be reachable from this package. No single-field
    // setter is offered to callers.
    instance.androidInjector = androidInjectorProvider.get();
  }
}
