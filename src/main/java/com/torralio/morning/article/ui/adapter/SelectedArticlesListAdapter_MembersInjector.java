/*
 * Fills the six injected fields of SelectedArticlesListAdapter from six providers held since
 * construction; create is a static factory that does the same as the constructor. injectMembers
 * calls get() on each provider in a fixed order and passes the result to the matching static
 * setter. Each setter writes one package-private field directly, which works only because this
 * class shares the adapter's package. Whether repeated injections share instances depends on each
 * provider, since get() is called afresh on every injectMembers call.
 */
package com.torralio.morning.article.ui.adapter;

import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.transversal.manager.IncentiveScreenManager;
import com.torralio.morning.transversal.manager.RatingManager;
import com.torralio.morning.transversal.manager.SurveyManager;
import com.torralio.morning.transversal.manager.analytics.TagDispatcher;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The adapter's constructor runs this through the Dagger component's inject, before it reads any
 * manager.
 */
public final class SelectedArticlesListAdapter_MembersInjector
        implements MembersInjector<SelectedArticlesListAdapter> {
    private final Provider<Bus> mBusProvider;

    private final Provider<ConfigurationManager> mConfigurationManagerProvider;

    private final Provider<RatingManager> mRatingManagerProvider;

    private final Provider<SurveyManager> mSurveyManagerProvider;

    private final Provider<IncentiveScreenManager> mIncentiveScreenManagerProvider;

    private final Provider<TagDispatcher> mTagDispatcherProvider;

    public SelectedArticlesListAdapter_MembersInjector(
            Provider<Bus> mBusProvider,
            Provider<ConfigurationManager> mConfigurationManagerProvider,
            Provider<RatingManager> mRatingManagerProvider,
            Provider<SurveyManager> mSurveyManagerProvider,
            Provider<IncentiveScreenManager> mIncentiveScreenManagerProvider,
            Provider<TagDispatcher> mTagDispatcherProvider) {
        this.mBusProvider = mBusProvider;
        this.mConfigurationManagerProvider = mConfigurationManagerProvider;
        this.mRatingManagerProvider = mRatingManagerProvider;
        this.mSurveyManagerProvider = mSurveyManagerProvider;
        this.mIncentiveScreenManagerProvider = mIncentiveScreenManagerProvider;
        this.mTagDispatcherProvider = mTagDispatcherProvider;
    }

    public static MembersInjector<SelectedArticlesListAdapter> create(
            Provider<Bus> mBusProvider,
            Provider<ConfigurationManager> mConfigurationManagerProvider,
            Provider<RatingManager> mRatingManagerProvider,
            Provider<SurveyManager> mSurveyManagerProvider,
            Provider<IncentiveScreenManager> mIncentiveScreenManagerProvider,
            Provider<TagDispatcher> mTagDispatcherProvider) {
        return new SelectedArticlesListAdapter_MembersInjector(
                mBusProvider,
                mConfigurationManagerProvider,
                mRatingManagerProvider,
                mSurveyManagerProvider,
                mIncentiveScreenManagerProvider,
                mTagDispatcherProvider);
    }

    /**
     * The order of these six calls does not matter, since each only assigns an independent field.
     */
    @Override
    public void injectMembers(SelectedArticlesListAdapter instance) {
        injectMBus(instance, mBusProvider.get());
        injectMConfigurationManager(instance, mConfigurationManagerProvider.get());
        injectMRatingManager(instance, mRatingManagerProvider.get());
        injectMSurveyManager(instance, mSurveyManagerProvider.get());
        injectMIncentiveScreenManager(instance, mIncentiveScreenManagerProvider.get());
        injectMTagDispatcher(instance, mTagDispatcherProvider.get());
    }

    /**
     * Static setters like this one let a caller set one field without building the whole injector.
     */
    public static void injectMBus(SelectedArticlesListAdapter instance, Bus mBus) {
        instance.mBus = mBus;
    }

    public static void injectMConfigurationManager(
            SelectedArticlesListAdapter instance, ConfigurationManager mConfigurationManager) {
        instance.mConfigurationManager = mConfigurationManager;
    }

    public static void injectMRatingManager(
            SelectedArticlesListAdapter instance, RatingManager mRatingManager) {
        instance.mRatingManager = mRatingManager;
    }

    public static void injectMSurveyManager(
            SelectedArticlesListAdapter instance, SurveyManager mSurveyManager) {
        instance.mSurveyManager = mSurveyManager;
    }

    public static void injectMIncentiveScreenManager(
            SelectedArticlesListAdapter instance,
            IncentiveScreenManager mIncentiveScreenManager) {
        instance.mIncentiveScreenManager = mIncentiveScreenManager;
    }

    public static void injectMTagDispatcher(
            SelectedArticlesListAdapter instance, TagDispatcher mTagDispatcher) {
        instance.mTagDispatcher = mTagDispatcher;
    }
}
