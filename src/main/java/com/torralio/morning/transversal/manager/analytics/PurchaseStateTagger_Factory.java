/*
 * Builds PurchaseStateTagger objects for Dagger from providers of PreferencesManager and
 * TagDispatcher, reading both on every get() call.
 */
package com.torralio.morning.transversal.manager.analytics;

import com.torralio.morning.transversal.manager.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseStateTagger_Factory implements Factory<PurchaseStateTagger> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<TagDispatcher> tagDispatcherProvider;

  public PurchaseStateTagger_Factory(Provider<PreferencesManager> preferencesManagerProvider,
                                     Provider<TagDispatcher> tagDispatcherProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.tagDispatcherProvider = tagDispatcherProvider;
  }

  @Override
  public PurchaseStateTagger get() {
    // Nothing here caches the result; each call yields a new tagger even though
    // PurchaseStateTagger is marked @Singleton.
    return new PurchaseStateTagger(preferencesManagerProvider.get(), tagDispatcherProvider.get());
  }

  public static PurchaseStateTagger_Factory create(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<TagDispatcher> tagDispatcherProvider) {
    return new PurchaseStateTagger_Factory(preferencesManagerProvider, tagDispatcherProvider);
  }

  /**
   * Direct construction for callers that already hold both dependencies, with no providers
   * involved.
   */
  public static PurchaseStateTagger newInstance(
      PreferencesManager preferencesManager, TagDispatcher tagDispatcher) {
    return new PurchaseStateTagger(preferencesManager, tagDispatcher);
  }
}
