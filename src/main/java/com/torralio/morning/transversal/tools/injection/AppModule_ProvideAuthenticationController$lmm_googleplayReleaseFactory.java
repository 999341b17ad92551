/*
 * Builds an AccountController from the Application held by its provider, handing the construction
 * to AppModule and refusing a null result. Each get() call repeats the lookup and the module call,
 * so any reuse of one instance has to come from whoever wraps this factory.
 */
package com.torralio.morning.transversal.tools.injection;

import android.app.Application;

import com.torralio.android.account.AccountController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAuthenticationController$lmm_googleplayReleaseFactory
  implements Factory<AccountController>
{
  private final AppModule module;
  private final Provider<Application> applicationProvider;
  
  public AppModule_ProvideAuthenticationController$lmm_googleplayReleaseFactory(AppModule module, Provider<Application> applicationProvider)
  {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }
  
  @Override
  public AccountController get()
  {
    return provideAuthenticationController$lmm_googleplayRelease(module, applicationProvider.get());
  }
  
  /**
   * Only captures the module and provider; no dependency is resolved until get() is called.
   */
  public static AppModule_ProvideAuthenticationController$lmm_googleplayReleaseFactory create(AppModule module, Provider<Application> applicationProvider)
  {
    return new AppModule_ProvideAuthenticationController$lmm_googleplayReleaseFactory(module, applicationProvider);
  }
  
  public static AccountController provideAuthenticationController$lmm_googleplayRelease(AppModule module, Application application)
  {
    return Preconditions.checkNotNull(module.provideAuthenticationController$lmm_googleplayRelease(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
