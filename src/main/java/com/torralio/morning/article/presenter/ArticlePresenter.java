package com.torralio.morning.article.presenter;

import com.torralio.morning.article.model.Article;
import com.torralio.morning.article.ui.view.ArticleView;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.transversal.presenter.BasePresenter;

/**
 * Contract for the article screen. The view must be attached through BasePresenter before load,
 * since load reports errors to it.
 */
public interface ArticlePresenter extends BasePresenter<ArticleView> {

  /**
   * Method called from Activity to load an article.
   *
   * @param article the article.
   * @param edition the edition.
   */
  void load(Article article, Edition edition);

  /**
   * Method called from Activity to mark the displayed article as read.
   *
   * @param progression the percentage of the article read.
   */
  void markArticleRead(double progression);
}
