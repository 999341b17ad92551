/*
 * Dagger factory for BillingSetupInitializerListener. It calls
 * AppModule.provideBillingSetupInitListener, which takes no arguments, so only the module is held.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.account.subscription.presenter.BillingSetupInitializerListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideBillingSetupInitListenerFactory
    implements Factory<BillingSetupInitializerListener> {
  private final AppModule module;

  public AppModule_ProvideBillingSetupInitListenerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BillingSetupInitializerListener get() {
    // Each get() re-invokes the module. A null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideBillingSetupInitListener(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BillingSetupInitializerListener> create(AppModule module) {
    return new AppModule_ProvideBillingSetupInitListenerFactory(module);
  }
}
