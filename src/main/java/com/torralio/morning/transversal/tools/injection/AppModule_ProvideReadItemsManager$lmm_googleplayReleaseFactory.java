/*
 * Supplies an LmmReadItemsManager. It takes a Bus and a ReadItemsDatabaseManager from two
 * providers and hands them to AppModule's provideReadItemsManager$lmm_googleplayRelease. The
 * module and both providers are fixed at construction. Every get() call resolves both providers
 * again, and a null result becomes a NullPointerException. The static proxy makes the same module
 * call and null check for callers that already hold the two instances.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.readmarker.database.ReadItemsDatabaseManager;
import com.torralio.morning.article.manager.LmmReadItemsManager;
import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideReadItemsManager$lmm_googleplayReleaseFactory implements Factory<LmmReadItemsManager> {
  private final AppModule module;

  /**
   * Queried once per get() call; the factory keeps no copy of the Bus or of the manager it
   * returns.
   */
  private final Provider<Bus> busProvider;

  private final Provider<ReadItemsDatabaseManager> databaseManagerProvider;

  public AppModule_ProvideReadItemsManager$lmm_googleplayReleaseFactory(AppModule module, Provider<Bus> busProvider, Provider<ReadItemsDatabaseManager> databaseManagerProvider) {  
    this.module = module;
    this.busProvider = busProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public LmmReadItemsManager get() {  
    // Java evaluates arguments left to right, so the Bus is obtained before the database manager,
    // and a provider that throws stops the module method from running.
    return Preconditions.checkNotNull(
        module.provideReadItemsManager$lmm_googleplayRelease(busProvider.get(), databaseManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideReadItemsManager$lmm_googleplayReleaseFactory create(AppModule module, Provider<Bus> busProvider, Provider<ReadItemsDatabaseManager> databaseManagerProvider) {  
    return new AppModule_ProvideReadItemsManager$lmm_googleplayReleaseFactory(module, busProvider, databaseManagerProvider);
  }

  /**
   * Proxies {@link AppModule#provideReadItemsManager$lmm_googleplayRelease(Bus, ReadItemsDatabaseManager)}.
   */
  public static LmmReadItemsManager provideReadItemsManager$lmm_googleplayRelease(AppModule instance, Bus bus, ReadItemsDatabaseManager readItemsDatabaseManager) {
    return Preconditions.checkNotNull(
        instance.provideReadItemsManager$lmm_googleplayRelease(bus, readItemsDatabaseManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
