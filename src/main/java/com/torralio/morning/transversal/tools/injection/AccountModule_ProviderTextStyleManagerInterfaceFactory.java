/*
 * Yields a TextStyleManagerInterface built from a TypefaceManager. Each get() call fetches the
 * TypefaceManager from its provider and forwards it to
 * AccountModule.providerTextStyleManagerInterface via the static helper. A null return from the
 * module is turned into a NullPointerException.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.account.ui.TextStyleManagerInterface;
import com.torralio.morning.transversal.manager.TypefaceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProviderTextStyleManagerInterfaceFactory implements Factory<TextStyleManagerInterface> {
  private final AccountModule module;

  private final Provider<TypefaceManager> typefaceManagerProvider;

  public AccountModule_ProviderTextStyleManagerInterfaceFactory(AccountModule module,
      Provider<TypefaceManager> typefaceManagerProvider) {
    this.module = module;
    this.typefaceManagerProvider = typefaceManagerProvider;
  }

  @Override
  public TextStyleManagerInterface get() {
    // Resolution happens per call; repeated injections trigger repeated provider and module calls.
    return providerTextStyleManagerInterface(module, typefaceManagerProvider.get());
  }

  public static AccountModule_ProviderTextStyleManagerInterfaceFactory create(AccountModule module,
      Provider<TypefaceManager> typefaceManagerProvider) {
    return new AccountModule_ProviderTextStyleManagerInterfaceFactory(module, typefaceManagerProvider);
  }

  public static TextStyleManagerInterface providerTextStyleManagerInterface(AccountModule instance,
      TypefaceManager typefaceManager) {
    return Preconditions.checkNotNull(instance.providerTextStyleManagerInterface(typefaceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
