/*
 * Dagger Factory that constructs a new FollowedNewsController on each get call, taking the
 * database manager from its provider at that moment. It caches nothing itself, so any single
 * instance depends on how the factory is scoped by its user.
 */
package com.torralio.android.followed.news;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowedNewsController_Factory implements Factory<FollowedNewsController> {
  private final Provider<FollowedNewsDatabaseManager> databaseManagerProvider;

  public FollowedNewsController_Factory(
      Provider<FollowedNewsDatabaseManager> databaseManagerProvider) {
    assert databaseManagerProvider != null;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public FollowedNewsController get() {
    return new FollowedNewsController(databaseManagerProvider.get());
  }

  public static Factory<FollowedNewsController> create(
      Provider<FollowedNewsDatabaseManager> databaseManagerProvider) {
    return new FollowedNewsController_Factory(databaseManagerProvider);
  }
}
