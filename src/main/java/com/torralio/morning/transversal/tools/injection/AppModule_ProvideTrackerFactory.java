/*
 * Supplies Tracker objects from AppModule.provideTracker, which takes no inputs, so the factory
 * stores only the module.
 */
package com.torralio.morning.transversal.tools.injection;

import com.atinternet.tracker.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final AppModule module;

  public AppModule_ProvideTrackerFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Tracker get() {  
    // A null Tracker from the module makes get() throw a NullPointerException with this message
    // instead of returning null.
    return Preconditions.checkNotNull(
        module.provideTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Tracker> create(AppModule module) {  
    return new AppModule_ProvideTrackerFactory(module);
  }
}
