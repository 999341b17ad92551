/*
 * Produces an OkHttpClient by getting an SSLSocketFactory from its provider and passing it to the
 * module's createOkHttpClient. The factory keeps nothing between calls, so any reuse comes from
 * the provider it is given or from a DoubleCheck wrapper around it.
 */
package com.torralio.android.imageviewer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

public final class ImageViewerModule_ProvideDefaultOkHttpClient$imageviewer_releaseFactory implements Factory<OkHttpClient> {
  private final ImageViewerModule module;

  private final Provider<SSLSocketFactory> socketFactoryProvider;

  public ImageViewerModule_ProvideDefaultOkHttpClient$imageviewer_releaseFactory(ImageViewerModule module, Provider<SSLSocketFactory> socketFactoryProvider) {
    this.module = module;
    this.socketFactoryProvider = socketFactoryProvider;
  }

  @Override
  public OkHttpClient get() {
    // Resolving the socket factory first means a request for the client may also trigger building
    // the socket factory.
    return provideDefaultOkHttpClient$imageviewer_release(module, socketFactoryProvider.get());
  }

  public static ImageViewerModule_ProvideDefaultOkHttpClient$imageviewer_releaseFactory create(ImageViewerModule module, Provider<SSLSocketFactory> socketFactoryProvider) {
    return new ImageViewerModule_ProvideDefaultOkHttpClient$imageviewer_releaseFactory(module, socketFactoryProvider);
  }

  public static OkHttpClient provideDefaultOkHttpClient$imageviewer_release(ImageViewerModule instance, SSLSocketFactory socketFactory) {
    // A null from createOkHttpClient becomes a NullPointerException with this message instead of
    // reaching callers.
    return Preconditions.checkNotNull(instance.createOkHttpClient(socketFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
