/*
 * Supplies A4SUtils objects for Dagger, asking the Context provider on each get() and passing the
 * result to the constructor, so every call returns a new A4SUtils.
 */
package com.torralio.morning.transversal.tools;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class A4SUtils_Factory implements Factory<A4SUtils> {
  private final Provider<Context> contextProvider;

  public A4SUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public A4SUtils get() {
    return new A4SUtils(contextProvider.get());
  }

  public static A4SUtils_Factory create(Provider<Context> contextProvider) {
    return new A4SUtils_Factory(contextProvider);
  }

  /** Proxies {@link A4SUtils#A4SUtils(android.content.Context)}. */
  public static A4SUtils newInstance(Context context) {
    // newInstance takes a Context the caller has already resolved and calls the constructor
    // directly, without any provider.
    return new A4SUtils(context);
  }
}
