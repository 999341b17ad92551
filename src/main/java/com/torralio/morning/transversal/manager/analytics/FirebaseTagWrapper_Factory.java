/*
 * Lets Dagger build FirebaseTagWrapper objects from four providers: the analytics wrapper, a
 * Context, the AccountController and the PreferencesManager. get() reads each provider once per
 * call, in constructor-argument order, and builds a new wrapper, so calls share nothing unless the
 * providers themselves return shared objects. create() only stores the providers, and
 * newInstance() skips them for callers that already hold all four dependencies.
 */
package com.torralio.morning.transversal.manager.analytics;

import android.content.Context;

import com.torralio.android.account.AccountController;
import com.torralio.morning.transversal.manager.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseTagWrapper_Factory implements Factory<FirebaseTagWrapper> {
  private final Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AccountController> accountControllerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public FirebaseTagWrapper_Factory(Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsProvider,
                                    Provider<Context> contextProvider,
                                    Provider<AccountController> accountControllerProvider,
                                    Provider<PreferencesManager> preferencesManagerProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.contextProvider = contextProvider;
    this.accountControllerProvider = accountControllerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  /**
   * Each provider value goes into the constructor slot of its own type, and since the four types
   * differ, arguments passed in the wrong order would not compile.
   */
  @Override
  public FirebaseTagWrapper get() {
    return new FirebaseTagWrapper(
        firebaseAnalyticsProvider.get(),
        contextProvider.get(),
        accountControllerProvider.get(),
        preferencesManagerProvider.get());
  }

  public static FirebaseTagWrapper_Factory create(
      Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsProvider,
      Provider<Context> contextProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new FirebaseTagWrapper_Factory(
        firebaseAnalyticsProvider,
        contextProvider,
        accountControllerProvider,
        preferencesManagerProvider);
  }

  public static FirebaseTagWrapper newInstance(
      FirebaseAnalyticsWrapper firebaseAnalyticsWrapper,
      Context context,
      AccountController accountController,
      PreferencesManager preferencesManager) {
    return new FirebaseTagWrapper(
        firebaseAnalyticsWrapper, context, accountController, preferencesManager);
  }
}
