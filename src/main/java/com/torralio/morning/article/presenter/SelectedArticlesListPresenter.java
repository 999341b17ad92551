package com.torralio.morning.article.presenter;

import com.torralio.morning.article.model.Article;
import com.torralio.morning.article.ui.view.SelectedArticlesListView;
import com.torralio.morning.configuration.model.Share;
import com.torralio.morning.configuration.model.Survey;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.transversal.presenter.BasePresenter;
import com.torralio.morning.transversal.presenter.ListPresenter;

/**
 * Presenter for the selected articles of one edition. Call setEdition, and setPartial when needed,
 * before fetchListItems, which throws without an edition.
 */
public interface SelectedArticlesListPresenter extends ListPresenter,
    BasePresenter<SelectedArticlesListView> {

  /**
   * @param edition the edition to display.
   */
  void setEdition(Edition edition);

  /**
   * @return the edition displayed.
   */
  Edition getEdition();

  /**
   * Method called when an article is clicked
   *
   * @param article the article
   */
  void articleClicked(Article article);

  /**
   * This method defines that the selected articles presented are partial
   *
   * @param isPartial true if the selection is partial
   */
  void setPartial(boolean isPartial);

  /**
   * remove the partial selection of the current edition when the partial selection is completed
   */
  void removePartialSelection();

  /**
   * Method called when an survey is clicked
   *
   * @param survey the survey
   */
  void surveyClicked(Survey survey);

  /**
   * Method called when an survey is closed
   *
   * @param survey the survey
   */
  void surveyClosed(Survey survey);

  /**
   * Launch Facebook generic sharing
   */
  void shareOnFacebook(Share share);
}
