package com.torralio.morning.edition.tools.injection;

import android.content.Context;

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

import dagger.Module;
import dagger.Provides;

@Module
public class EditionsModule {

    @Provides
    public EditionsListPresenter provideEditionsListPresenter(ConfigurationManager configurationManager, EditionFileManager fileManager, A4SUtils a4SUtils) {
        return new EditionsListPresenterImpl(configurationManager, fileManager, a4SUtils);
    }

    @Provides
    public SortEditionPresenter provideSortEditionPresenter(Context context, SelectionManager selectionManager, EditionFileManager fileManager, AnalyticsManager analyticsManager, RatingManager ratingManager, SurveyManager surveyManager, BrandedArticleManager brandedArticleManager, A4SUtils a4SUtils) {
        return new SortEditionPresenterImpl(context, selectionManager, fileManager, analyticsManager, ratingManager, surveyManager, brandedArticleManager, a4SUtils);
    }
}
