/*
 * Provides the ReadItemsDatabaseManager for injection by passing a Context from its provider to
 * the AppModule's provider method; the static method makes the same call with its null check when
 * a Context is already at hand.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.torralio.android.readmarker.database.ReadItemsDatabaseManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideReadDatabaseManager$lmm_googleplayReleaseFactory implements Factory<ReadItemsDatabaseManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideReadDatabaseManager$lmm_googleplayReleaseFactory(AppModule module,
      Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public ReadItemsDatabaseManager get() {  
    // Nothing is cached here: each get fetches a Context and invokes the module, so whether one
    // database manager is shared depends on the module.
    return provideReadDatabaseManager$lmm_googleplayRelease(module, contextProvider.get());
  }

  public static AppModule_ProvideReadDatabaseManager$lmm_googleplayReleaseFactory create(AppModule module, Provider<Context> contextProvider) {  
    return new AppModule_ProvideReadDatabaseManager$lmm_googleplayReleaseFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideReadDatabaseManager$lmm_googleplayRelease} */
  public static ReadItemsDatabaseManager provideReadDatabaseManager$lmm_googleplayRelease(AppModule instance, Context context) {  
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideReadDatabaseManager$lmm_googleplayRelease(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
