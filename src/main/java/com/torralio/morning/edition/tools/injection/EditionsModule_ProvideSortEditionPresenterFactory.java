/*
 * Wraps the EditionsModule method that builds a SortEditionPresenter from eight collaborators,
 * ranging from the Android Context to a BrandedArticleManager and an A4SUtils. An instance keeps
 * one Provider per collaborator and resolves them all on every get(). The static
 * provideSortEditionPresenter takes already resolved values and is the path
 * DaggerEditionsComponent uses. Both paths converge on a single module call whose null result is
 * rejected with a NullPointerException, so callers never receive a null presenter.
 */
package com.torralio.morning.edition.tools.injection;

import android.content.Context;

import com.torralio.morning.analytics.AnalyticsManager;
import com.torralio.morning.edition.presenter.SortEditionPresenter;
import com.torralio.morning.selection.manager.SelectionManager;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.manager.RatingManager;
import com.torralio.morning.transversal.manager.SurveyManager;
import com.torralio.morning.transversal.tools.A4SUtils;
import com.torralio.morning.transversal.tools.BrandedArticleManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditionsModule_ProvideSortEditionPresenterFactory implements Factory<SortEditionPresenter> {
    /**
     * Receiver for the module call; a null module makes get() and the static method throw
     * NullPointerException at the call itself.
     */
    private final EditionsModule module;

    private final Provider<Context> contextProvider;

    private final Provider<SelectionManager> selectionManagerProvider;

    private final Provider<EditionFileManager> fileManagerProvider;

    private final Provider<AnalyticsManager> analyticsManagerProvider;

    private final Provider<RatingManager> ratingManagerProvider;

    private final Provider<SurveyManager> surveyManagerProvider;

    /**
     * Supplies the BrandedArticleManager argument; in DaggerEditionsComponent the matching value
     * is taken from the AppComponent's selectionCounter().
     */
    private final Provider<BrandedArticleManager> brandedArticleManagerProvider;

    private final Provider<A4SUtils> a4SUtilsProvider;

    /**
     * Only stores the providers, so constructing the factory creates no dependency; resolution
     * waits until get().
     */
    public EditionsModule_ProvideSortEditionPresenterFactory(
            EditionsModule module,
            Provider<Context> contextProvider,
            Provider<SelectionManager> selectionManagerProvider,
            Provider<EditionFileManager> fileManagerProvider,
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<RatingManager> ratingManagerProvider,
            Provider<SurveyManager> surveyManagerProvider,
            Provider<BrandedArticleManager> brandedArticleManagerProvider,
            Provider<A4SUtils> a4SUtilsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.selectionManagerProvider = selectionManagerProvider;
        this.fileManagerProvider = fileManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.ratingManagerProvider = ratingManagerProvider;
        this.surveyManagerProvider = surveyManagerProvider;
        this.brandedArticleManagerProvider = brandedArticleManagerProvider;
        this.a4SUtilsProvider = a4SUtilsProvider;
    }

    /**
     * Resolves all eight providers left to right on each call; if one of them throws, the rest are
     * not resolved and no presenter is built, and nothing is cached between calls.
     */
    @Override
    public SortEditionPresenter get() {
        return provideSortEditionPresenter(
                module,
                contextProvider.get(),
                selectionManagerProvider.get(),
                fileManagerProvider.get(),
                analyticsManagerProvider.get(),
                ratingManagerProvider.get(),
                surveyManagerProvider.get(),
                brandedArticleManagerProvider.get(),
                a4SUtilsProvider.get());
    }

    /**
     * Static alternative to the constructor, taking the same nine arguments in the same order and
     * likewise resolving nothing yet.
     */
    public static EditionsModule_ProvideSortEditionPresenterFactory create(
            EditionsModule module,
            Provider<Context> contextProvider,
            Provider<SelectionManager> selectionManagerProvider,
            Provider<EditionFileManager> fileManagerProvider,
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<RatingManager> ratingManagerProvider,
            Provider<SurveyManager> surveyManagerProvider,
            Provider<BrandedArticleManager> brandedArticleManagerProvider,
            Provider<A4SUtils> a4SUtilsProvider) {
        return new EditionsModule_ProvideSortEditionPresenterFactory(
                module,
                contextProvider,
                selectionManagerProvider,
                fileManagerProvider,
                analyticsManagerProvider,
                ratingManagerProvider,
                surveyManagerProvider,
                brandedArticleManagerProvider,
                a4SUtilsProvider);
    }

    public static SortEditionPresenter provideSortEditionPresenter(
            EditionsModule instance,
            Context context,
            SelectionManager selectionManager,
            EditionFileManager fileManager,
            AnalyticsManager analyticsManager,
            RatingManager ratingManager,
            SurveyManager surveyManager,
            BrandedArticleManager brandedArticleManager,
            A4SUtils a4SUtils) {
        return Preconditions.checkNotNull(
                instance.provideSortEditionPresenter(
                        context,
                        selectionManager,
                        fileManager,
                        analyticsManager,
                        ratingManager,
                        surveyManager,
                        brandedArticleManager,
                        a4SUtils),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
