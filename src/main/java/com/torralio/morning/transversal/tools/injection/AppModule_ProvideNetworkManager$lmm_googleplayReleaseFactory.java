/*
 * Provides the NetworkManager by passing a Context, taken from its provider, to the AppModule's
 * provider method; get is the injection entry point and the static method the direct one.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.torralio.morning.transversal.manager.NetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNetworkManager$lmm_googleplayReleaseFactory implements Factory<NetworkManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideNetworkManager$lmm_googleplayReleaseFactory(AppModule module,
      Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public NetworkManager get() {  
    // No instance is kept between calls: each get fetches the Context and invokes the module
    // method again.
    return provideNetworkManager$lmm_googleplayRelease(module, contextProvider.get());
  }

  public static AppModule_ProvideNetworkManager$lmm_googleplayReleaseFactory create(AppModule module, Provider<Context> contextProvider) {  
    return new AppModule_ProvideNetworkManager$lmm_googleplayReleaseFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideNetworkManager$lmm_googleplayRelease} */
  public static NetworkManager provideNetworkManager$lmm_googleplayRelease(AppModule instance, Context context) {  
    // A null from the module becomes a NullPointerException with this message instead of an
    // injected null.
    return Preconditions.checkNotNull(instance.provideNetworkManager$lmm_googleplayRelease(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
