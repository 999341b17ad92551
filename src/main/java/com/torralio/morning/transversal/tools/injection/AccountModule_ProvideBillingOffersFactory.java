/*
 * Yields BillingOffers for injection. Each get() call asks the stored provider for a
 * BillingOfferRetriever and hands it to the module's provideBillingOffers through the static
 * helper, which refuses a null return.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.account.subscription.pricinginfo.BillingOfferRetriever;
import com.torralio.android.account.ui.BillingOffers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideBillingOffersFactory implements Factory<BillingOffers> {
  private final AccountModule module;

  private final Provider<BillingOfferRetriever> retrieverProvider;

  public AccountModule_ProvideBillingOffersFactory(AccountModule module,
      Provider<BillingOfferRetriever> retrieverProvider) {
    this.module = module;
    this.retrieverProvider = retrieverProvider;
  }

  @Override
  public BillingOffers get() {
    // The retriever is fetched from its provider before the module method runs, so any failure in
    // building the retriever surfaces here first.
    return provideBillingOffers(module, retrieverProvider.get());
  }

  public static AccountModule_ProvideBillingOffersFactory create(AccountModule module,
      Provider<BillingOfferRetriever> retrieverProvider) {
    return new AccountModule_ProvideBillingOffersFactory(module, retrieverProvider);
  }

  public static BillingOffers provideBillingOffers(AccountModule instance,
      BillingOfferRetriever retriever) {
    // The static form lets other code call the module method directly while keeping the same
    // non-null rule.
    return Preconditions.checkNotNull(instance.provideBillingOffers(retriever), "Cannot return null from a non-@Nullable @Provides method");
  }
}
