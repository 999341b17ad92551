/*
 * Fills the fields of a MorningApplication that already exists with sixteen dependencies. The
 * constructor, or create, stores one javax.inject Provider per field. injectMembers then asks each
 * provider for a value and hands it to a matching static inject method, which assigns that single
 * field on the instance. The static methods can also be called on their own to set one field
 * without any providers. Because the fields are written directly, they must be visible to this
 * class from the same package and cannot be private.
 */
package com.torralio.morning;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torralio.android.account.AccountController;
import com.torralio.android.account.FlushableCookieJar;
import com.torralio.android.account.subscription.analytic.ConversionAnalytics;
import com.torralio.android.account.subscription.helper.BillingInformationPersistor;
import com.torralio.android.analytics.Analytics;
import com.torralio.android.billing.BillingAnalytics;
import com.torralio.capping.CappingManager;
import com.torralio.morning.analytics.AcpmAnalytics;
import com.torralio.morning.article.manager.UrlManager;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.transversal.manager.PreferencesManager;
import com.torralio.morning.transversal.tools.firebase.FirebaseRemoteConfigUtils;
import com.torralio.morning.transversal.tools.firebase.FirebaseUserPropertiesTagger;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MorningApplication_MembersInjector implements MembersInjector<MorningApplication> {
  /**
   * Each provider is stored unchanged and only queried inside injectMembers, so dependencies are
   * resolved when injection runs, not when this injector is built.
   */
  private final Provider<OkHttpClient> mOkHttpClientProvider;

  private final Provider<ConfigurationManager> mConfigurationManagerProvider;

  private final Provider<PreferencesManager> mPreferencesManagerProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<AccountController> mAccountControllerProvider;

  private final Provider<FirebaseRemoteConfigUtils> mFirebaseRemoteConfigUtilsProvider;

  private final Provider<FirebaseUserPropertiesTagger> mFirebaseUserPropertiesTaggerProvider;

  private final Provider<BillingInformationPersistor> mBillingInformationPersistorProvider;

  private final Provider<BillingAnalytics> mBillingAnalyticsProvider;

  private final Provider<UrlManager> mUrlManagerProvider;

  private final Provider<FlushableCookieJar> mCookieJarProvider;

  private final Provider<ConversionAnalytics> mConversionAnalyticsProvider;

  private final Provider<AcpmAnalytics> acpmAnalyticsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<CappingManager> cappingManagerProvider;

  /**
   * The dispatcher is typed to Activity, so it covers Activity targets only. It is stored and
   * assigned like the other fields, with no further setup in this class.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> activityDispatchingAndroidInjectorProvider;


  /**
   * The providers are taken by position, but all sixteen parameters have distinct types, so
   * passing two in the wrong order fails to compile instead of crossing fields.
   */
  public MorningApplication_MembersInjector(
      Provider<OkHttpClient> mOkHttpClientProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<AccountController> mAccountControllerProvider,
      Provider<FirebaseRemoteConfigUtils> mFirebaseRemoteConfigUtilsProvider,
      Provider<FirebaseUserPropertiesTagger> mFirebaseUserPropertiesTaggerProvider,
      Provider<BillingInformationPersistor> mBillingInformationPersistorProvider,
      Provider<BillingAnalytics> mBillingAnalyticsProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<FlushableCookieJar> mCookieJarProvider,
      Provider<ConversionAnalytics> mConversionAnalyticsProvider,
      Provider<AcpmAnalytics> acpmAnalyticsProvider,
      Provider<Analytics> analyticsProvider,
      Provider<CappingManager> cappingManagerProvider,
      Provider<DispatchingAndroidInjector<Activity>> activityDispatchingAndroidInjectorProvider) {
    // No null checks are made here: a null provider is only noticed when injectMembers calls get()
    // on it and throws NullPointerException.
    this.mOkHttpClientProvider = mOkHttpClientProvider;
    this.mConfigurationManagerProvider = mConfigurationManagerProvider;
    this.mPreferencesManagerProvider = mPreferencesManagerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mAccountControllerProvider = mAccountControllerProvider;
    this.mFirebaseRemoteConfigUtilsProvider = mFirebaseRemoteConfigUtilsProvider;
    this.mFirebaseUserPropertiesTaggerProvider = mFirebaseUserPropertiesTaggerProvider;
    this.mBillingInformationPersistorProvider = mBillingInformationPersistorProvider;
    this.mBillingAnalyticsProvider = mBillingAnalyticsProvider;
    this.mUrlManagerProvider = mUrlManagerProvider;
    this.mCookieJarProvider = mCookieJarProvider;
    this.mConversionAnalyticsProvider = mConversionAnalyticsProvider;
    this.acpmAnalyticsProvider = acpmAnalyticsProvider;
    this.analyticsProvider = analyticsProvider;
    this.cappingManagerProvider = cappingManagerProvider;
    this.activityDispatchingAndroidInjectorProvider = activityDispatchingAndroidInjectorProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on the contract. It does
   * nothing beyond forwarding the same sixteen providers, in the same order, to the constructor.
   */
  public static MembersInjector<MorningApplication> create(
      Provider<OkHttpClient> mOkHttpClientProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<AccountController> mAccountControllerProvider,
      Provider<FirebaseRemoteConfigUtils> mFirebaseRemoteConfigUtilsProvider,
      Provider<FirebaseUserPropertiesTagger> mFirebaseUserPropertiesTaggerProvider,
      Provider<BillingInformationPersistor> mBillingInformationPersistorProvider,
      Provider<BillingAnalytics> mBillingAnalyticsProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<FlushableCookieJar> mCookieJarProvider,
      Provider<ConversionAnalytics> mConversionAnalyticsProvider,
      Provider<AcpmAnalytics> acpmAnalyticsProvider,
      Provider<Analytics> analyticsProvider,
      Provider<CappingManager> cappingManagerProvider,
      Provider<DispatchingAndroidInjector<Activity>> activityDispatchingAndroidInjectorProvider) {
    return new MorningApplication_MembersInjector(
        mOkHttpClientProvider,
        mConfigurationManagerProvider,
        mPreferencesManagerProvider,
        mFirebaseAnalyticsProvider,
        mAccountControllerProvider,
        mFirebaseRemoteConfigUtilsProvider,
        mFirebaseUserPropertiesTaggerProvider,
        mBillingInformationPersistorProvider,
        mBillingAnalyticsProvider,
        mUrlManagerProvider,
        mCookieJarProvider,
        mConversionAnalyticsProvider,
        acpmAnalyticsProvider,
        analyticsProvider,
        cappingManagerProvider,
        activityDispatchingAndroidInjectorProvider);
  }

  /**
   * Every call queries all providers again. Injecting the same instance twice therefore overwrites
   * all sixteen fields, and an unscoped provider may hand out a different object the second time.
   */
  @Override
  public void injectMembers(MorningApplication instance) {
    // Fields are filled in declaration order, and each get() runs just before its own assignment.
    // If a provider throws, earlier fields stay set and later ones keep their old values. For
    // example, if the ConfigurationManager provider throws, mOkHttpClient is already assigned,
    // while mPreferencesManager and the thirteen fields after it are untouched.
    injectMOkHttpClient(instance, mOkHttpClientProvider.get());
    injectMConfigurationManager(instance, mConfigurationManagerProvider.get());
    injectMPreferencesManager(instance, mPreferencesManagerProvider.get());
    injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider.get());
    injectMAccountController(instance, mAccountControllerProvider.get());
    injectMFirebaseRemoteConfigUtils(instance, mFirebaseRemoteConfigUtilsProvider.get());
    injectMFirebaseUserPropertiesTagger(instance, mFirebaseUserPropertiesTaggerProvider.get());
    injectMBillingInformationPersistor(instance, mBillingInformationPersistorProvider.get());
    injectMBillingAnalytics(instance, mBillingAnalyticsProvider.get());
    injectMUrlManager(instance, mUrlManagerProvider.get());
    injectMCookieJar(instance, mCookieJarProvider.get());
    injectMConversionAnalytics(instance, mConversionAnalyticsProvider.get());
    injectAcpmAnalytics(instance, acpmAnalyticsProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectCappingManager(instance, cappingManagerProvider.get());
    // The activity injector is assigned last, so every other field is already populated by the
    // time it is set.
    injectActivityDispatchingAndroidInjector(instance, activityDispatchingAndroidInjectorProvider.get());
  }

  /**
   * Each static setter writes straight to one field with no check, so passing null stores null.
   * Tests or other callers can use them to set a single dependency without building the whole
   * injector.
   */
  public static void injectMOkHttpClient(MorningApplication instance, OkHttpClient mOkHttpClient) {
    instance.mOkHttpClient = mOkHttpClient;
  }

  public static void injectMConfigurationManager(MorningApplication instance,
      ConfigurationManager mConfigurationManager) {
    instance.mConfigurationManager = mConfigurationManager;
  }

  public static void injectMPreferencesManager(MorningApplication instance,
      PreferencesManager mPreferencesManager) {
    instance.mPreferencesManager = mPreferencesManager;
  }

  public static void injectMFirebaseAnalytics(MorningApplication instance,
      FirebaseAnalytics mFirebaseAnalytics) {
    instance.mFirebaseAnalytics = mFirebaseAnalytics;
  }

  public static void injectMAccountController(MorningApplication instance,
      AccountController mAccountController) {
    instance.mAccountController = mAccountController;
  }

  public static void injectMFirebaseRemoteConfigUtils(MorningApplication instance,
      FirebaseRemoteConfigUtils mFirebaseRemoteConfigUtils) {
    instance.mFirebaseRemoteConfigUtils = mFirebaseRemoteConfigUtils;
  }

  public static void injectMFirebaseUserPropertiesTagger(MorningApplication instance,
      FirebaseUserPropertiesTagger mFirebaseUserPropertiesTagger) {
    instance.mFirebaseUserPropertiesTagger = mFirebaseUserPropertiesTagger;
  }

  public static void injectMBillingInformationPersistor(MorningApplication instance,
      BillingInformationPersistor mBillingInformationPersistor) {
    instance.mBillingInformationPersistor = mBillingInformationPersistor;
  }

  public static void injectMBillingAnalytics(MorningApplication instance,
      BillingAnalytics mBillingAnalytics) {
    instance.mBillingAnalytics = mBillingAnalytics;
  }

  public static void injectMUrlManager(MorningApplication instance, UrlManager mUrlManager) {
    instance.mUrlManager = mUrlManager;
  }

  /**
   * The field keeps the name mCookieJar but is filled with a FlushableCookieJar, the type its
   * provider supplies.
   */
  public static void injectMCookieJar(MorningApplication instance, FlushableCookieJar mCookieJar) {
    instance.mCookieJar = mCookieJar;
  }

  public static void injectMConversionAnalytics(MorningApplication instance,
      ConversionAnalytics mConversionAnalytics) {
    instance.mConversionAnalytics = mConversionAnalytics;
  }

  /**
   * From here on the field names drop the m prefix; each setter name follows its field name, so
   * renaming a field in MorningApplication means renaming its setter too.
   */
  public static void injectAcpmAnalytics(MorningApplication instance, AcpmAnalytics acpmAnalytics) {
    instance.acpmAnalytics = acpmAnalytics;
  }

  public static void injectAnalytics(MorningApplication instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * Like the other setters, this assigns the CappingManager as given and does not start it or call
   * it.
   */
  public static void injectCappingManager(MorningApplication instance,
      CappingManager cappingManager) {
    instance.cappingManager = cappingManager;
  }

  /**
   * Sets the same dispatcher object that injectMembers assigns last. Calling it alone leaves the
   * other fifteen fields as they were.
   */
  public static void injectActivityDispatchingAndroidInjector(MorningApplication instance,
      DispatchingAndroidInjector<Activity> activityDispatchingAndroidInjector) {
    instance.activityDispatchingAndroidInjector = activityDispatchingAndroidInjector;
  }
}
