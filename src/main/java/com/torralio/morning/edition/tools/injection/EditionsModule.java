/*
 * Dagger module that builds the edition screens' objects: a cache over a repository and data
 * source, a store that talks to the API, and the presenters of the editions list and sort screens.
 * Each provider just passes its injected arguments to a concrete constructor. Any graph that
 * includes this module, such as the editions component built in EditionsListActivity, must
 * therefore be able to supply every parameter type.
 */
package com.torralio.morning.edition.tools.injection;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import com.torralio.morning.analytics.AnalyticsManager;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.edition.presenter.EditionsListPresenter;
import com.torralio.morning.edition.presenter.EditionsListPresenterImpl;
import com.torralio.morning.edition.presenter.SortEditionPresenter;
import com.torralio.morning.edition.presenter.SortEditionPresenterImpl;
import com.torralio.morning.selection.manager.SelectionManager;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.manager.RatingManager;
import com.torralio.morning.transversal.manager.SurveyManager;
import com.torralio.morning.transversal.tools.A4SUtils;
import com.torralio.morning.transversal.tools.BrandedArticleManager;
import unnamed.EditionDataSource;
import unnamed.EditionPreferences;
import unnamed.EditionsApiService;
import unnamed.EditionsCache;
import unnamed.EditionsCacheImpl;
import unnamed.EditionRepository;
import unnamed.EditionsStore;
import unnamed.EditionsStoreImpl;
import unnamed.LmmRxRequestHelper;
import unnamed.UserSettings;

/**
 * Module that provides the instances related to editions.
 */
@Module
public class EditionsModule {

    /**
     * The method has no scope annotation, so Dagger calls it for each request and every injection
     * point gets its own EditionsCacheImpl. The arguments are passed on in declaration order.
     */
    @Provides
    public EditionsCache provideEditionsCache(EditionRepository editionsCacheStore, EditionDataSource dataSource, AnalyticsManager analyticsManager) {
        return new EditionsCacheImpl(editionsCacheStore, dataSource, analyticsManager);
    }

    /**
     * Seven dependencies are passed on in declaration order. EditionDataSource arrives here under
     * the name editionsMapper, but it is the same type the cache receives as dataSource.
     */
    @Provides
    public EditionsStore provideEditionsStore(Context context, EditionsApiService apiService, EditionDataSource editionsMapper, AnalyticsManager analyticsManager, EditionPreferences sharedPreferences, UserSettings userSettings, LmmRxRequestHelper lmmRxRequestHelper) {
        return new EditionsStoreImpl(context, apiService, editionsMapper, analyticsManager, sharedPreferences, userSettings, lmmRxRequestHelper);
    }

    /**
     * The editions list screen's presenter (EditionsModule_ProvideEditionsListPresenterFactory).
     */
    @Provides
    public EditionsListPresenter provideEditionsListPresenter(ConfigurationManager configurationManager,
            EditionFileManager fileManager, A4SUtils a4SUtils) {
        // The method is unscoped, so each injection gets a new presenter. EditionsListActivity
        // receives one through its injected presenter field.
        return new EditionsListPresenterImpl(configurationManager, fileManager, a4SUtils);
    }

    /**
     * The sort screen's presenter (EditionsModule_ProvideSortEditionPresenterFactory).
     */
    @Provides
    public SortEditionPresenter provideSortEditionPresenter(Context context, SelectionManager selectionManager,
            EditionFileManager fileManager, AnalyticsManager analyticsManager, RatingManager ratingManager,
            SurveyManager surveyManager, BrandedArticleManager brandedArticleManager, A4SUtils a4SUtils) {
        // Also unscoped, so each injection point gets its own SortEditionPresenterImpl built from
        // these eight dependencies.
        return new SortEditionPresenterImpl(context, selectionManager, fileManager, analyticsManager, ratingManager,
                surveyManager, brandedArticleManager, a4SUtils);
    }
}
