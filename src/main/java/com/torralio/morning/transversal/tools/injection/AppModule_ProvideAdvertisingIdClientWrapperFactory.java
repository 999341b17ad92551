/*
 * Dagger factory that builds an AdvertisingIdClientWrapper by passing the Context from its
 * provider to AppModule.provideAdvertisingIdClientWrapper. The factory keeps no instance, so each
 * get() asks the module again.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.torralio.morning.transversal.manager.analytics.advertising_id.AdvertisingIdClientWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAdvertisingIdClientWrapperFactory
    implements Factory<AdvertisingIdClientWrapper> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideAdvertisingIdClientWrapperFactory(
      AppModule module, Provider<Context> contextProvider) {
    // These asserts only check for null when assertions are enabled at run time; otherwise a null
    // is stored unchecked.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdvertisingIdClientWrapper get() {
    // A null from the module becomes a NullPointerException with this message instead of reaching
    // the caller.
    return Preconditions.checkNotNull(
        module.provideAdvertisingIdClientWrapper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdvertisingIdClientWrapper> create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideAdvertisingIdClientWrapperFactory(module, contextProvider);
  }
}
