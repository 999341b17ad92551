/*
 * Dagger factory for FollowedNewsFacade.ServiceNotAllowed that calls
 * FollowedNewsModule.provideServiceNotAllowed with no arguments, since that binding has no
 * dependencies. Each get() invokes the module method again and null-checks the result.
 */
package com.torralio.morning.followed.news.tools.injection;

import com.torralio.android.followed.news.FollowedNewsFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowedNewsModule_ProvideServiceNotAllowedFactory implements Factory<FollowedNewsFacade.ServiceNotAllowed> {
  private final FollowedNewsModule module;
  
  public FollowedNewsModule_ProvideServiceNotAllowedFactory(FollowedNewsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public FollowedNewsFacade.ServiceNotAllowed get() {  
    return Preconditions.checkNotNull(
        module.provideServiceNotAllowed(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes only the module because no provider is needed.
   */
  public static Factory<FollowedNewsFacade.ServiceNotAllowed> create(FollowedNewsModule module) {  
    return new FollowedNewsModule_ProvideServiceNotAllowedFactory(module);
  }
}
