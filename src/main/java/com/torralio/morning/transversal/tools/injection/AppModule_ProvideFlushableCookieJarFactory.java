/*
 * Supplies FlushableCookieJar objects by calling AppModule.provideFlushableCookieJar, which takes
 * no inputs, so this factory holds only the module reference.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.account.FlushableCookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFlushableCookieJarFactory implements Factory<FlushableCookieJar> {
  private final AppModule module;

  public AppModule_ProvideFlushableCookieJarFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public FlushableCookieJar get() {  
    // checkNotNull throws a NullPointerException carrying this message if the module returns null,
    // so callers of get() never receive null.
    return Preconditions.checkNotNull(
        module.provideFlushableCookieJar(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FlushableCookieJar> create(AppModule module) {  
    return new AppModule_ProvideFlushableCookieJarFactory(module);
  }
}
