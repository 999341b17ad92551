/*
 * Builds a SubscriptionPresenter by resolving a Context and eleven other collaborators from
 * providers held in fields. It passes them, in a fixed order, to AppModule's
 * provideSubscriptionPresenter$lmm_googleplayRelease. The constructor and create() take the module
 * plus the twelve providers in the same order the module method expects. get() resolves every
 * provider on each call and keeps nothing, so a freshly resolved argument set reaches the module
 * each time. A null result becomes a NullPointerException, both in get() and in the static proxy,
 * which accepts the twelve instances directly.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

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

public final class AppModule_ProvideSubscriptionPresenter$lmm_googleplayReleaseFactory implements Factory<SubscriptionPresenter> {
  private final AppModule module;

  /**
   * Each of the twelve provider fields is final, set once by the constructor, and queried exactly
   * once per get() call.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AccountController> accountControllerProvider;

  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  /**
   * Provides the same type that the ProvideRetrofitService factory supplies, but this class does
   * not decide whether the same instance arrives here; that depends on how the provider was wired.
   */
  private final Provider<LmmRetrofitService> lmmRetrofitServiceProvider;

  private final Provider<PurchaseStateTagger> purchaseStateTaggerProvider;

  private final Provider<TagDispatcher> tagDispatcherProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ProductInventoryRetriever> productInventoryRetrieverProvider;

  private final Provider<BillingInitializer> billingInitializerProvider;

  private final Provider<BillingOfferRetriever> billingOfferRetrieverProvider;

  /**
   * Stores its arguments as given, without null checks. A null provider surfaces only when get()
   * dereferences it, as a plain NullPointerException from that call rather than from the
   * message-bearing check.
   */
  public AppModule_ProvideSubscriptionPresenter$lmm_googleplayReleaseFactory(AppModule module, Provider<Context> contextProvider, Provider<AccountController> accountControllerProvider, Provider<BillingManager> billingManagerProvider, Provider<PreferencesManager> preferencesManagerProvider, Provider<ConfigurationManager> configurationManagerProvider, Provider<LmmRetrofitService> lmmRetrofitServiceProvider, Provider<PurchaseStateTagger> purchaseStateTaggerProvider, Provider<TagDispatcher> tagDispatcherProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ProductInventoryRetriever> productInventoryRetrieverProvider, Provider<BillingInitializer> billingInitializerProvider, Provider<BillingOfferRetriever> billingOfferRetrieverProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountControllerProvider = accountControllerProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.configurationManagerProvider = configurationManagerProvider;
    this.lmmRetrofitServiceProvider = lmmRetrofitServiceProvider;
    this.purchaseStateTaggerProvider = purchaseStateTaggerProvider;
    this.tagDispatcherProvider = tagDispatcherProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.productInventoryRetrieverProvider = productInventoryRetrieverProvider;
    this.billingInitializerProvider = billingInitializerProvider;
    this.billingOfferRetrieverProvider = billingOfferRetrieverProvider;
  }

  @Override
  public SubscriptionPresenter get() {  
    // Arguments are evaluated left to right, so the providers run in field order, Context first
    // and BillingOfferRetriever last. For example, if the ConfigurationManager provider, the
    // fifth, throws: the four earlier providers have already been called, the remaining seven are
    // not, and the module method never runs.
    return Preconditions.checkNotNull(
        module.provideSubscriptionPresenter$lmm_googleplayRelease(contextProvider.get(), accountControllerProvider.get(), billingManagerProvider.get(), preferencesManagerProvider.get(), configurationManagerProvider.get(), lmmRetrofitServiceProvider.get(), purchaseStateTaggerProvider.get(), tagDispatcherProvider.get(), analyticsManagerProvider.get(), productInventoryRetrieverProvider.get(), billingInitializerProvider.get(), billingOfferRetrieverProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same thirteen arguments in the same order as the constructor. Every provider has a
   * distinct type argument, so passing two of them in swapped positions fails to compile rather
   * than miswiring.
   */
  public static AppModule_ProvideSubscriptionPresenter$lmm_googleplayReleaseFactory create(AppModule module, Provider<Context> contextProvider, Provider<AccountController> accountControllerProvider, Provider<BillingManager> billingManagerProvider, Provider<PreferencesManager> preferencesManagerProvider, Provider<ConfigurationManager> configurationManagerProvider, Provider<LmmRetrofitService> lmmRetrofitServiceProvider, Provider<PurchaseStateTagger> purchaseStateTaggerProvider, Provider<TagDispatcher> tagDispatcherProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ProductInventoryRetriever> productInventoryRetrieverProvider, Provider<BillingInitializer> billingInitializerProvider, Provider<BillingOfferRetriever> billingOfferRetrieverProvider) {  
    return new AppModule_ProvideSubscriptionPresenter$lmm_googleplayReleaseFactory(module, contextProvider, accountControllerProvider, billingManagerProvider, preferencesManagerProvider, configurationManagerProvider, lmmRetrofitServiceProvider, purchaseStateTaggerProvider, tagDispatcherProvider, analyticsManagerProvider, productInventoryRetrieverProvider, billingInitializerProvider, billingOfferRetrieverProvider);
  }

  /**
   * Proxies {@link AppModule#provideSubscriptionPresenter$lmm_googleplayRelease(Context, AccountController, BillingManager, PreferencesManager, ConfigurationManager, LmmRetrofitService, PurchaseStateTagger, TagDispatcher, AnalyticsManager, ProductInventoryRetriever, BillingInitializer, BillingOfferRetriever)}.
   */
  public static SubscriptionPresenter provideSubscriptionPresenter$lmm_googleplayRelease(AppModule instance, Context context, AccountController accountController, BillingManager billingManager, PreferencesManager preferencesManager, ConfigurationManager configurationManager, LmmRetrofitService lmmRetrofitService, PurchaseStateTagger purchaseStateTagger, TagDispatcher tagDispatcher, AnalyticsManager analyticsManager, ProductInventoryRetriever productInventoryRetriever, BillingInitializer billingInitializer, BillingOfferRetriever billingOfferRetriever) {
    // Unlike get(), this makes no provider lookups: the caller's twelve instances go straight to
    // the module in the order received, and the result gets the same null check.
    return Preconditions.checkNotNull(
        instance.provideSubscriptionPresenter$lmm_googleplayRelease(context, accountController, billingManager, preferencesManager, configurationManager, lmmRetrofitService, purchaseStateTagger, tagDispatcher, analyticsManager, productInventoryRetriever, billingInitializer, billingOfferRetriever), "Cannot return null from a non-@Nullable @Provides method");
  }
}
