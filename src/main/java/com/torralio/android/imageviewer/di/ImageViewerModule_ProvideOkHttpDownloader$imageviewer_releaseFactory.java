/*
 * Produces an OkHttp3Downloader by pulling an OkHttpClient from its provider and handing it to the
 * module's provideOkHttp3Downloader. Nothing is cached here, so each get() calls the module again.
 * In DaggerImageViewerComponent this factory sits inside DoubleCheck, which limits that to one
 * call.
 */
package com.torralio.android.imageviewer.di;

import com.squareup.picasso.OkHttp3Downloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ImageViewerModule_ProvideOkHttpDownloader$imageviewer_releaseFactory implements Factory<OkHttp3Downloader> {
  private final ImageViewerModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ImageViewerModule_ProvideOkHttpDownloader$imageviewer_releaseFactory(ImageViewerModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OkHttp3Downloader get() {
    // Resolving the client first means building a downloader may also trigger building the client
    // and the socket factory.
    return provideOkHttpDownloader$imageviewer_release(module, okHttpClientProvider.get());
  }

  public static ImageViewerModule_ProvideOkHttpDownloader$imageviewer_releaseFactory create(ImageViewerModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ImageViewerModule_ProvideOkHttpDownloader$imageviewer_releaseFactory(module, okHttpClientProvider);
  }

  public static OkHttp3Downloader provideOkHttpDownloader$imageviewer_release(ImageViewerModule instance, OkHttpClient okHttpClient) {
    // Fails fast with a NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideOkHttp3Downloader(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
