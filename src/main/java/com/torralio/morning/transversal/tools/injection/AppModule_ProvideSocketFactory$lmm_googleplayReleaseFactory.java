/*
 * Supplies an SSLSocketFactory by calling AppModule's provideSocketFactory$lmm_googleplayRelease,
 * which takes no arguments, so the factory needs no providers.
 */
package com.torralio.morning.transversal.tools.injection;

import dagger.internal.Factory;

import javax.net.ssl.SSLSocketFactory;

public final class AppModule_ProvideSocketFactory$lmm_googleplayReleaseFactory implements Factory<SSLSocketFactory> {
  private final AppModule module;

  public AppModule_ProvideSocketFactory$lmm_googleplayReleaseFactory(AppModule module) {  
    this.module = module;
  }

  @Override
  public SSLSocketFactory get() {  
    // Unlike the other factories here, this one has no null check: whatever the module returns,
    // null included, goes straight to the caller.
    return module.provideSocketFactory$lmm_googleplayRelease();
  }

  public static AppModule_ProvideSocketFactory$lmm_googleplayReleaseFactory create(AppModule module) {  
    return new AppModule_ProvideSocketFactory$lmm_googleplayReleaseFactory(module);
  }

  /**
   * Proxies {@link AppModule#provideSocketFactory$lmm_googleplayRelease()}.
   */
  public static SSLSocketFactory provideSocketFactory$lmm_googleplayRelease(AppModule instance) {
    return instance.provideSocketFactory$lmm_googleplayRelease();
  }
}
