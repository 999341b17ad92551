/*
 * Dagger factory that builds a FollowedNewsWebViewController from five providers, one for each
 * constructor argument. The providers are held, and each get call asks every provider for a value
 * and passes the results to the constructor in the same order.
 */
package com.torralio.morning.followed.news.web;

import android.content.Context;

import com.torralio.android.account.AccountController;
import com.torralio.android.followed.news.FollowedNewsFacade;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.transversal.manager.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowedNewsWebViewController_Factory implements Factory<FollowedNewsWebViewController> {
  private final Provider<Context> contextProvider;
  private final Provider<FollowedNewsFacade> followedNewsFacadeProvider;
  private final Provider<PreferencesManager> preferencesManagerProvider;
  private final Provider<AccountController> accountControllerProvider;
  private final Provider<ConfigurationManager> configurationManagerProvider;

  public FollowedNewsWebViewController_Factory(
      Provider<Context> contextProvider,
      Provider<FollowedNewsFacade> followedNewsFacadeProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {  
    // These null checks only run when Java assertions are enabled; otherwise a null provider is
    // stored and fails on the first get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert followedNewsFacadeProvider != null;
    this.followedNewsFacadeProvider = followedNewsFacadeProvider;
    assert preferencesManagerProvider != null;
    this.preferencesManagerProvider = preferencesManagerProvider;
    assert accountControllerProvider != null;
    this.accountControllerProvider = accountControllerProvider;
    assert configurationManagerProvider != null;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  @Override
  public FollowedNewsWebViewController get() {  
    return new FollowedNewsWebViewController(
        contextProvider.get(), followedNewsFacadeProvider.get(), preferencesManagerProvider.get(), accountControllerProvider.get(), configurationManagerProvider.get());
  }

  /**
   * Static entry point with the same arguments as the constructor, returning the instance as the
   * Factory interface type.
   */
  public static Factory<FollowedNewsWebViewController> create(
      Provider<Context> contextProvider,
      Provider<FollowedNewsFacade> followedNewsFacadeProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AccountController> accountControllerProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {  
    return new FollowedNewsWebViewController_Factory(contextProvider, followedNewsFacadeProvider, preferencesManagerProvider, accountControllerProvider, configurationManagerProvider);
  }
}
