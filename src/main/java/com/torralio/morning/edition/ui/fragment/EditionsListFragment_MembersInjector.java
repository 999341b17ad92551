/*
 * Fills the @Inject fields of EditionsListFragment for Dagger: it holds one Provider per
 * dependency, and injectMembers asks each provider for a value and assigns it. The Bus field is
 * declared in the base fragment, so it is set through BaseFragment_MembersInjector before the four
 * fields declared in EditionsListFragment itself.
 */
package com.torralio.morning.edition.ui.fragment;

import com.torralio.android.analytics.Analytics;
import com.torralio.morning.analytics.AnalyticsManager;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.edition.presenter.EditionsListPresenter;
import com.torralio.morning.transversal.ui.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditionsListFragment_MembersInjector
  implements MembersInjector<EditionsListFragment> {
  private final Provider<Bus> mBusProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<Analytics> mAnalyticsProvider;

  private final Provider<ConfigurationManager> mConfigurationManagerProvider;

  private final Provider<EditionsListPresenter> mEditionsListPresenterProvider;

  public EditionsListFragment_MembersInjector(
      Provider<Bus> mBusProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<Analytics> mAnalyticsProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<EditionsListPresenter> mEditionsListPresenterProvider) {
    this.mBusProvider = mBusProvider;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
    this.mConfigurationManagerProvider = mConfigurationManagerProvider;
    this.mEditionsListPresenterProvider = mEditionsListPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the instance typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<EditionsListFragment> create(
      Provider<Bus> mBusProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<Analytics> mAnalyticsProvider,
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<EditionsListPresenter> mEditionsListPresenterProvider) {
    return new EditionsListFragment_MembersInjector(
        mBusProvider, mAnalyticsManagerProvider, mAnalyticsProvider, mConfigurationManagerProvider, mEditionsListPresenterProvider);
  }

  @Override
  public void injectMembers(EditionsListFragment instance) {
    // Each call to injectMembers calls get on every provider, so whether fragments share an
    // instance depends on each provider's scope, not on this class.
    BaseFragment_MembersInjector.injectMBus(instance, mBusProvider.get());
    injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
    injectMAnalytics(instance, mAnalyticsProvider.get());
    injectMConfigurationManager(instance, mConfigurationManagerProvider.get());
    injectMEditionsListPresenter(instance, mEditionsListPresenterProvider.get());
  }

  /**
   * The static setters assign one field directly with no null check, so a single dependency can be
   * set on its own; they need package access, which is why the fragment's injected fields are not
   * private.
   */
  public static void injectMAnalyticsManager(
      EditionsListFragment instance, AnalyticsManager mAnalyticsManager) {
    instance.mAnalyticsManager = mAnalyticsManager;
  }

  public static void injectMAnalytics(EditionsListFragment instance, Analytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }

  public static void injectMConfigurationManager(
      EditionsListFragment instance, ConfigurationManager mConfigurationManager) {
    instance.mConfigurationManager = mConfigurationManager;
  }

  public static void injectMEditionsListPresenter(
      EditionsListFragment instance, EditionsListPresenter mEditionsListPresenter) {
    instance.mEditionsListPresenter = mEditionsListPresenter;
  }
}
