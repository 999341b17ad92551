/*
 * Sets only the base-class Android injector of a LibrariesListFragment. It reads the stored
 * provider once per injectMembers call and passes the value to the shared DaggerFragment helper.
 */
package com.torralio.android.account.ui;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class LibrariesListFragment_MembersInjector implements MembersInjector<LibrariesListFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public LibrariesListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<LibrariesListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new LibrariesListFragment_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(LibrariesListFragment instance) {
    // No setter of its own is offered, since the single field belongs to the base class and the
    // DaggerFragment helper already exposes one.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
