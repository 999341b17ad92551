/*
 * Supplies LmmReadItemsManager objects by resolving an otto Bus and a ReadItemsDatabaseManager
 * from their providers and passing both to AppModule.provideReadItemsManager. The database manager
 * provider is where this factory links to the ReadItemsDatabaseManager binding, so changing that
 * binding's type changes this constructor and create. Both providers are read only inside get(),
 * once per call.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.readmarker.database.ReadItemsDatabaseManager;
import com.torralio.morning.article.manager.LmmReadItemsManager;
import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideReadItemsManagerFactory implements Factory<LmmReadItemsManager> {
  private final AppModule module;
  private final Provider<Bus> busProvider;
  private final Provider<ReadItemsDatabaseManager> databaseManagerProvider;

  public AppModule_ProvideReadItemsManagerFactory(
      AppModule module, 
      Provider<Bus> busProvider, 
      Provider<ReadItemsDatabaseManager> databaseManagerProvider) {  
    assert module != null;
    this.module = module;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert databaseManagerProvider != null;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public LmmReadItemsManager get() {  
    // The Bus is resolved before the database manager, and a null manager from the module throws a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideReadItemsManager(busProvider.get(), databaseManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LmmReadItemsManager> create(
      AppModule module, 
      Provider<Bus> busProvider, 
      Provider<ReadItemsDatabaseManager> databaseManagerProvider) {  
    return new AppModule_ProvideReadItemsManagerFactory(module, busProvider, databaseManagerProvider);
  }
}
