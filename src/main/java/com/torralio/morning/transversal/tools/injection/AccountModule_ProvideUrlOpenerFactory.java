/*
 * Supplies the UrlOpener interface by passing an ExternalUrlOpener from its provider to
 * AccountModule.provideUrlOpener. The static helper enforces a non-null result, and the fields are
 * fixed at construction.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.common.webview.UrlOpener;
import com.torralio.morning.transversal.tools.ExternalUrlOpener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideUrlOpenerFactory implements Factory<UrlOpener> {
  private final AccountModule module;

  private final Provider<ExternalUrlOpener> externalUrlOpenerProvider;

  public AccountModule_ProvideUrlOpenerFactory(AccountModule module,
      Provider<ExternalUrlOpener> externalUrlOpenerProvider) {
    this.module = module;
    this.externalUrlOpenerProvider = externalUrlOpenerProvider;
  }

  @Override
  public UrlOpener get() {
    // Every get() call repeats both the provider lookup and the module call.
    return provideUrlOpener(module, externalUrlOpenerProvider.get());
  }

  public static AccountModule_ProvideUrlOpenerFactory create(AccountModule module,
      Provider<ExternalUrlOpener> externalUrlOpenerProvider) {
    return new AccountModule_ProvideUrlOpenerFactory(module, externalUrlOpenerProvider);
  }

  public static UrlOpener provideUrlOpener(AccountModule instance,
      ExternalUrlOpener externalUrlOpener) {
    return Preconditions.checkNotNull(instance.provideUrlOpener(externalUrlOpener), "Cannot return null from a non-@Nullable @Provides method");
  }
}
