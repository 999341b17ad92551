/*
 * Supplies an OkHttp3Downloader by passing the OkHttpClient from okHttpClientProvider to
 * AppModule's providerOkHttpDownloader$lmm_googleplayRelease. Each get() call fetches the client
 * and calls the module again. Nothing is kept between calls, and a null result is rejected with a
 * NullPointerException.
 */
package com.torralio.morning.transversal.tools.injection;

import com.squareup.picasso.OkHttp3Downloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProviderOkHttpDownloader$lmm_googleplayReleaseFactory implements Factory<OkHttp3Downloader> {
  private final AppModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProviderOkHttpDownloader$lmm_googleplayReleaseFactory(AppModule module, Provider<OkHttpClient> okHttpClientProvider) {  
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OkHttp3Downloader get() {  
    // Whether successive downloaders share one OkHttpClient depends on okHttpClientProvider, since
    // this factory asks it anew on every call.
    return Preconditions.checkNotNull(
        module.providerOkHttpDownloader$lmm_googleplayRelease(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProviderOkHttpDownloader$lmm_googleplayReleaseFactory create(AppModule module, Provider<OkHttpClient> okHttpClientProvider) {  
    return new AppModule_ProviderOkHttpDownloader$lmm_googleplayReleaseFactory(module, okHttpClientProvider);
  }

  /**
   * Proxies {@link AppModule#providerOkHttpDownloader$lmm_googleplayRelease(OkHttpClient)}.
   */
  public static OkHttp3Downloader providerOkHttpDownloader$lmm_googleplayRelease(AppModule instance, OkHttpClient okHttpClient) {
    // Makes the same module call and null check for a caller that already has an OkHttpClient,
    // without touching the provider.
    return Preconditions.checkNotNull(
        instance.providerOkHttpDownloader$lmm_googleplayRelease(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
