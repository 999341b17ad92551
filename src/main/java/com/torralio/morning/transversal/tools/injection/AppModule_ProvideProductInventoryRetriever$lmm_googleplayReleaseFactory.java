/*
 * Supplies the ProductInventoryRetriever for injection; its only dependency is an IabHelper,
 * fetched from a provider and passed with the AppModule to the module's provider method, and the
 * static method performs that call and null check directly.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.billing.inventory.ProductInventoryRetriever;
import com.torralio.android.billing.transversal.IabHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideProductInventoryRetriever$lmm_googleplayReleaseFactory implements Factory<ProductInventoryRetriever> {
  private final AppModule module;

  private final Provider<IabHelper> iabHelperProvider;

  public AppModule_ProvideProductInventoryRetriever$lmm_googleplayReleaseFactory(AppModule module,
      Provider<IabHelper> iabHelperProvider) {  
    this.module = module;
    this.iabHelperProvider = iabHelperProvider;
  }

  @Override 
  public ProductInventoryRetriever get() {  
    // The IabHelper provider is consulted on every get, so whether the retriever shares a helper
    // with other consumers depends on that provider.
    return provideProductInventoryRetriever$lmm_googleplayRelease(module, iabHelperProvider.get());
  }

  public static AppModule_ProvideProductInventoryRetriever$lmm_googleplayReleaseFactory create(AppModule module, Provider<IabHelper> iabHelperProvider) {  
    return new AppModule_ProvideProductInventoryRetriever$lmm_googleplayReleaseFactory(module, iabHelperProvider);
  }

  /** Proxies {@link AppModule#provideProductInventoryRetriever$lmm_googleplayRelease} */
  public static ProductInventoryRetriever provideProductInventoryRetriever$lmm_googleplayRelease(AppModule instance, IabHelper iabHelper) {  
    // A null retriever causes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideProductInventoryRetriever$lmm_googleplayRelease(iabHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
