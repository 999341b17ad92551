/*
 * Exposes a Context by passing the Application from its provider to AppModule, which decides which
 * Context to return. The result must be non-null or a NullPointerException is thrown.
 */
package com.torralio.morning.transversal.tools.injection;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideContext$lmm_googleplayReleaseFactory
  implements Factory<Context>
{
  private final AppModule module;
  private final Provider<Application> applicationProvider;
  
  public AppModule_ProvideContext$lmm_googleplayReleaseFactory(AppModule module, Provider<Application> applicationProvider)
  {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }
  
  @Override
  public Context get()
  {
    // Fetches the Application on every call; the factory stores nothing between calls.
    return provideContext$lmm_googleplayRelease(module, applicationProvider.get());
  }
  
  public static AppModule_ProvideContext$lmm_googleplayReleaseFactory create(AppModule module, Provider<Application> applicationProvider)
  {
    return new AppModule_ProvideContext$lmm_googleplayReleaseFactory(module, applicationProvider);
  }
  
  /**
   * Callers holding an Application can use this directly and get the same null check.
   */
  public static Context provideContext$lmm_googleplayRelease(AppModule module, Application application)
  {
    return Preconditions.checkNotNull(module.provideContext$lmm_googleplayRelease(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
