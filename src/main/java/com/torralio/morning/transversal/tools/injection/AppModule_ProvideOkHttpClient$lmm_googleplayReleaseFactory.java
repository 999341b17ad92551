/*
 * Builds the OkHttp client for injection from a Context, a FlushableCookieJar and an
 * SSLSocketFactory, each drawn from its own provider, by delegating to the AppModule's provider
 * method. The constructor and create only store the module and providers; nothing is resolved
 * until get gathers the three and calls the module. The static method repeats the module call with
 * its null check for callers that already hold the arguments.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.torralio.android.account.FlushableCookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClient$lmm_googleplayReleaseFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FlushableCookieJar> flushableCookieJarProvider;

  private final Provider<SSLSocketFactory> sslSocketFactoryProvider;

  public AppModule_ProvideOkHttpClient$lmm_googleplayReleaseFactory(AppModule module,
      Provider<Context> contextProvider, Provider<FlushableCookieJar> flushableCookieJarProvider,
      Provider<SSLSocketFactory> sslSocketFactoryProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.flushableCookieJarProvider = flushableCookieJarProvider;
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
  }

  @Override 
  public OkHttpClient get() {  
    // The three providers are queried in argument order on every call, so a provider that builds a
    // fresh cookie jar or socket factory does so each time a client is requested here.
    return provideOkHttpClient$lmm_googleplayRelease(module, contextProvider.get(), flushableCookieJarProvider.get(), sslSocketFactoryProvider.get());
  }

  public static AppModule_ProvideOkHttpClient$lmm_googleplayReleaseFactory create(AppModule module, Provider<Context> contextProvider, Provider<FlushableCookieJar> flushableCookieJarProvider, Provider<SSLSocketFactory> sslSocketFactoryProvider) {  
    return new AppModule_ProvideOkHttpClient$lmm_googleplayReleaseFactory(module, contextProvider, flushableCookieJarProvider, sslSocketFactoryProvider);
  }

  /** Proxies {@link AppModule#provideOkHttpClient$lmm_googleplayRelease} */
  public static OkHttpClient provideOkHttpClient$lmm_googleplayRelease(AppModule instance, Context context, FlushableCookieJar flushableCookieJar, SSLSocketFactory sslSocketFactory) {  
    // A null client is refused with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideOkHttpClient$lmm_googleplayRelease(context, flushableCookieJar, sslSocketFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
