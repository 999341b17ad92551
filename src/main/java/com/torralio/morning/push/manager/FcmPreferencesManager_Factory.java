/*
 * Factory that builds FcmPreferencesManager from a Context provider.
 */
package com.torralio.morning.push.manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FcmPreferencesManager_Factory implements Factory<FcmPreferencesManager> {
  private final Provider<Context> contextProvider;

  public FcmPreferencesManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FcmPreferencesManager get() {
    // Each call asks the provider for a Context and builds a new manager, because this factory
    // keeps no instance.
    return newInstance(contextProvider.get());
  }

  public static FcmPreferencesManager_Factory create(Provider<Context> contextProvider) {
    return new FcmPreferencesManager_Factory(contextProvider);
  }

  /**
   * get() delegates here, and it can be called directly when a Context is already at hand.
   */
  public static FcmPreferencesManager newInstance(Context context) {
    return new FcmPreferencesManager(context);
  }
}
