/*
 * Supplies OkHttpClient objects by passing a Context and a FlushableCookieJar, each fetched from
 * its own provider, to AppModule.provideOkHttpClient. Both dependencies arrive as providers, so
 * neither is resolved until get() runs. Each get() resolves both again before calling the module.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.torralio.android.account.FlushableCookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<FlushableCookieJar> flushableCookieJarProvider;

  public AppModule_ProvideOkHttpClientFactory(
      AppModule module, 
      Provider<Context> contextProvider, 
      Provider<FlushableCookieJar> flushableCookieJarProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert flushableCookieJarProvider != null;
    this.flushableCookieJarProvider = flushableCookieJarProvider;
  }

  @Override
  public OkHttpClient get() {  
    // Java evaluates arguments left to right, so the Context is fetched before the cookie jar; if
    // either provider throws, the module is never called, and a null client from the module throws
    // here.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(contextProvider.get(), flushableCookieJarProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      AppModule module, 
      Provider<Context> contextProvider, 
      Provider<FlushableCookieJar> flushableCookieJarProvider) {  
    return new AppModule_ProvideOkHttpClientFactory(module, contextProvider, flushableCookieJarProvider);
  }
}
