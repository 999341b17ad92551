/*
 * Dagger factory that supplies the AccountController by calling
 * AppModule.provideAuthenticationController, which takes no arguments. Only the module is held.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.account.AccountController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAuthenticationControllerFactory
    implements Factory<AccountController> {
  private final AppModule module;

  public AppModule_ProvideAuthenticationControllerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AccountController get() {
    // Each call re-invokes the module. A null return throws NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(
        module.provideAuthenticationController(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountController> create(AppModule module) {
    return new AppModule_ProvideAuthenticationControllerFactory(module);
  }
}
