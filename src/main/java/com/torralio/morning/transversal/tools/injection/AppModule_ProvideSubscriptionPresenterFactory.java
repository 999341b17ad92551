/*
 * Supplies SubscriptionPresenter objects by resolving eleven dependencies and passing them to
 * AppModule.provideSubscriptionPresenter. The dependencies cover account, billing, preferences,
 * configuration, networking, analytics tagging, product inventory, billing initialization and
 * offer retrieval. The constructor stores one provider per dependency without calling any of them,
 * so the factory can be built before those objects exist. Only get() resolves them, and each get()
 * call resolves all eleven again. The constructor, create and the get() call list the same
 * parameters in the same order, so adding or removing a dependency means editing all three
 * together.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.account.AccountController;
import com.torralio.android.account.subscription.pricinginfo.BillingOfferRetriever;
import com.torralio.android.billing.billingchannel.BillingManager;
import com.torralio.android.billing.initialization.BillingInitializer;
import com.torralio.android.billing.inventory.ProductInventoryRetriever;
import com.torralio.morning.analytics.AnalyticsManager;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.transversal.manager.PreferencesManager;
import com.torralio.morning.transversal.manager.analytics.PurchaseStateTagger;
import com.torralio.morning.transversal.manager.analytics.TagDispatcher;
import com.torralio.morning.transversal.presenter.SubscriptionPresenter;
import com.torralio.morning.transversal.tools.network.LmmRetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSubscriptionPresenterFactory implements Factory<SubscriptionPresenter> {
  private final AppModule module;
  /**
   * Each provider field stands for exactly one argument of provideSubscriptionPresenter; none is
   * called before get().
   */
  private final Provider<AccountController> accountControllerProvider;
  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<PreferencesManager> preferencesManagerProvider;
  private final Provider<ConfigurationManager> configurationManagerProvider;
  private final Provider<LmmRetrofitService> lmmRetrofitServiceProvider;
  private final Provider<PurchaseStateTagger> purchaseStateTaggerProvider;
  private final Provider<TagDispatcher> tagDispatcherProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<ProductInventoryRetriever> productInventoryRetrieverProvider;
  private final Provider<BillingInitializer> billingInitializerProvider;
  private final Provider<BillingOfferRetriever> billingOfferRetrieverProvider;

  /**
   * Takes the module plus eleven providers; each provider has a distinct type argument, so passing
   * them in the wrong order fails to compile rather than wiring the wrong object.
   */
  public AppModule_ProvideSubscriptionPresenterFactory(
      AppModule module, 
      Provider<AccountController> accountControllerProvider, 
      Provider<BillingManager> billingManagerProvider, 
      Provider<PreferencesManager> preferencesManagerProvider, 
      Provider<ConfigurationManager> configurationManagerProvider, 
      Provider<LmmRetrofitService> lmmRetrofitServiceProvider, 
      Provider<PurchaseStateTagger> purchaseStateTaggerProvider, 
      Provider<TagDispatcher> tagDispatcherProvider, 
      Provider<AnalyticsManager> analyticsManagerProvider, 
      Provider<ProductInventoryRetriever> productInventoryRetrieverProvider, 
      Provider<BillingInitializer> billingInitializerProvider, 
      Provider<BillingOfferRetriever> billingOfferRetrieverProvider) {  
    // These asserts run only when assertions are enabled; without them a null provider is stored
    // silently and fails with a NullPointerException at the first get().
    assert module != null;
    this.module = module;
    assert accountControllerProvider != null;
    this.accountControllerProvider = accountControllerProvider;
    assert billingManagerProvider != null;
    this.billingManagerProvider = billingManagerProvider;
    assert preferencesManagerProvider != null;
    this.preferencesManagerProvider = preferencesManagerProvider;
    assert configurationManagerProvider != null;
    this.configurationManagerProvider = configurationManagerProvider;
    assert lmmRetrofitServiceProvider != null;
    this.lmmRetrofitServiceProvider = lmmRetrofitServiceProvider;
    assert purchaseStateTaggerProvider != null;
    this.purchaseStateTaggerProvider = purchaseStateTaggerProvider;
    assert tagDispatcherProvider != null;
    this.tagDispatcherProvider = tagDispatcherProvider;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
    assert productInventoryRetrieverProvider != null;
    this.productInventoryRetrieverProvider = productInventoryRetrieverProvider;
    assert billingInitializerProvider != null;
    this.billingInitializerProvider = billingInitializerProvider;
    assert billingOfferRetrieverProvider != null;
    this.billingOfferRetrieverProvider = billingOfferRetrieverProvider;
  }

  @Override
  public SubscriptionPresenter get() {  
    // Arguments are evaluated left to right, so the AccountController is resolved first and the
    // BillingOfferRetriever last. If any provider throws, the providers after it are not called
    // and the module method never runs. A null presenter from the module is turned into a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSubscriptionPresenter(accountControllerProvider.get(), billingManagerProvider.get(), preferencesManagerProvider.get(), configurationManagerProvider.get(), lmmRetrofitServiceProvider.get(), purchaseStateTaggerProvider.get(), tagDispatcherProvider.get(), analyticsManagerProvider.get(), productInventoryRetrieverProvider.get(), billingInitializerProvider.get(), billingOfferRetrieverProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor; it returns the Factory interface type, so
   * callers do not depend on this concrete class.
   */
  public static Factory<SubscriptionPresenter> create(
      AppModule module, 
      Provider<AccountController> accountControllerProvider, 
      Provider<BillingManager> billingManagerProvider, 
      Provider<PreferencesManager> preferencesManagerProvider, 
      Provider<ConfigurationManager> configurationManagerProvider, 
      Provider<LmmRetrofitService> lmmRetrofitServiceProvider, 
      Provider<PurchaseStateTagger> purchaseStateTaggerProvider, 
      Provider<TagDispatcher> tagDispatcherProvider, 
      Provider<AnalyticsManager> analyticsManagerProvider, 
      Provider<ProductInventoryRetriever> productInventoryRetrieverProvider, 
      Provider<BillingInitializer> billingInitializerProvider, 
      Provider<BillingOfferRetriever> billingOfferRetrieverProvider) {  
    // The arguments are forwarded in the constructor's order, which differs from nothing else
    // here; keep it aligned if the constructor's parameter list changes.
    return new AppModule_ProvideSubscriptionPresenterFactory(module, accountControllerProvider, billingManagerProvider, preferencesManagerProvider, configurationManagerProvider, lmmRetrofitServiceProvider, purchaseStateTaggerProvider, tagDispatcherProvider, analyticsManagerProvider, productInventoryRetrieverProvider, billingInitializerProvider, billingOfferRetrieverProvider);
  }
}
