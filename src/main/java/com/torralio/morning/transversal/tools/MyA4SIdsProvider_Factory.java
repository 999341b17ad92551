/*
 * Supplies MyA4SIdsProvider objects for Dagger, reading a PreferencesManager from its provider on
 * every get() so each call constructs a new instance.
 */
package com.torralio.morning.transversal.tools;

import com.torralio.morning.transversal.manager.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyA4SIdsProvider_Factory implements Factory<MyA4SIdsProvider> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  public MyA4SIdsProvider_Factory(Provider<PreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public MyA4SIdsProvider get() {
    // The provider is queried here rather than in the factory constructor, so the
    // PreferencesManager is only needed once get() runs.
    return new MyA4SIdsProvider(preferencesManagerProvider.get());
  }

  public static MyA4SIdsProvider_Factory create(
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new MyA4SIdsProvider_Factory(preferencesManagerProvider);
  }

  /** Proxies {@link MyA4SIdsProvider#MyA4SIdsProvider(com.torralio.morning.transversal.manager.PreferencesManager)}. */
  public static MyA4SIdsProvider newInstance(PreferencesManager preferencesManager) {
    return new MyA4SIdsProvider(preferencesManager);
  }
}
