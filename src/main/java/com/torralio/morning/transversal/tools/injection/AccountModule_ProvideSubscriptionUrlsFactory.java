/*
 * Produces SubscriptionUrls from a UrlManager. get() fetches the manager from its provider each
 * time and passes it to AccountModule.provideSubscriptionUrls via the static helper, which throws
 * instead of returning null.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.account.subscription.helper.SubscriptionUrls;
import com.torralio.morning.article.manager.UrlManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideSubscriptionUrlsFactory implements Factory<SubscriptionUrls> {
  private final AccountModule module;

  private final Provider<UrlManager> urlManagerProvider;

  public AccountModule_ProvideSubscriptionUrlsFactory(AccountModule module,
      Provider<UrlManager> urlManagerProvider) {
    this.module = module;
    this.urlManagerProvider = urlManagerProvider;
  }

  @Override
  public SubscriptionUrls get() {
    // The provider is queried before the module method runs, so the manager must be resolvable
    // whenever SubscriptionUrls is requested.
    return provideSubscriptionUrls(module, urlManagerProvider.get());
  }

  public static AccountModule_ProvideSubscriptionUrlsFactory create(AccountModule module,
      Provider<UrlManager> urlManagerProvider) {
    return new AccountModule_ProvideSubscriptionUrlsFactory(module, urlManagerProvider);
  }

  public static SubscriptionUrls provideSubscriptionUrls(AccountModule instance,
      UrlManager urlManager) {
    return Preconditions.checkNotNull(instance.provideSubscriptionUrls(urlManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
