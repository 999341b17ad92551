/*
 * Fills ten dependencies of a PreferencesListFragment, among them account state, billing storage,
 * preference URLs, analytics, an external URL opener and navigation. The constructor and create
 * take the ten providers in one fixed order and keep them. injectMembers walks them in that same
 * order, calling get once each, writing the base-class Android injector directly and every other
 * value through its own static setter. Each setter assigns one package-visible field and nothing
 * else, so the setters may be called singly and in any order.
 */
package com.torralio.android.account.ui;

import com.torralio.android.account.AccountController;
import com.torralio.android.account.AccountStatusInterface;
import com.torralio.android.account.subscription.helper.BillingInformationPersistor;
import com.torralio.android.analytics.Analytics;
import com.torralio.android.common.webview.UrlOpener;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PreferencesListFragment_MembersInjector implements MembersInjector<PreferencesListFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Provider for the customer care launcher; the same type is also injected into
   * ResetPasswordActivity.
   */
  private final Provider<CustomerCareLauncher> customerCareLauncherProvider;

  private final Provider<AccountController> mAccountControllerProvider;

  private final Provider<BillingInformationPersistor> mBillingInformationPersistorProvider;

  private final Provider<PreferencesUrls> urlsPreferencesProvider;

  private final Provider<AccountStatusInterface> accountStatusInterfaceProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<UrlOpener> externalUrlOpenerProvider;

  private final Provider<AnalyticsSourceGetter> analyticsSourceGetterProvider;

  private final Provider<AppPreferencesNavigation> appPreferencesNavigationProvider;

  /**
   * Parameter order must match the call in create. No two providers here share a type, so swapping
   * two arguments fails to compile rather than wiring the wrong object.
   */
  public PreferencesListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CustomerCareLauncher> customerCareLauncherProvider,
      Provider<AccountController> mAccountControllerProvider,
      Provider<BillingInformationPersistor> mBillingInformationPersistorProvider,
      Provider<PreferencesUrls> urlsPreferencesProvider,
      Provider<AccountStatusInterface> accountStatusInterfaceProvider,
      Provider<Analytics> analyticsProvider,
      Provider<UrlOpener> externalUrlOpenerProvider,
      Provider<AnalyticsSourceGetter> analyticsSourceGetterProvider,
      Provider<AppPreferencesNavigation> appPreferencesNavigationProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.customerCareLauncherProvider = customerCareLauncherProvider;
    this.mAccountControllerProvider = mAccountControllerProvider;
    this.mBillingInformationPersistorProvider = mBillingInformationPersistorProvider;
    this.urlsPreferencesProvider = urlsPreferencesProvider;
    this.accountStatusInterfaceProvider = accountStatusInterfaceProvider;
    this.analyticsProvider = analyticsProvider;
    this.externalUrlOpenerProvider = externalUrlOpenerProvider;
    this.analyticsSourceGetterProvider = analyticsSourceGetterProvider;
    this.appPreferencesNavigationProvider = appPreferencesNavigationProvider;
  }

  public static MembersInjector<PreferencesListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CustomerCareLauncher> customerCareLauncherProvider,
      Provider<AccountController> mAccountControllerProvider,
      Provider<BillingInformationPersistor> mBillingInformationPersistorProvider,
      Provider<PreferencesUrls> urlsPreferencesProvider,
      Provider<AccountStatusInterface> accountStatusInterfaceProvider,
      Provider<Analytics> analyticsProvider,
      Provider<UrlOpener> externalUrlOpenerProvider,
      Provider<AnalyticsSourceGetter> analyticsSourceGetterProvider,
      Provider<AppPreferencesNavigation> appPreferencesNavigationProvider) {
    return new PreferencesListFragment_MembersInjector(androidInjectorProvider, customerCareLauncherProvider, mAccountControllerProvider, mBillingInformationPersistorProvider, urlsPreferencesProvider, accountStatusInterfaceProvider, analyticsProvider, externalUrlOpenerProvider, analyticsSourceGetterProvider, appPreferencesNavigationProvider);
  }

  @Override
  public void injectMembers(PreferencesListFragment instance) {
    // The base-class field is set before any fragment field. If the billing provider throws on the
    // fourth get, the injector, customer care launcher and account controller already hold new
    // values while the other seven fields keep what they held.
    instance.androidInjector = androidInjectorProvider.get();
    injectCustomerCareLauncher(instance, customerCareLauncherProvider.get());
    injectMAccountController(instance, mAccountControllerProvider.get());
    injectMBillingInformationPersistor(instance, mBillingInformationPersistorProvider.get());
    injectUrlsPreferences(instance, urlsPreferencesProvider.get());
    injectAccountStatusInterface(instance, accountStatusInterfaceProvider.get());
    // A second injectMembers on the same instance repeats all ten gets, so every field is replaced
    // by whatever its provider returns then.
    injectAnalytics(instance, analyticsProvider.get());
    injectExternalUrlOpener(instance, externalUrlOpenerProvider.get());
    injectAnalyticsSourceGetter(instance, analyticsSourceGetterProvider.get());
    injectAppPreferencesNavigation(instance, appPreferencesNavigationProvider.get());
  }

  /**
   * Assigns the value as given; null is stored without a check.
   */
  public static void injectCustomerCareLauncher(PreferencesListFragment instance,
      CustomerCareLauncher customerCareLauncher) {
    instance.customerCareLauncher = customerCareLauncher;
  }

  /**
   * Writes mAccountController; here the field keeps the m prefix, unlike the activity injectors in
   * this package.
   */
  public static void injectMAccountController(PreferencesListFragment instance,
      AccountController mAccountController) {
    instance.mAccountController = mAccountController;
  }

  public static void injectMBillingInformationPersistor(PreferencesListFragment instance,
      BillingInformationPersistor mBillingInformationPersistor) {
    instance.mBillingInformationPersistor = mBillingInformationPersistor;
  }

  /**
   * The urlsPreferences field receives the same PreferencesUrls type that ConditionsListFragment
   * stores as mUrlManager.
   */
  public static void injectUrlsPreferences(PreferencesListFragment instance,
      PreferencesUrls urlsPreferences) {
    instance.urlsPreferences = urlsPreferences;
  }

  /**
   * Stores an AccountStatusInterface beside the AccountController. The two come from separate
   * providers and are not tied together here.
   */
  public static void injectAccountStatusInterface(PreferencesListFragment instance,
      AccountStatusInterface accountStatusInterface) {
    instance.accountStatusInterface = accountStatusInterface;
  }

  public static void injectAnalytics(PreferencesListFragment instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectExternalUrlOpener(PreferencesListFragment instance,
      UrlOpener externalUrlOpener) {
    instance.externalUrlOpener = externalUrlOpener;
  }

  public static void injectAnalyticsSourceGetter(PreferencesListFragment instance,
      AnalyticsSourceGetter analyticsSourceGetter) {
    instance.analyticsSourceGetter = analyticsSourceGetter;
  }

  /**
   * Last write in injectMembers, so this field is replaced only when all nine earlier gets
   * succeed.
   */
  public static void injectAppPreferencesNavigation(PreferencesListFragment instance,
      AppPreferencesNavigation appPreferencesNavigation) {
    instance.appPreferencesNavigation = appPreferencesNavigation;
  }
}
