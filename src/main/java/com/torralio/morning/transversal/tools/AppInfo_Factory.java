/*
 * Supplies AppInfo objects for Dagger; each get() asks the Context provider again and constructs a
 * new AppInfo, so sharing one instance depends on how the factory is wrapped.
 */
package com.torralio.morning.transversal.tools;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppInfo_Factory implements Factory<AppInfo> {
  private final Provider<Context> contextProvider;

  public AppInfo_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppInfo get() {
    return new AppInfo(contextProvider.get());
  }

  /**
   * create() only stores the provider; no Context is requested until get() runs.
   */
  public static AppInfo_Factory create(Provider<Context> contextProvider) {
    return new AppInfo_Factory(contextProvider);
  }

  /** Proxies {@link AppInfo#AppInfo(android.content.Context)}. */
  public static AppInfo newInstance(Context context) {
    return new AppInfo(context);
  }
}
