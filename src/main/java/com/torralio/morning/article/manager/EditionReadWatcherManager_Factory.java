/*
 * Dagger factory for EditionReadWatcherManager. It stores a SelectionManager provider and an
 * LmmReadItemsManager provider, and get resolves both on every call to build a new watcher.
 * newInstance does the same from objects already in hand.
 */
package com.torralio.morning.article.manager;

import com.torralio.morning.selection.manager.SelectionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditionReadWatcherManager_Factory implements Factory<EditionReadWatcherManager> {
  private final Provider<SelectionManager> completeSelectionManagerProvider;

  private final Provider<LmmReadItemsManager> lmmReadItemsManagerProvider;

  public EditionReadWatcherManager_Factory(
      Provider<SelectionManager> completeSelectionManagerProvider,
      Provider<LmmReadItemsManager> lmmReadItemsManagerProvider) {
    this.completeSelectionManagerProvider = completeSelectionManagerProvider;
    this.lmmReadItemsManagerProvider = lmmReadItemsManagerProvider;
  }

  @Override
  public EditionReadWatcherManager get() {
    // The selection manager goes first and the read-items manager second, matching the watcher's
    // package-private constructor.
    return new EditionReadWatcherManager(
        completeSelectionManagerProvider.get(), lmmReadItemsManagerProvider.get());
  }

  /**
   * Returns a new factory per call and resolves neither provider yet.
   */
  public static EditionReadWatcherManager_Factory create(
      Provider<SelectionManager> completeSelectionManagerProvider,
      Provider<LmmReadItemsManager> lmmReadItemsManagerProvider) {
    return new EditionReadWatcherManager_Factory(
        completeSelectionManagerProvider, lmmReadItemsManagerProvider);
  }

  public static EditionReadWatcherManager newInstance(
      SelectionManager completeSelectionManager, LmmReadItemsManager lmmReadItemsManager) {
    return new EditionReadWatcherManager(completeSelectionManager, lmmReadItemsManager);
  }
}
