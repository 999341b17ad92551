/*
 * Supplies the FlushableCookieJar from the AppModule; the module method takes no arguments, so the
 * factory holds only the module.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.account.FlushableCookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFlushableCookieJar$lmm_googleplayReleaseFactory implements Factory<FlushableCookieJar> {
  private final AppModule module;

  public AppModule_ProvideFlushableCookieJar$lmm_googleplayReleaseFactory(AppModule module) {  
    this.module = module;
  }

  @Override 
  public FlushableCookieJar get() {  
    // The module method runs again on each get; whether the same jar is reused depends on the
    // module, not on this class.
    return provideFlushableCookieJar$lmm_googleplayRelease(module);
  }

  public static AppModule_ProvideFlushableCookieJar$lmm_googleplayReleaseFactory create(AppModule module) {  
    return new AppModule_ProvideFlushableCookieJar$lmm_googleplayReleaseFactory(module);
  }

  /** Proxies {@link AppModule#provideFlushableCookieJar$lmm_googleplayRelease} */
  public static FlushableCookieJar provideFlushableCookieJar$lmm_googleplayRelease(AppModule instance) {  
    // A null jar is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideFlushableCookieJar$lmm_googleplayRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
