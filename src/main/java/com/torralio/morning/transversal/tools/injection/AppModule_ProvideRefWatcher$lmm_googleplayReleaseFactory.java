/*
 * Supplies a RefWatcher by passing the Application from applicationProvider to AppModule's
 * provideRefWatcher$lmm_googleplayRelease. Each get() call resolves the provider afresh and
 * invokes the module method again. Whether callers share one RefWatcher therefore depends on the
 * module and the provider, not on this factory.
 */
package com.torralio.morning.transversal.tools.injection;

import android.app.Application;

import com.squareup.leakcanary.RefWatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRefWatcher$lmm_googleplayReleaseFactory implements Factory<RefWatcher> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideRefWatcher$lmm_googleplayReleaseFactory(AppModule module, Provider<Application> applicationProvider) {  
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RefWatcher get() {  
    // A null from the module becomes a NullPointerException carrying the message below instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        module.provideRefWatcher$lmm_googleplayRelease(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideRefWatcher$lmm_googleplayReleaseFactory create(AppModule module, Provider<Application> applicationProvider) {  
    return new AppModule_ProvideRefWatcher$lmm_googleplayReleaseFactory(module, applicationProvider);
  }

  /**
   * Proxies {@link AppModule#provideRefWatcher$lmm_googleplayRelease(Application)}.
   */
  public static RefWatcher provideRefWatcher$lmm_googleplayRelease(AppModule instance, Application application) {
    // Skips applicationProvider entirely: the caller supplies the Application and still gets the
    // same null check.
    return Preconditions.checkNotNull(
        instance.provideRefWatcher$lmm_googleplayRelease(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
