package com.torralio.morning.article.tools.injection;

import com.torralio.morning.article.ui.adapter.SelectedArticlesListAdapter;
import com.torralio.morning.article.ui.fragment.AbstractArticleFragment;
import com.torralio.morning.article.ui.fragment.ArticleFragment;
import com.torralio.morning.article.ui.fragment.BrandedArticleFragment;
import com.torralio.morning.article.ui.fragment.SelectedArticlesListFragment;
import com.torralio.morning.transversal.tools.injection.AppComponent;
import com.torralio.morning.transversal.ui.activity.UserStatusChangedActivity;

import dagger.Component;

/**
 * Define the component used to inject ArticleList module dependencies.
 */
@ArticlesScope
@Component(modules = {ArticlesModule.class}, dependencies = {AppComponent.class})
public interface ArticlesComponent {

    /**
     * Inject the staff into AbstractArticleFragment.
     *
     * @param fragment instance of {@link AbstractArticleFragment} to be injected.
     */
    void inject(AbstractArticleFragment fragment);

    /**
     * Inject the staff into ArticleFragment.
     *
     * @param fragment instance of {@link ArticleFragment} to be injected.
     */
    void inject(ArticleFragment fragment);

    /**
     * Inject the staff into BrandedArticleFragment.
     *
     * @param fragment instance of {@link BrandedArticleFragment} to be injected.
     */
    void inject(BrandedArticleFragment fragment);

    /**
     * Inject the staff into SelectedArticlesListFragment.
     *
     * @param fragment instance of {@link SelectedArticlesListFragment} to be injected.
     */
    void inject(SelectedArticlesListFragment fragment);

    /**
     * Inject the staff into SelectedArticlesListAdapter.
     *
     * @param adapter instance of {@link SelectedArticlesListAdapter} to be injected.
     */
    void inject(SelectedArticlesListAdapter adapter);

    /**
     * Inject the staff into UserStatusChangedActivity.
     *
     * @param activity instance of {@link UserStatusChangedActivity} to be injected.
     */
    void inject(UserStatusChangedActivity activity);
}
