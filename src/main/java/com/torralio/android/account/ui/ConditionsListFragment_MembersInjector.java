/*
 * Injects a ConditionsListFragment with two values. The Android injector goes to the
 * DaggerFragment helper that writes that base-class field, and a PreferencesUrls instance is
 * stored in mUrlManager. injectMembers reads each provider once per call, base-class field first.
 */
package com.torralio.android.account.ui;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ConditionsListFragment_MembersInjector implements MembersInjector<ConditionsListFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferencesUrls> mUrlManagerProvider;

  public ConditionsListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesUrls> mUrlManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mUrlManagerProvider = mUrlManagerProvider;
  }

  public static MembersInjector<ConditionsListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesUrls> mUrlManagerProvider) {
    return new ConditionsListFragment_MembersInjector(androidInjectorProvider, mUrlManagerProvider);
  }

  @Override
  public void injectMembers(ConditionsListFragment instance) {
    // The base-class field is written through DaggerFragment_MembersInjector rather than a direct
    // assignment, leaving that write to the helper for the class that declares it.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMUrlManager(instance, mUrlManagerProvider.get());
  }

  public static void injectMUrlManager(ConditionsListFragment instance,
      PreferencesUrls mUrlManager) {
    instance.mUrlManager = mUrlManager;
  }
}
