/*
 * Builds SurveyManager objects for Dagger: get() asks the stored provider for a Context on every
 * call and passes it to a new SurveyManager, so each call yields a separate manager.
 */
package com.torralio.morning.transversal.manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SurveyManager_Factory implements Factory<SurveyManager> {
  private final Provider<Context> contextProvider;

  public SurveyManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SurveyManager get() {
    return new SurveyManager(contextProvider.get());
  }

  public static SurveyManager_Factory create(Provider<Context> contextProvider) {
    return new SurveyManager_Factory(contextProvider);
  }

  /**
   * Skips the provider entirely and builds from a Context the caller already holds.
   */
  public static SurveyManager newInstance(Context context) {
    return new SurveyManager(context);
  }
}
