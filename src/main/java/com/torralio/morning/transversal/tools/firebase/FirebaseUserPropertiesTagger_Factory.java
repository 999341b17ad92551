/*
 * Dagger factory for FirebaseUserPropertiesTagger that keeps one Provider per constructor
 * argument: context, analytics, preferences, account controller and remote-config helper. Nothing
 * is resolved until get() is called. Each get() then asks all five Providers for instances and
 * builds a new tagger with them in constructor order. create() is a static equivalent of the
 * constructor, and newInstance() builds the tagger directly from dependencies the caller already
 * has, bypassing the Providers.
 */
package com.torralio.morning.transversal.tools.firebase;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torralio.android.account.AccountController;
import com.torralio.morning.transversal.manager.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The five Provider fields match the tagger's constructor parameters one to one, and get() passes
 * them in that same order.
 */
public final class FirebaseUserPropertiesTagger_Factory implements Factory<FirebaseUserPropertiesTagger> {
  private final Provider<Context> contextProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<AccountController> accountControllerProvider;

  private final Provider<FirebaseRemoteConfigUtils> remoteConfigUtilsProvider;

  public FirebaseUserPropertiesTagger_Factory(
      Provider<Context> contextProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<FirebaseRemoteConfigUtils> remoteConfigUtilsProvider) {
    this.contextProvider = contextProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.accountControllerProvider = accountControllerProvider;
    this.remoteConfigUtilsProvider = remoteConfigUtilsProvider;
  }

  @Override
  public FirebaseUserPropertiesTagger get() {
    // The tagger class has no scope annotation, so each call produces a new instance, while the
    // shared or fresh nature of its dependencies depends on each Provider.
    return new FirebaseUserPropertiesTagger(contextProvider.get(), firebaseAnalyticsProvider.get(), preferencesManagerProvider.get(), accountControllerProvider.get(), remoteConfigUtilsProvider.get());
  }

  public static FirebaseUserPropertiesTagger_Factory create(
      Provider<Context> contextProvider, Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<FirebaseRemoteConfigUtils> remoteConfigUtilsProvider) {
    // Same as calling the constructor, so the Providers are stored and not resolved here.
    return new FirebaseUserPropertiesTagger_Factory(contextProvider, firebaseAnalyticsProvider, preferencesManagerProvider, accountControllerProvider, remoteConfigUtilsProvider);
  }

  public static FirebaseUserPropertiesTagger newInstance(Context context,
      FirebaseAnalytics firebaseAnalytics, PreferencesManager preferencesManager,
      AccountController accountController, FirebaseRemoteConfigUtils remoteConfigUtils) {
    // The caller must pass the dependencies in constructor order, and no Provider is involved.
    return new FirebaseUserPropertiesTagger(context, firebaseAnalytics, preferencesManager, accountController, remoteConfigUtils);
  }
}
