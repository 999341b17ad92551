/*
 * Dagger factory that turns a Bus from its provider into a
 * FollowedNewsService.FollowedNewsListChange via FollowedNewsModule.provideFollowedNewsListChange.
 * Each get() repeats both the provider lookup and the module call, keeping no instance of its own.
 */
package com.torralio.morning.followed.news.tools.injection;

import com.torralio.android.followed.news.FollowedNewsService;
import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowedNewsModule_ProvideFollowedNewsListChangeFactory implements Factory<FollowedNewsService.FollowedNewsListChange> {
  private final FollowedNewsModule module;
  private final Provider<Bus> busProvider;
  
  public FollowedNewsModule_ProvideFollowedNewsListChangeFactory(FollowedNewsModule module, Provider<Bus> busProvider) {  
    assert module != null;
    this.module = module;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public FollowedNewsService.FollowedNewsListChange get() {  
    // A null from the module method fails here with NullPointerException rather than reaching the
    // caller.
    return Preconditions.checkNotNull(
        module.provideFollowedNewsListChange(busProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static Factory<FollowedNewsService.FollowedNewsListChange> create(FollowedNewsModule module, Provider<Bus> busProvider) {  
    return new FollowedNewsModule_ProvideFollowedNewsListChangeFactory(module, busProvider);
  }
}
