/*
 * Dagger factory for FollowedNewsDatabaseManager: get() pulls a Context from its provider and
 * hands it to FollowedNewsModule.provideFollowedNewsDatabaseManager. Nothing is cached here, so
 * every get() builds a fresh manager and helper; reuse depends on the scoping applied around this
 * factory.
 */
package com.torralio.morning.followed.news.tools.injection;

import android.content.Context;

import com.torralio.android.followed.news.FollowedNewsDatabaseManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowedNewsModule_ProvideFollowedNewsDatabaseManagerFactory implements Factory<FollowedNewsDatabaseManager> {
  private final FollowedNewsModule module;
  private final Provider<Context> contextProvider;
  
  public FollowedNewsModule_ProvideFollowedNewsDatabaseManagerFactory(FollowedNewsModule module, Provider<Context> contextProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise null arguments are stored
    // unchecked.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FollowedNewsDatabaseManager get() {  
    return Preconditions.checkNotNull(
        module.provideFollowedNewsDatabaseManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FollowedNewsDatabaseManager> create(FollowedNewsModule module, Provider<Context> contextProvider) {  
    return new FollowedNewsModule_ProvideFollowedNewsDatabaseManagerFactory(module, contextProvider);
  }
}
