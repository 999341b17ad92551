/*
 * Callbacks for a screen listing selected articles: loading, empty, error or the filled list with
 * its starting position and newsletter, survey and share extras, plus opening one article from an
 * edition and reporting a share event.
 */
package com.torralio.morning.article.ui.view;

import com.torralio.morning.article.model.Article;
import com.torralio.morning.configuration.model.Share;
import com.torralio.morning.configuration.model.Survey;
import com.torralio.morning.edition.model.Edition;

import java.util.List;

public interface SelectedArticlesListView {

    void displayEmptyResult();

    void displayResultList(int position, List<Article> articles, Survey newsletter, List<Survey> surveys, Share fbShare);

    void displayError();

    void displayArticle(int selectedArticlePosition, Edition listArticles);

    void displayLoading();

    void sendFacebookSharingAnalytics();
}
