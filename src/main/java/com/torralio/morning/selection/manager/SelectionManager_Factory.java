/*
 * Builds SelectionManager instances for Dagger from providers of the complete and partial
 * selection stores. get asks both providers on each call and wraps their results in a new
 * SelectionManager. newInstance does the same from stores the caller passes in.
 */
package com.torralio.morning.selection.manager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectionManager_Factory implements Factory<SelectionManager> {
  private final Provider<CompleteSelectionManager> completeSelectionManagerProvider;

  private final Provider<PartialSelectionManager> partialSelectionManagerProvider;

  public SelectionManager_Factory(
      Provider<CompleteSelectionManager> completeSelectionManagerProvider,
      Provider<PartialSelectionManager> partialSelectionManagerProvider) {
    this.completeSelectionManagerProvider = completeSelectionManagerProvider;
    this.partialSelectionManagerProvider = partialSelectionManagerProvider;
  }

  /**
   * Whether two managers built here share stores depends only on what the two providers return;
   * the factory holds no instance itself.
   */
  @Override
  public SelectionManager get() {
    return new SelectionManager(completeSelectionManagerProvider.get(), partialSelectionManagerProvider.get());
  }

  public static SelectionManager_Factory create(
      Provider<CompleteSelectionManager> completeSelectionManagerProvider,
      Provider<PartialSelectionManager> partialSelectionManagerProvider) {
    return new SelectionManager_Factory(completeSelectionManagerProvider, partialSelectionManagerProvider);
  }

  public static SelectionManager newInstance(CompleteSelectionManager completeSelectionManager,
      PartialSelectionManager partialSelectionManager) {
    return new SelectionManager(completeSelectionManager, partialSelectionManager);
  }
}
