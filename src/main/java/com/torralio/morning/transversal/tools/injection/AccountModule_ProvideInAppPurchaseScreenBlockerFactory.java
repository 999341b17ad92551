/*
 * Supplies the InAppPurchaseScreenBlocker interface. Each get() call takes an
 * UnfinishedChannelInAppPurchaseScreenBlocker from its provider and lets
 * AccountModule.provideInAppPurchaseScreenBlocker turn it into the interface-typed result. The
 * static helper applies the non-null rule, so a module that returns null triggers a
 * NullPointerException at injection time.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.account.subscription.helper.InAppPurchaseScreenBlocker;
import com.torralio.android.account.subscription.helper.UnfinishedChannelInAppPurchaseScreenBlocker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideInAppPurchaseScreenBlockerFactory implements Factory<InAppPurchaseScreenBlocker> {
  private final AccountModule module;

  /**
   * Holds the provider rather than an instance, so the concrete blocker is requested only when
   * get() is called.
   */
  private final Provider<UnfinishedChannelInAppPurchaseScreenBlocker> inAppPurchaseScreenBlockerProvider;

  public AccountModule_ProvideInAppPurchaseScreenBlockerFactory(AccountModule module,
      Provider<UnfinishedChannelInAppPurchaseScreenBlocker> inAppPurchaseScreenBlockerProvider) {
    this.module = module;
    this.inAppPurchaseScreenBlockerProvider = inAppPurchaseScreenBlockerProvider;
  }

  @Override
  public InAppPurchaseScreenBlocker get() {
    return provideInAppPurchaseScreenBlocker(module, inAppPurchaseScreenBlockerProvider.get());
  }

  public static AccountModule_ProvideInAppPurchaseScreenBlockerFactory create(AccountModule module,
      Provider<UnfinishedChannelInAppPurchaseScreenBlocker> inAppPurchaseScreenBlockerProvider) {
    return new AccountModule_ProvideInAppPurchaseScreenBlockerFactory(module, inAppPurchaseScreenBlockerProvider);
  }

  public static InAppPurchaseScreenBlocker provideInAppPurchaseScreenBlocker(AccountModule instance,
      UnfinishedChannelInAppPurchaseScreenBlocker inAppPurchaseScreenBlocker) {
    // Whatever the module returns is passed back unchanged once the null check passes.
    return Preconditions.checkNotNull(instance.provideInAppPurchaseScreenBlocker(inAppPurchaseScreenBlocker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
