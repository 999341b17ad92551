/*
 * Supplies IabHelper objects by fetching a Context from its provider and passing it to
 * AppModule.provideIabHelper. The constructor and the static create method only store their
 * arguments, and the Context is not requested until get() runs.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.torralio.android.billing.transversal.IabHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideIabHelperFactory implements Factory<IabHelper> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideIabHelperFactory(AppModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public IabHelper get() {  
    // Every get() does a fresh Context lookup and module call; nothing here remembers the previous
    // helper.
    return Preconditions.checkNotNull(
        module.provideIabHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IabHelper> create(AppModule module, Provider<Context> contextProvider) {  
    return new AppModule_ProvideIabHelperFactory(module, contextProvider);
  }
}
