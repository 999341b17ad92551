/*
 * Exposes the CustomerCareLauncher interface by passing a CustomerCareLauncherImpl from its
 * provider into AccountModule.provideCustomerCareLauncher. Each get() call performs the lookup and
 * the module call afresh, and the static helper throws if the module yields null.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.account.ui.CustomerCareLauncher;
import com.torralio.morning.transversal.manager.CustomerCareLauncherImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideCustomerCareLauncherFactory implements Factory<CustomerCareLauncher> {
  private final AccountModule module;

  private final Provider<CustomerCareLauncherImpl> launcherProvider;

  public AccountModule_ProvideCustomerCareLauncherFactory(AccountModule module,
      Provider<CustomerCareLauncherImpl> launcherProvider) {
    this.module = module;
    this.launcherProvider = launcherProvider;
  }

  @Override
  public CustomerCareLauncher get() {
    return provideCustomerCareLauncher(module, launcherProvider.get());
  }

  /**
   * create() and the public constructor are equivalent; create() simply wraps construction.
   */
  public static AccountModule_ProvideCustomerCareLauncherFactory create(AccountModule module,
      Provider<CustomerCareLauncherImpl> launcherProvider) {
    return new AccountModule_ProvideCustomerCareLauncherFactory(module, launcherProvider);
  }

  public static CustomerCareLauncher provideCustomerCareLauncher(AccountModule instance,
      CustomerCareLauncherImpl launcher) {
    return Preconditions.checkNotNull(instance.provideCustomerCareLauncher(launcher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
