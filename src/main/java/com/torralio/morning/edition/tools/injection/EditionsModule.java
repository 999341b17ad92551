package com.torralio.morning.edition.tools.injection;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import unnamed.AnalyticsManager;
import unnamed.EditionDataSource;
import unnamed.EditionPreferences;
import unnamed.EditionsApiService;
import unnamed.EditionsCache;
import unnamed.EditionsCacheImpl;
import unnamed.EditionsManager;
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
     * Unscoped provider: every injection point gets a new EditionsCacheImpl built from the
     * editions manager, data source and analytics manager.
     */
    @Provides
    public EditionsCache provideEditionsCache(EditionsManager editionsCacheStore, EditionDataSource dataSource, AnalyticsManager analyticsManager) {
        return new EditionsCacheImpl(editionsCacheStore, dataSource, analyticsManager);
    }

    /**
     * Also unscoped, so each request builds a new EditionsStoreImpl; the argument order must match
     * its constructor.
     */
    @Provides
    public EditionsStore provideEditionsStore(Context context, EditionsApiService apiService, EditionDataSource editionsMapper, AnalyticsManager analyticsManager, EditionPreferences sharedPreferences, UserSettings userSettings, LmmRxRequestHelper lmmRxRequestHelper) {
        return new EditionsStoreImpl(context, apiService, editionsMapper, analyticsManager, sharedPreferences, userSettings, lmmRxRequestHelper);
    }
}
