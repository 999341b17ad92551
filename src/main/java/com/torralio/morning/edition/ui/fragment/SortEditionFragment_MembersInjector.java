/*
 * Assigns a SortEditionFragment's injected fields from eleven providers. The constructor and
 * create only store the providers. injectMembers then calls get() on each provider and writes the
 * result into the fragment. The bus is set first, through BaseFragment_MembersInjector.injectMBus,
 * and the fields declared on SortEditionFragment follow. The public static inject methods each
 * write one field directly and are what injectMembers itself calls, so a single field can also be
 * set by hand without any provider.
 */
package com.torralio.morning.edition.ui.fragment;

import com.torralio.android.analytics.Analytics;
import com.torralio.morning.analytics.AnalyticsManager;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.edition.presenter.SortEditionPresenter;
import com.torralio.morning.transversal.manager.EditionDownloaderManager;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.manager.IncentiveScreenManager;
import com.torralio.morning.transversal.manager.PreferencesManager;
import com.torralio.morning.transversal.manager.analytics.TagDispatcher;
import com.torralio.morning.transversal.tools.A4SUtils;
import com.torralio.morning.transversal.ui.fragment.BaseFragment_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SortEditionFragment_MembersInjector implements MembersInjector<SortEditionFragment> {
    /**
     * One provider per injected field. None is replaced after construction and none is checked for
     * null here, so a null provider only surfaces as a NullPointerException on the first
     * injectMembers call.
     */
    private final Provider<Bus> mBusProvider;

    private final Provider<SortEditionPresenter> mSortEditionPresenterProvider;

    private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

    private final Provider<Analytics> mAnalyticsProvider;

    private final Provider<ConfigurationManager> mConfigurationManagerProvider;

    private final Provider<EditionDownloaderManager> mEditionDownloaderManagerProvider;

    private final Provider<EditionFileManager> mEditionFileManagerProvider;

    private final Provider<A4SUtils> mA4SUtilsProvider;

    private final Provider<IncentiveScreenManager> mIncentiveScreenManagerProvider;

    private final Provider<TagDispatcher> mTagDispatcherProvider;

    private final Provider<PreferencesManager> mPreferencesManagerProvider;

    /**
     * Parameter order must match create and the field list: the bus provider comes first and the
     * preferences provider last.
     */
    public SortEditionFragment_MembersInjector(Provider<Bus> mBusProvider,
            Provider<SortEditionPresenter> mSortEditionPresenterProvider,
            Provider<AnalyticsManager> mAnalyticsManagerProvider,
            Provider<Analytics> mAnalyticsProvider,
            Provider<ConfigurationManager> mConfigurationManagerProvider,
            Provider<EditionDownloaderManager> mEditionDownloaderManagerProvider,
            Provider<EditionFileManager> mEditionFileManagerProvider,
            Provider<A4SUtils> mA4SUtilsProvider,
            Provider<IncentiveScreenManager> mIncentiveScreenManagerProvider,
            Provider<TagDispatcher> mTagDispatcherProvider,
            Provider<PreferencesManager> mPreferencesManagerProvider) {
        this.mBusProvider = mBusProvider;
        this.mSortEditionPresenterProvider = mSortEditionPresenterProvider;
        this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
        this.mAnalyticsProvider = mAnalyticsProvider;
        this.mConfigurationManagerProvider = mConfigurationManagerProvider;
        this.mEditionDownloaderManagerProvider = mEditionDownloaderManagerProvider;
        this.mEditionFileManagerProvider = mEditionFileManagerProvider;
        this.mA4SUtilsProvider = mA4SUtilsProvider;
        this.mIncentiveScreenManagerProvider = mIncentiveScreenManagerProvider;
        this.mTagDispatcherProvider = mTagDispatcherProvider;
        this.mPreferencesManagerProvider = mPreferencesManagerProvider;
    }

    /**
     * Static factory equivalent to the constructor with no caching, so each call yields a separate
     * injector over the same providers.
     */
    public static MembersInjector<SortEditionFragment> create(
            Provider<Bus> mBusProvider,
            Provider<SortEditionPresenter> mSortEditionPresenterProvider,
            Provider<AnalyticsManager> mAnalyticsManagerProvider,
            Provider<Analytics> mAnalyticsProvider,
            Provider<ConfigurationManager> mConfigurationManagerProvider,
            Provider<EditionDownloaderManager> mEditionDownloaderManagerProvider,
            Provider<EditionFileManager> mEditionFileManagerProvider,
            Provider<A4SUtils> mA4SUtilsProvider,
            Provider<IncentiveScreenManager> mIncentiveScreenManagerProvider,
            Provider<TagDispatcher> mTagDispatcherProvider,
            Provider<PreferencesManager> mPreferencesManagerProvider) {
        return new SortEditionFragment_MembersInjector(
                mBusProvider, mSortEditionPresenterProvider, mAnalyticsManagerProvider, mAnalyticsProvider, mConfigurationManagerProvider, mEditionDownloaderManagerProvider, mEditionFileManagerProvider, mA4SUtilsProvider, mIncentiveScreenManagerProvider, mTagDispatcherProvider, mPreferencesManagerProvider);
    }

    /**
     * Fills every injected field of the given fragment. Each get() happens at call time, so
     * whether the fragment receives a shared or a fresh object depends on how each provider is
     * bound, not on this class. Calling it again on the same fragment overwrites all eleven
     * fields.
     */
    @Override
    public void injectMembers(SortEditionFragment instance) {
        // The bus goes through the base fragment's injector helper, so the base-class part is
        // filled before the fields SortEditionFragment declares itself.
        BaseFragment_MembersInjector.injectMBus(instance, mBusProvider.get());
        injectMSortEditionPresenter(instance, mSortEditionPresenterProvider.get());
        injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
        injectMAnalytics(instance, mAnalyticsProvider.get());
        injectMConfigurationManager(instance, mConfigurationManagerProvider.get());
        injectMEditionDownloaderManager(instance, mEditionDownloaderManagerProvider.get());
        injectMEditionFileManager(instance, mEditionFileManagerProvider.get());
        injectMA4SUtils(instance, mA4SUtilsProvider.get());
        injectMIncentiveScreenManager(instance, mIncentiveScreenManagerProvider.get());
        injectMTagDispatcher(instance, mTagDispatcherProvider.get());
        injectMPreferencesManager(instance, mPreferencesManagerProvider.get());
    }

    /**
     * Plain field writes with no null check, so passing null leaves the fragment with a null
     * dependency. Writing the field directly from this class requires it to be non-private in the
     * fragment, which shares this package.
     */
    public static void injectMSortEditionPresenter(SortEditionFragment instance,
            SortEditionPresenter mSortEditionPresenter) {
        instance.mSortEditionPresenter = mSortEditionPresenter;
    }

    public static void injectMAnalyticsManager(SortEditionFragment instance,
            AnalyticsManager mAnalyticsManager) {
        instance.mAnalyticsManager = mAnalyticsManager;
    }

    public static void injectMAnalytics(SortEditionFragment instance, Analytics mAnalytics) {
        instance.mAnalytics = mAnalytics;
    }

    public static void injectMConfigurationManager(SortEditionFragment instance,
            ConfigurationManager mConfigurationManager) {
        instance.mConfigurationManager = mConfigurationManager;
    }

    public static void injectMEditionDownloaderManager(SortEditionFragment instance,
            EditionDownloaderManager mEditionDownloaderManager) {
        instance.mEditionDownloaderManager = mEditionDownloaderManager;
    }

    public static void injectMEditionFileManager(SortEditionFragment instance,
            EditionFileManager mEditionFileManager) {
        instance.mEditionFileManager = mEditionFileManager;
    }

    public static void injectMA4SUtils(SortEditionFragment instance, A4SUtils mA4SUtils) {
        instance.mA4SUtils = mA4SUtils;
    }

    public static void injectMIncentiveScreenManager(SortEditionFragment instance,
            IncentiveScreenManager mIncentiveScreenManager) {
        instance.mIncentiveScreenManager = mIncentiveScreenManager;
    }

    public static void injectMTagDispatcher(SortEditionFragment instance,
            TagDispatcher mTagDispatcher) {
        instance.mTagDispatcher = mTagDispatcher;
    }

    public static void injectMPreferencesManager(SortEditionFragment instance,
            PreferencesManager mPreferencesManager) {
        instance.mPreferencesManager = mPreferencesManager;
    }
}
