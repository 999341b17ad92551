/*
 * Supplies ReadItemsDatabaseManager objects from AppModule.provideReadDatabaseManager, which takes
 * no arguments, so only the module reference is stored.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.readmarker.database.ReadItemsDatabaseManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideReadDatabaseManagerFactory implements Factory<ReadItemsDatabaseManager> {
  private final AppModule module;

  public AppModule_ProvideReadDatabaseManagerFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ReadItemsDatabaseManager get() {  
    // Each call goes straight to the module; a null result throws a NullPointerException instead
    // of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideReadDatabaseManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReadItemsDatabaseManager> create(AppModule module) {  
    return new AppModule_ProvideReadDatabaseManagerFactory(module);
  }
}
