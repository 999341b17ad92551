/*
 * Dagger factory for FollowedNewsServiceResultInterface: get() takes a Context from its provider
 * and passes it to FollowedNewsModule.provideFollowedNewsServiceResult, returning the new object
 * after a null check. No result is stored, so repeated get() calls build separate instances unless
 * something wraps this factory.
 */
package com.torralio.morning.followed.news.tools.injection;

import android.content.Context;

import com.torralio.android.followed.news.FollowedNewsServiceResultInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowedNewsModule_ProvideFollowedNewsServiceResultFactory implements Factory<FollowedNewsServiceResultInterface> {
  private final FollowedNewsModule module;
  private final Provider<Context> contextProvider;
  
  /**
   * The asserts check the arguments only when assertions are enabled.
   */
  public FollowedNewsModule_ProvideFollowedNewsServiceResultFactory(FollowedNewsModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FollowedNewsServiceResultInterface get() {  
    // A null result raises NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideFollowedNewsServiceResult(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FollowedNewsServiceResultInterface> create(FollowedNewsModule module, Provider<Context> contextProvider) {  
    return new FollowedNewsModule_ProvideFollowedNewsServiceResultFactory(module, contextProvider);
  }
}
