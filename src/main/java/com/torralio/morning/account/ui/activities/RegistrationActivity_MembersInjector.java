/*
 * Fills RegistrationActivity's two @Inject fields from Dagger providers. create wraps both
 * providers in an injector whose injectMembers sets both fields in one call. The static inject
 * helpers each set one field from a given provider. Every call takes its value from the provider
 * with get(), so whether the activity receives a shared or a fresh object depends on the provider.
 */
package com.torralio.morning.account.ui.activities;

import com.torralio.android.account.AccountController;
import com.torralio.android.account.subscription.helper.BillingInformationPersistor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
  private final Provider<AccountController> mAccountControllerProvider;
  private final Provider<BillingInformationPersistor> mBillingInformationPersistorProvider;

  public RegistrationActivity_MembersInjector(Provider<AccountController> mAccountControllerProvider, Provider<BillingInformationPersistor> mBillingInformationPersistorProvider) {  
    // These asserts check only when the JVM runs with assertions enabled. Otherwise a null
    // provider is stored and later throws a NullPointerException at injection.
    assert mAccountControllerProvider != null;
    this.mAccountControllerProvider = mAccountControllerProvider;
    assert mBillingInformationPersistorProvider != null;
    this.mBillingInformationPersistorProvider = mBillingInformationPersistorProvider;
  }

  public static MembersInjector<RegistrationActivity> create(Provider<AccountController> mAccountControllerProvider, Provider<BillingInformationPersistor> mBillingInformationPersistorProvider) {  
      return new RegistrationActivity_MembersInjector(mAccountControllerProvider, mBillingInformationPersistorProvider);
  }

  public static void injectMAccountController(RegistrationActivity instance, Provider<AccountController> mAccountControllerProvider) {
    instance.mAccountController = mAccountControllerProvider.get();
  }

  public static void injectMBillingInformationPersistor(RegistrationActivity instance, Provider<BillingInformationPersistor> mBillingInformationPersistorProvider) {
    instance.mBillingInformationPersistor = mBillingInformationPersistorProvider.get();
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    // A null instance is rejected up front with a message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAccountController = mAccountControllerProvider.get();
    instance.mBillingInformationPersistor = mBillingInformationPersistorProvider.get();
  }
}
