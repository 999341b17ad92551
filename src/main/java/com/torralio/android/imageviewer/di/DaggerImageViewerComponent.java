/*
 * Builds the image viewer's object graph from an ImageViewerModule: an SSLSocketFactory feeds an
 * OkHttpClient, which feeds an OkHttp3Downloader, which feeds a Picasso. Each link is wrapped in
 * DoubleCheck, so each object is created at most once per component and then shared. picasso() and
 * inject() both read the same Picasso provider, so callers and injected activities get the same
 * instance.
 */
package com.torralio.android.imageviewer.di;

import com.squareup.picasso.OkHttp3Downloader;
import com.torralio.android.imageviewer.ImageFullScreenActivity;
import com.torralio.android.imageviewer.ImageFullScreenActivity_MembersInjector;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

public final class DaggerImageViewerComponent implements ImageViewerComponent {
  private Provider<SSLSocketFactory> provideSocketFactory$imageviewer_releaseProvider;

  private Provider<OkHttpClient> provideDefaultOkHttpClient$imageviewer_releaseProvider;

  private Provider<OkHttp3Downloader> provideOkHttpDownloader$imageviewer_releaseProvider;

  private Provider<Picasso> providePicasso$imageviewer_releaseProvider;

  private DaggerImageViewerComponent(ImageViewerModule imageViewerModule) {
    initialize(imageViewerModule);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider is handed the one assigned just before it, so moving a line
   * up would pass a still-null field to create.
   */
  private void initialize(final ImageViewerModule imageViewerModule) {

    this.provideSocketFactory$imageviewer_releaseProvider = DoubleCheck.provider(ImageViewerModule_ProvideSocketFactory$imageviewer_releaseFactory.create(imageViewerModule));

    this.provideDefaultOkHttpClient$imageviewer_releaseProvider = DoubleCheck.provider(ImageViewerModule_ProvideDefaultOkHttpClient$imageviewer_releaseFactory.create(imageViewerModule, provideSocketFactory$imageviewer_releaseProvider));

    this.provideOkHttpDownloader$imageviewer_releaseProvider = DoubleCheck.provider(ImageViewerModule_ProvideOkHttpDownloader$imageviewer_releaseFactory.create(imageViewerModule, provideDefaultOkHttpClient$imageviewer_releaseProvider));

    this.providePicasso$imageviewer_releaseProvider = DoubleCheck.provider(ImageViewerModule_ProvidePicasso$imageviewer_releaseFactory.create(imageViewerModule, provideOkHttpDownloader$imageviewer_releaseProvider));
  }

  @Override
  public Picasso picasso() {
    // The first call builds the whole chain, and later calls return the cached Picasso.
    return providePicasso$imageviewer_releaseProvider.get();
  }

  @Override
  public void inject(ImageFullScreenActivity activity) {
    injectImageFullScreenActivity(activity);
  }

  private ImageFullScreenActivity injectImageFullScreenActivity(ImageFullScreenActivity instance) {
    // Uses the same cached provider as picasso(), so no second Picasso is built.
    ImageFullScreenActivity_MembersInjector.injectPicasso(instance, providePicasso$imageviewer_releaseProvider.get());
    return instance;
  }

  public static final class Builder {
    private ImageViewerModule imageViewerModule;

    private Builder() {}

    public ImageViewerComponent build() {
      // Throws IllegalStateException if imageViewerModule was never set.
      Preconditions.checkBuilderRequirement(imageViewerModule, ImageViewerModule.class);
      return new DaggerImageViewerComponent(imageViewerModule);
    }

    public Builder imageViewerModule(ImageViewerModule imageViewerModule) {
      // A null module is rejected here with a NullPointerException, before build is ever reached.
      this.imageViewerModule = Preconditions.checkNotNull(imageViewerModule);
      return this;
    }
  }
}
