/*
 * Provides a NotificationRegisterManager with no injected inputs. get() calls the module's
 * provideNotificationRegisterManagerImpl through the static helper, which throws if that method
 * returns null.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.account.ui.NotificationRegisterManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountModule_ProvideNotificationRegisterManagerImplFactory implements Factory<NotificationRegisterManager> {
  private final AccountModule module;

  public AccountModule_ProvideNotificationRegisterManagerImplFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public NotificationRegisterManager get() {
    // Because there is no provider to consult, each call depends only on the module instance
    // captured at construction.
    return provideNotificationRegisterManagerImpl(module);
  }

  public static AccountModule_ProvideNotificationRegisterManagerImplFactory create(
      AccountModule module) {
    return new AccountModule_ProvideNotificationRegisterManagerImplFactory(module);
  }

  public static NotificationRegisterManager provideNotificationRegisterManagerImpl(
      AccountModule instance) {
    return Preconditions.checkNotNull(instance.provideNotificationRegisterManagerImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
