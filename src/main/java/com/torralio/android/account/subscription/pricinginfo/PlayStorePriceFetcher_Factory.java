/*
 * Supplies PlayStorePriceFetcher instances to a Dagger object graph. The five providers are stored
 * once, at construction. get() then asks each provider for a value on every call and passes the
 * values to the PlayStorePriceFetcher constructor in a fixed order, so whether two fetchers share
 * a dependency depends on each provider's scoping. create() only wraps the providers, while
 * newInstance() skips providers for callers that already hold the dependencies.
 */
package com.torralio.android.account.subscription.pricinginfo;

import com.torralio.android.billing.initialization.BillingInitializer;
import com.torralio.android.billing.inventory.ProductInventoryRetriever;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayStorePriceFetcher_Factory implements Factory<PlayStorePriceFetcher> {
  /**
   * Providers are held instead of their values, so nothing is resolved until get() runs.
   */
  private final Provider<BillingInitializer> mBillingInitializerProvider;

  private final Provider<ProductInventoryRetriever> mProductInventoryRetrieverProvider;

  private final Provider<BillingOfferRetriever> mBillingOfferRetrieverProvider;

  private final Provider<BillingPricingPersistor> mBillingPricingPersistorProvider;

  private final Provider<PriceFetcherCounter> mPriceFetcherCounterProvider;

  public PlayStorePriceFetcher_Factory(
      Provider<BillingInitializer> mBillingInitializerProvider,
      Provider<ProductInventoryRetriever> mProductInventoryRetrieverProvider,
      Provider<BillingOfferRetriever> mBillingOfferRetrieverProvider,
      Provider<BillingPricingPersistor> mBillingPricingPersistorProvider,
      Provider<PriceFetcherCounter> mPriceFetcherCounterProvider) {
    this.mBillingInitializerProvider = mBillingInitializerProvider;
    this.mProductInventoryRetrieverProvider = mProductInventoryRetrieverProvider;
    this.mBillingOfferRetrieverProvider = mBillingOfferRetrieverProvider;
    this.mBillingPricingPersistorProvider = mBillingPricingPersistorProvider;
    this.mPriceFetcherCounterProvider = mPriceFetcherCounterProvider;
  }

  @Override
  public PlayStorePriceFetcher get() {
    // Argument order must match the PlayStorePriceFetcher constructor: initializer, inventory
    // retriever, offer retriever, pricing persistor, counter. Each call builds a new fetcher.
    return new PlayStorePriceFetcher(mBillingInitializerProvider.get(), mProductInventoryRetrieverProvider.get(), mBillingOfferRetrieverProvider.get(), mBillingPricingPersistorProvider.get(), mPriceFetcherCounterProvider.get());
  }

  public static PlayStorePriceFetcher_Factory create(
      Provider<BillingInitializer> mBillingInitializerProvider,
      Provider<ProductInventoryRetriever> mProductInventoryRetrieverProvider,
      Provider<BillingOfferRetriever> mBillingOfferRetrieverProvider,
      Provider<BillingPricingPersistor> mBillingPricingPersistorProvider,
      Provider<PriceFetcherCounter> mPriceFetcherCounterProvider) {
    // Same as the public constructor, so callers can obtain the factory through a static method
    // without resolving any provider.
    return new PlayStorePriceFetcher_Factory(mBillingInitializerProvider, mProductInventoryRetrieverProvider, mBillingOfferRetrieverProvider, mBillingPricingPersistorProvider, mPriceFetcherCounterProvider);
  }

  public static PlayStorePriceFetcher newInstance(BillingInitializer billingInitializer,
      ProductInventoryRetriever productInventoryRetriever,
      BillingOfferRetriever billingOfferRetriever, BillingPricingPersistor pricingPersistor,
      PriceFetcherCounter counter) {
    // Constructs the fetcher directly from ready values, with no provider lookup, in the same
    // argument order as get().
    return new PlayStorePriceFetcher(billingInitializer, productInventoryRetriever, billingOfferRetriever, pricingPersistor, counter);
  }
}
