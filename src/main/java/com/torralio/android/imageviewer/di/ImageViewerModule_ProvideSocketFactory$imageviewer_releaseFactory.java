/*
 * Produces an SSLSocketFactory by calling the module's provideSslSocketFactory. It has no upstream
 * providers, so it is the start of the chain that leads to Picasso.
 */
package com.torralio.android.imageviewer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.net.ssl.SSLSocketFactory;

public final class ImageViewerModule_ProvideSocketFactory$imageviewer_releaseFactory implements Factory<SSLSocketFactory> {
  private final ImageViewerModule module;

  public ImageViewerModule_ProvideSocketFactory$imageviewer_releaseFactory(ImageViewerModule module) {
    this.module = module;
  }

  @Override
  public SSLSocketFactory get() {
    return provideSocketFactory$imageviewer_release(module);
  }

  public static ImageViewerModule_ProvideSocketFactory$imageviewer_releaseFactory create(ImageViewerModule module) {
    return new ImageViewerModule_ProvideSocketFactory$imageviewer_releaseFactory(module);
  }

  public static SSLSocketFactory provideSocketFactory$imageviewer_release(ImageViewerModule instance) {
    // Throws a NullPointerException with this message if the module returns null, so the
    // OkHttpClient factory never gets null from here.
    return Preconditions.checkNotNull(instance.provideSslSocketFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
