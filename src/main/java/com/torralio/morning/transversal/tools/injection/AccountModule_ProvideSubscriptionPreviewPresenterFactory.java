/*
 * Binds the SubscriptionPreviewPresenter interface. Each get() call obtains a
 * SubscriptionPreviewPresenterImpl from its provider and routes it through
 * AccountModule.provideSubscriptionPreviewPresenter, and the static helper rejects a null return
 * with a NullPointerException. The module and provider are set once by the constructor or create()
 * and never changed.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.account.subscription.presenter.SubscriptionPreviewPresenter;
import com.torralio.android.account.subscription.presenter.SubscriptionPreviewPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideSubscriptionPreviewPresenterFactory implements Factory<SubscriptionPreviewPresenter> {
  private final AccountModule module;

  private final Provider<SubscriptionPreviewPresenterImpl> presenterProvider;

  public AccountModule_ProvideSubscriptionPreviewPresenterFactory(AccountModule module,
      Provider<SubscriptionPreviewPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SubscriptionPreviewPresenter get() {
    // A fresh provider lookup occurs on every call, so callers get whatever instance that
    // provider's scope yields.
    return provideSubscriptionPreviewPresenter(module, presenterProvider.get());
  }

  public static AccountModule_ProvideSubscriptionPreviewPresenterFactory create(
      AccountModule module,
      Provider<SubscriptionPreviewPresenterImpl> presenterProvider) {
    return new AccountModule_ProvideSubscriptionPreviewPresenterFactory(module, presenterProvider);
  }

  public static SubscriptionPreviewPresenter provideSubscriptionPreviewPresenter(AccountModule instance,
      SubscriptionPreviewPresenterImpl presenter) {
    // The module method receives the concrete presenter and may return it as-is or wrap it; only
    // non-null is enforced here.
    return Preconditions.checkNotNull(instance.provideSubscriptionPreviewPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
