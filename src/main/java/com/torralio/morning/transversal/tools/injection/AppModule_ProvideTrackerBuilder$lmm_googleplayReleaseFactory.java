/*
 * Supplies a TrackerBuilder by handing the Context from contextProvider to AppModule's
 * provideTrackerBuilder$lmm_googleplayRelease. Both run again on each get() call, and a null
 * result is rejected with a NullPointerException.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.torralio.morning.analytics.TrackerBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTrackerBuilder$lmm_googleplayReleaseFactory implements Factory<TrackerBuilder> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideTrackerBuilder$lmm_googleplayReleaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TrackerBuilder get() {
    // If contextProvider throws, the module method is not called; if the module returns null, the
    // exception carries the message below.
    return Preconditions.checkNotNull(
        module.provideTrackerBuilder$lmm_googleplayRelease(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideTrackerBuilder$lmm_googleplayReleaseFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideTrackerBuilder$lmm_googleplayReleaseFactory(module, contextProvider);
  }

  /**
   * Proxies {@link AppModule#provideTrackerBuilder$lmm_googleplayRelease(Context)}.
   */
  public static TrackerBuilder provideTrackerBuilder$lmm_googleplayRelease(AppModule instance, Context context) {
    // Makes the same module call and check, with the Context supplied by the caller instead of the
    // provider.
    return Preconditions.checkNotNull(
        instance.provideTrackerBuilder$lmm_googleplayRelease(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
