/*
 * Dagger factory that builds FollowedNewsFacade.Authority by fetching an AccountController from
 * its provider and passing it to FollowedNewsModule.provideAuthority. It caches nothing: each
 * get() asks the provider again and calls the module method again, so any single-instance
 * behaviour must come from whatever wraps this factory.
 */
package com.torralio.morning.followed.news.tools.injection;

import com.torralio.android.account.AccountController;
import com.torralio.android.followed.news.FollowedNewsFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowedNewsModule_ProvideAuthorityFactory implements Factory<FollowedNewsFacade.Authority> {
  private final FollowedNewsModule module;
  private final Provider<AccountController> accountControllerProvider;
  
  public FollowedNewsModule_ProvideAuthorityFactory(FollowedNewsModule module, Provider<AccountController> accountControllerProvider) {  
    assert module != null;
    this.module = module;
    assert accountControllerProvider != null;
    this.accountControllerProvider = accountControllerProvider;
  }

  @Override
  public FollowedNewsFacade.Authority get() {  
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        module.provideAuthority(accountControllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FollowedNewsFacade.Authority> create(FollowedNewsModule module, Provider<AccountController> accountControllerProvider) {  
    return new FollowedNewsModule_ProvideAuthorityFactory(module, accountControllerProvider);
  }
}
