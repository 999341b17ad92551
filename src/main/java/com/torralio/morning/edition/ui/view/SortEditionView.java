/*
 * Callbacks that drive a screen while an edition's articles are sorted. They cover loading, empty
 * and error states, the article list with a partial selection, progress bar updates and fades, the
 * kept-article count, toolbar visibility, and the final selected and discarded counts.
 */
package com.torralio.morning.edition.ui.view;

import com.torralio.morning.article.model.Article;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.edition.presenter.SortEditionPresenter;
import com.torralio.morning.selection.model.PartialSelection;

import java.util.List;

public interface SortEditionView {

    void displayArticles(List<Article> articleList, PartialSelection partialSelection);

    void displayEmptyResult();

    void displayLoading();

    void updateProgressBar(int progress);

    void fadeOutProgressBar();

    void updateKeepCount(int selectedArticleCount);

    void showToolbar(boolean visible);

    void displayError(SortEditionPresenter.ErrorType errorType);

    void fadeInProgressBar(long startDelay);

    void onSelectionFinished(Edition edition, int selectedCount, int discardedCount);
}
