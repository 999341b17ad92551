/*
 * Builds DeviceInfo objects for Dagger from two providers, one for a Context and one for the
 * PreferencesManager, calling both on every get() so each call yields a new instance.
 */
package com.torralio.morning.transversal.tools;

import android.content.Context;

import com.torralio.morning.transversal.manager.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfo_Factory implements Factory<DeviceInfo> {
  private final Provider<Context> contextProvider;
  private final Provider<PreferencesManager> preferencesManagerProvider;

  public DeviceInfo_Factory(
      Provider<Context> contextProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.contextProvider = contextProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public DeviceInfo get() {
    // The Context is fetched before the PreferencesManager, matching the constructor's parameter
    // order.
    return new DeviceInfo(contextProvider.get(), preferencesManagerProvider.get());
  }

  public static DeviceInfo_Factory create(
      Provider<Context> contextProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    // create() only stores the providers and resolves nothing until get() runs, whereas
    // newInstance takes already-resolved values and calls the constructor directly.
    return new DeviceInfo_Factory(contextProvider, preferencesManagerProvider);
  }

  /** Proxies {@link DeviceInfo#DeviceInfo(android.content.Context, com.torralio.morning.transversal.manager.PreferencesManager)}. */
  public static DeviceInfo newInstance(Context context,
      PreferencesManager preferencesManager) {
    return new DeviceInfo(context, preferencesManager);
  }
}
