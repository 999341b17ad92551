/*
 * Supplies ProductInventoryRetriever objects by resolving an IabHelper from its provider and
 * passing it to AppModule.provideProductInventoryRetriever. The IabHelper provider is a dependency
 * edge in the graph. Whatever that provider returns on each call, fresh or shared, is what the
 * retriever is built with.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.billing.inventory.ProductInventoryRetriever;
import com.torralio.android.billing.transversal.IabHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideProductInventoryRetrieverFactory implements Factory<ProductInventoryRetriever> {
  private final AppModule module;
  private final Provider<IabHelper> iabHelperProvider;

  public AppModule_ProvideProductInventoryRetrieverFactory(AppModule module, Provider<IabHelper> iabHelperProvider) {  
    assert module != null;
    this.module = module;
    assert iabHelperProvider != null;
    this.iabHelperProvider = iabHelperProvider;
  }

  @Override
  public ProductInventoryRetriever get() {  
    // If the IabHelper provider throws, the module is never invoked; if the module returns null,
    // checkNotNull throws.
    return Preconditions.checkNotNull(
        module.provideProductInventoryRetriever(iabHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductInventoryRetriever> create(AppModule module, Provider<IabHelper> iabHelperProvider) {  
    return new AppModule_ProvideProductInventoryRetrieverFactory(module, iabHelperProvider);
  }
}
