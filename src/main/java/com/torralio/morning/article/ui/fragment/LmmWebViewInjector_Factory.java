/*
 * Builds LmmWebViewInjector objects from a Context provider. Each get() call asks the provider for
 * a Context and creates a new injector. newInstance builds one directly from a Context it is
 * given.
 */
package com.torralio.morning.article.ui.fragment;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LmmWebViewInjector_Factory implements Factory<LmmWebViewInjector> {
  private final Provider<Context> contextProvider;

  public LmmWebViewInjector_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LmmWebViewInjector get() {
    // Creates a new instance on every call; nothing is cached.
    return new LmmWebViewInjector(contextProvider.get());
  }

  public static LmmWebViewInjector_Factory create(Provider<Context> contextProvider) {
    return new LmmWebViewInjector_Factory(contextProvider);
  }

  /** Proxies {@link LmmWebViewInjector#LmmWebViewInjector(Context)}. */
  public static LmmWebViewInjector newInstance(Context c) {
    return new LmmWebViewInjector(c);
  }
}
