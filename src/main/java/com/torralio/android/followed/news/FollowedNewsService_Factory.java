/*
 * Builds FollowedNewsService for Dagger from one Provider per constructor argument. The
 * constructor, or the static create helper that only calls it, stores the providers. get asks each
 * provider for a value in constructor-parameter order and returns a new service on every call, and
 * each new service builds its own Retrofit client. The factory itself keeps no service instance,
 * so whether collaborators are shared depends only on what their providers return.
 */
package com.torralio.android.followed.news;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class FollowedNewsService_Factory implements Factory<FollowedNewsService> {
  private final Provider<UrlProviderInterface> urlProvider;

  private final Provider<MemoryState> memoryStateProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ObjectMapper> mapperProvider;

  private final Provider<FollowedNewsController> followedNewsControllerProvider;

  private final Provider<FollowedNewsServiceResultInterface> followedNewsServiceResultProvider;

  private final Provider<FollowedNewsService.FollowedNewsListChange> followedNewsListChangeProvider;

  public FollowedNewsService_Factory(Provider<UrlProviderInterface> urlProvider,
      Provider<MemoryState> memoryStateProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<FollowedNewsController> followedNewsControllerProvider,
      Provider<FollowedNewsServiceResultInterface> followedNewsServiceResultProvider,
      Provider<FollowedNewsService.FollowedNewsListChange> followedNewsListChangeProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, in get, with NullPointerException.
    assert urlProvider != null;
    this.urlProvider = urlProvider;
    assert memoryStateProvider != null;
    this.memoryStateProvider = memoryStateProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert followedNewsControllerProvider != null;
    this.followedNewsControllerProvider = followedNewsControllerProvider;
    assert followedNewsServiceResultProvider != null;
    this.followedNewsServiceResultProvider = followedNewsServiceResultProvider;
    assert followedNewsListChangeProvider != null;
    this.followedNewsListChangeProvider = followedNewsListChangeProvider;
  }

  @Override
  public FollowedNewsService get() {
    return new FollowedNewsService(
        urlProvider.get(),
        memoryStateProvider.get(),
        okHttpClientProvider.get(),
        mapperProvider.get(),
        followedNewsControllerProvider.get(),
        followedNewsServiceResultProvider.get(),
        followedNewsListChangeProvider.get());
  }

  /**
   * Same as calling the constructor, with the result typed as Factory<FollowedNewsService>.
   */
  public static Factory<FollowedNewsService> create(
      Provider<UrlProviderInterface> urlProvider,
      Provider<MemoryState> memoryStateProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<FollowedNewsController> followedNewsControllerProvider,
      Provider<FollowedNewsServiceResultInterface> followedNewsServiceResultProvider,
      Provider<FollowedNewsService.FollowedNewsListChange> followedNewsListChangeProvider) {
    return new FollowedNewsService_Factory(
        urlProvider,
        memoryStateProvider,
        okHttpClientProvider,
        mapperProvider,
        followedNewsControllerProvider,
        followedNewsServiceResultProvider,
        followedNewsListChangeProvider);
  }
}
