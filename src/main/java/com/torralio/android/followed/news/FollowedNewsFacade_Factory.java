/*
 * Dagger Factory for FollowedNewsFacade. Each get call takes whatever the authority, service and
 * not-allowed providers return and constructs a new facade from them; create is the static way to
 * build the factory. The factory caches nothing, so a single facade instance has to come from the
 * component that uses it. The asserts reject null providers only when Java assertions are enabled;
 * otherwise a null provider fails with a NullPointerException at the first get.
 */
package com.torralio.android.followed.news;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowedNewsFacade_Factory implements Factory<FollowedNewsFacade> {
  private final Provider<FollowedNewsFacade.Authority> authorityProvider;

  private final Provider<FollowedNewsService> followedNewsServiceProvider;

  private final Provider<FollowedNewsFacade.ServiceNotAllowed> serviceNotAllowedProvider;

  public FollowedNewsFacade_Factory(
      Provider<FollowedNewsFacade.Authority> authorityProvider,
      Provider<FollowedNewsService> followedNewsServiceProvider,
      Provider<FollowedNewsFacade.ServiceNotAllowed> serviceNotAllowedProvider) {
    assert authorityProvider != null;
    this.authorityProvider = authorityProvider;
    assert followedNewsServiceProvider != null;
    this.followedNewsServiceProvider = followedNewsServiceProvider;
    assert serviceNotAllowedProvider != null;
    this.serviceNotAllowedProvider = serviceNotAllowedProvider;
  }

  @Override
  public FollowedNewsFacade get() {
    return new FollowedNewsFacade(
        authorityProvider.get(),
        followedNewsServiceProvider.get(),
        serviceNotAllowedProvider.get());
  }

  public static Factory<FollowedNewsFacade> create(
      Provider<FollowedNewsFacade.Authority> authorityProvider,
      Provider<FollowedNewsService> followedNewsServiceProvider,
      Provider<FollowedNewsFacade.ServiceNotAllowed> serviceNotAllowedProvider) {
    return new FollowedNewsFacade_Factory(
        authorityProvider, followedNewsServiceProvider, serviceNotAllowedProvider);
  }
}
