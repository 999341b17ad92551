/*
 * Supplies the Picasso instance for injection, combining a Context and an OkHttp3Downloader from
 * their providers in the AppModule's provider method. get resolves both and delegates; the static
 * method offers the same module call and null check without a factory.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePicasso$lmm_googleplayReleaseFactory implements Factory<Picasso> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttp3Downloader> okHttp3DownloaderProvider;

  public AppModule_ProvidePicasso$lmm_googleplayReleaseFactory(AppModule module,
      Provider<Context> contextProvider, Provider<OkHttp3Downloader> okHttp3DownloaderProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttp3DownloaderProvider = okHttp3DownloaderProvider;
  }

  @Override 
  public Picasso get() {  
    // Both providers are asked again on every call, Context first, and the module method runs each
    // time because this factory caches nothing.
    return providePicasso$lmm_googleplayRelease(module, contextProvider.get(), okHttp3DownloaderProvider.get());
  }

  public static AppModule_ProvidePicasso$lmm_googleplayReleaseFactory create(AppModule module, Provider<Context> contextProvider, Provider<OkHttp3Downloader> okHttp3DownloaderProvider) {  
    return new AppModule_ProvidePicasso$lmm_googleplayReleaseFactory(module, contextProvider, okHttp3DownloaderProvider);
  }

  /** Proxies {@link AppModule#providePicasso$lmm_googleplayRelease} */
  public static Picasso providePicasso$lmm_googleplayRelease(AppModule instance, Context context, OkHttp3Downloader okHttp3Downloader) {  
    // checkNotNull throws a NullPointerException with this message if the module returns a null
    // Picasso.
    return Preconditions.checkNotNull(instance.providePicasso$lmm_googleplayRelease(context, okHttp3Downloader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
