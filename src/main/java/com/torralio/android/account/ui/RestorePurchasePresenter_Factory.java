/*
 * Builds RestorePurchasePresenter objects for Dagger from five providers: billing initialization,
 * the billing manager, offers, the account controller and URL preferences. The providers are kept
 * at construction and called only inside get(). get() pulls one value from each provider and
 * passes them, in constructor order, to newInstance. newInstance can also be called directly with
 * ready-made dependencies, which skips the providers.
 */
package com.torralio.android.account.ui;

import com.torralio.android.account.AccountController;
import com.torralio.android.billing.billingchannel.BillingManager;
import com.torralio.android.billing.initialization.BillingInitializer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestorePurchasePresenter_Factory implements Factory<RestorePurchasePresenter> {
  private final Provider<BillingInitializer> mBillingInitializerProvider;

  private final Provider<BillingManager> mBillingManagerProvider;

  private final Provider<BillingOffers> mBillingOffersProvider;

  private final Provider<AccountController> mAccountControllerProvider;

  private final Provider<PreferencesUrls> mUrlManagerProvider;

  public RestorePurchasePresenter_Factory(
      Provider<BillingInitializer> mBillingInitializerProvider,
      Provider<BillingManager> mBillingManagerProvider,
      Provider<BillingOffers> mBillingOffersProvider,
      Provider<AccountController> mAccountControllerProvider,
      Provider<PreferencesUrls> mUrlManagerProvider) {
    this.mBillingInitializerProvider = mBillingInitializerProvider;
    this.mBillingManagerProvider = mBillingManagerProvider;
    this.mBillingOffersProvider = mBillingOffersProvider;
    this.mAccountControllerProvider = mAccountControllerProvider;
    this.mUrlManagerProvider = mUrlManagerProvider;
  }

  @Override
  public RestorePurchasePresenter get() {
    // Every call queries all five providers again, so whether two presenters share a dependency
    // depends on how those providers are scoped, not on this factory.
    return newInstance(mBillingInitializerProvider.get(), mBillingManagerProvider.get(), mBillingOffersProvider.get(), mAccountControllerProvider.get(), mUrlManagerProvider.get());
  }

  public static RestorePurchasePresenter_Factory create(
      Provider<BillingInitializer> mBillingInitializerProvider,
      Provider<BillingManager> mBillingManagerProvider,
      Provider<BillingOffers> mBillingOffersProvider,
      Provider<AccountController> mAccountControllerProvider,
      Provider<PreferencesUrls> mUrlManagerProvider) {
    return new RestorePurchasePresenter_Factory(mBillingInitializerProvider, mBillingManagerProvider, mBillingOffersProvider, mAccountControllerProvider, mUrlManagerProvider);
  }

  /**
   * Arguments follow the presenter's constructor order: initializer, manager, offers, account
   * controller, and the PreferencesUrls value last.
   */
  public static RestorePurchasePresenter newInstance(BillingInitializer mBillingInitializer,
      BillingManager mBillingManager, BillingOffers mBillingOffers,
      AccountController mAccountController, PreferencesUrls mUrlManager) {
    return new RestorePurchasePresenter(mBillingInitializer, mBillingManager, mBillingOffers, mAccountController, mUrlManager);
  }
}
