/*
 * Builds AccountLogoutReceiver instances for Dagger. get() asks the stored Bus provider for a bus
 * on each call, while newInstance takes a bus directly and skips the provider.
 */
package com.torralio.morning.transversal.listener;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountLogoutReceiver_Factory implements Factory<AccountLogoutReceiver> {
  private final Provider<Bus> busProvider;

  public AccountLogoutReceiver_Factory(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public AccountLogoutReceiver get() {
    // Each call constructs a new receiver, so one factory can hand out many receivers.
    return new AccountLogoutReceiver(busProvider.get());
  }

  public static AccountLogoutReceiver_Factory create(Provider<Bus> busProvider) {
    return new AccountLogoutReceiver_Factory(busProvider);
  }

  public static AccountLogoutReceiver newInstance(Bus bus) {
    return new AccountLogoutReceiver(bus);
  }
}
