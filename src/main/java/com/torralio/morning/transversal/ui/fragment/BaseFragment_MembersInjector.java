/*
 * Injects the Bus field of a BaseFragment: injectMembers takes a value from the provider on each
 * call and assigns it through the static injectMBus, which can also be called directly with any
 * Bus.
 */
package com.torralio.morning.transversal.ui.fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<Bus> mBusProvider;

  public BaseFragment_MembersInjector(Provider<Bus> mBusProvider) {
    this.mBusProvider = mBusProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<Bus> mBusProvider) {
    return new BaseFragment_MembersInjector(mBusProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectMBus(instance, mBusProvider.get());
  }

  public static void injectMBus(BaseFragment instance, Bus mBus) {
    instance.mBus = mBus;
  }
}
