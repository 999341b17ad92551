/*
 * Supplies NetworkManager objects by handing a Context from its provider to
 * AppModule.provideNetworkManager. The Context is fetched lazily inside get(), so building this
 * factory needs only the provider and not the Context itself.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.torralio.morning.transversal.manager.NetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNetworkManagerFactory implements Factory<NetworkManager> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideNetworkManagerFactory(AppModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkManager get() {  
    // A null result from the module becomes a NullPointerException with the given message instead
    // of being returned.
    return Preconditions.checkNotNull(
        module.provideNetworkManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkManager> create(AppModule module, Provider<Context> contextProvider) {  
    return new AppModule_ProvideNetworkManagerFactory(module, contextProvider);
  }
}
