/*
 * Supplies the Jackson ObjectMapper from the AppModule, whose method takes no arguments, so this
 * factory keeps only the module.
 */
package com.torralio.morning.transversal.tools.injection;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideObjectMapper$lmm_googleplayReleaseFactory implements Factory<ObjectMapper> {
  private final AppModule module;

  public AppModule_ProvideObjectMapper$lmm_googleplayReleaseFactory(AppModule module) {  
    this.module = module;
  }

  @Override 
  public ObjectMapper get() {  
    // Each get calls the module again; this class stores no mapper, so sharing one instance
    // depends on the module.
    return provideObjectMapper$lmm_googleplayRelease(module);
  }

  public static AppModule_ProvideObjectMapper$lmm_googleplayReleaseFactory create(AppModule module) {  
    return new AppModule_ProvideObjectMapper$lmm_googleplayReleaseFactory(module);
  }

  /** Proxies {@link AppModule#provideObjectMapper$lmm_googleplayRelease} */
  public static ObjectMapper provideObjectMapper$lmm_googleplayRelease(AppModule instance) {  
    // Throws a NullPointerException with this message on a null mapper.
    return Preconditions.checkNotNull(instance.provideObjectMapper$lmm_googleplayRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
