/*
 * Supplies TypefaceManager objects to Dagger; each get() pulls a Context from the held provider
 * and constructs a new manager, while create and newInstance offer a provider-based and a direct
 * way in.
 */
package com.torralio.morning.transversal.manager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TypefaceManager_Factory implements Factory<TypefaceManager> {
  private final Provider<Context> mContextProvider;

  public TypefaceManager_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public TypefaceManager get() {
    // Nothing is cached, so two get() calls give two distinct managers.
    return new TypefaceManager(mContextProvider.get());
  }

  public static TypefaceManager_Factory create(Provider<Context> mContextProvider) {
    return new TypefaceManager_Factory(mContextProvider);
  }

  public static TypefaceManager newInstance(Context mContext) {
    return new TypefaceManager(mContext);
  }
}
