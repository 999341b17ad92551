/*
 * Provides a BillingSetupInitializerListener with no injected inputs. get() delegates to the
 * module's providesBillingSetupInitializerListener through the static helper, which throws if that
 * method returns null.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.account.subscription.presenter.BillingSetupInitializerListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountModule_ProvidesBillingSetupInitializerListenerFactory implements Factory<BillingSetupInitializerListener> {
  private final AccountModule module;

  public AccountModule_ProvidesBillingSetupInitializerListenerFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public BillingSetupInitializerListener get() {
    // The result depends only on the module instance captured when the factory was constructed.
    return providesBillingSetupInitializerListener(module);
  }

  public static AccountModule_ProvidesBillingSetupInitializerListenerFactory create(
      AccountModule module) {
    return new AccountModule_ProvidesBillingSetupInitializerListenerFactory(module);
  }

  public static BillingSetupInitializerListener providesBillingSetupInitializerListener(
      AccountModule instance) {
    return Preconditions.checkNotNull(instance.providesBillingSetupInitializerListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
