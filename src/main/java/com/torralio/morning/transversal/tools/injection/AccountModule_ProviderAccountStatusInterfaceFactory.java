/*
 * Supplies AccountStatusInterface from a UserStatusChangedManager. Each get() call pulls the
 * manager from its provider and passes it to the module's providerAccountStatusInterface through a
 * static helper of the same name. That helper throws a NullPointerException when the module
 * returns null.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.account.AccountStatusInterface;
import com.torralio.morning.transversal.manager.UserStatusChangedManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProviderAccountStatusInterfaceFactory implements Factory<AccountStatusInterface> {
  private final AccountModule module;

  private final Provider<UserStatusChangedManager> userStatusChangedManagerProvider;

  public AccountModule_ProviderAccountStatusInterfaceFactory(AccountModule module,
      Provider<UserStatusChangedManager> userStatusChangedManagerProvider) {
    this.module = module;
    this.userStatusChangedManagerProvider = userStatusChangedManagerProvider;
  }

  @Override
  public AccountStatusInterface get() {
    // The manager is resolved on each call, so this factory holds no state beyond the module and
    // the provider.
    return providerAccountStatusInterface(module, userStatusChangedManagerProvider.get());
  }

  public static AccountModule_ProviderAccountStatusInterfaceFactory create(AccountModule module,
      Provider<UserStatusChangedManager> userStatusChangedManagerProvider) {
    return new AccountModule_ProviderAccountStatusInterfaceFactory(module, userStatusChangedManagerProvider);
  }

  public static AccountStatusInterface providerAccountStatusInterface(AccountModule instance,
      UserStatusChangedManager userStatusChangedManager) {
    // Both get() and any direct static caller go through this single check.
    return Preconditions.checkNotNull(instance.providerAccountStatusInterface(userStatusChangedManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
