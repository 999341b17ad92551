/*
 * Produces a Picasso by getting an OkHttp3Downloader from its provider and passing it to the
 * module's providePicasso. This is the last step of the chain set up in
 * DaggerImageViewerComponent. Each get() calls the module again; the single shared Picasso comes
 * from the DoubleCheck wrapper that the component puts around this factory.
 */
package com.torralio.android.imageviewer.di;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageViewerModule_ProvidePicasso$imageviewer_releaseFactory implements Factory<Picasso> {
  private final ImageViewerModule module;

  private final Provider<OkHttp3Downloader> okHttp3DownloaderProvider;

  public ImageViewerModule_ProvidePicasso$imageviewer_releaseFactory(ImageViewerModule module, Provider<OkHttp3Downloader> okHttp3DownloaderProvider) {
    this.module = module;
    this.okHttp3DownloaderProvider = okHttp3DownloaderProvider;
  }

  @Override
  public Picasso get() {
    return providePicasso$imageviewer_release(module, okHttp3DownloaderProvider.get());
  }

  public static ImageViewerModule_ProvidePicasso$imageviewer_releaseFactory create(ImageViewerModule module, Provider<OkHttp3Downloader> okHttp3DownloaderProvider) {
    return new ImageViewerModule_ProvidePicasso$imageviewer_releaseFactory(module, okHttp3DownloaderProvider);
  }

  public static Picasso providePicasso$imageviewer_release(ImageViewerModule instance, OkHttp3Downloader okHttp3Downloader) {
    // A null Picasso from the module throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providePicasso(okHttp3Downloader),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
