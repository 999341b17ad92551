/*
 * Loads one article into an attached view and records how far it was read. When the edition has a
 * layout path, load hands the article, the edition, its directory and the premium flag to an
 * ApplyLayoutAsyncTask on the shared thread pool, which also receives this presenter. Otherwise
 * the article's own HTML is shown straight away. The view is set by attachView and cleared by
 * detachView, and displayArticle does nothing while no view is attached. markArticleRead uses the
 * article stored by the last successful load, so load must run first.
 */
package com.torralio.morning.article.presenter;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.torralio.android.readmarker.ReadItemsManager;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.article.tools.task.ApplyLayoutAsyncTask;
import com.torralio.morning.article.ui.view.ArticleView;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.manager.PreferencesManager;

import java.io.File;

public class ArticlePresenterImpl implements ArticlePresenter {

  /**
   * EditionFileManager
   */
  private final EditionFileManager mEditionFileManager;

  /**
   * ArticleView
   */
  ArticleView mArticleView;

  /**
   * ReadItemsManager
   */
  private final ReadItemsManager mReadItemsManager;

  /**
   * PreferencesManager
   */
  private final PreferencesManager mPreferencesManager;

  /**
   * Article.
   */
  private Article mArticle;

  /**
   * Constructor.
   *
   * @param editionFileManager EditionFileManager
   * @param readItemsManager ReadItemsManager
   * @param preferencesManager PreferencesManager
   */
  public ArticlePresenterImpl(EditionFileManager editionFileManager,
      ReadItemsManager readItemsManager, PreferencesManager preferencesManager) {
    mEditionFileManager = editionFileManager;
    mReadItemsManager = readItemsManager;
    mPreferencesManager = preferencesManager;
  }

  //////////////////////////////////////////
  // ArticlePresenter Implementation
  //////////////////////////////////////////

  @Override
  public void load(Article article, Edition edition) {
    // A null article or edition shows the error state and returns before the stored article is
    // replaced, so the previous one stays in place.
    if (article == null || edition == null) {
      mArticleView.displayError();
      return;
    }

    // Kept so that markArticleRead can report this article's id later.
    mArticle = article;

    // The edition directory is resolved once and used by both branches: it goes to the layout task
    // or along with the HTML to the view.
    final File directory = mEditionFileManager.getDirectory(edition);
    if (edition.getLayoutPath() != null) {
      // Apply layout
      newApplyLayoutAsyncTask(article, edition, directory).executeOnExecutor(AsyncTask
          .THREAD_POOL_EXECUTOR);
    } else {
      // Without a layout path the article's HTML is shown as stored, with no background work.
      displayArticle(article.getHtml(), directory);
    }
  }

  /**
   * The percentage is capped at 100 and then truncated toward zero by the int cast, so 130.5 is
   * stored as 100 and 42.9 as 42; the article id is turned into a string to serve as the read-item
   * key.
   */
  @Override
  public void markArticleRead(double scrollPositionPercentage) {
    mReadItemsManager.markItemAsRead(String.valueOf(mArticle.getId()),
        (int) Math.min(scrollPositionPercentage, 100));
  }

  //////////////////////////////////////////
  // BasePresenter Implementation
  //////////////////////////////////////////

  @Override
  public void attachView(ArticleView presentedView) {
    mArticleView = presentedView;
  }

  @Override
  public void detachView() {
    mArticleView = null;
  }

  /**
   * This method manages the displaying of the html.
   *
   * @param html html string to display.
   * @param directory the edition directory.
   */
  public void displayArticle(String html, File directory) {
    // A result that arrives after detachView finds no view and is dropped.
    if (mArticleView == null) {
      return;
    }

    // TextUtils.isEmpty is true for both null and "", so either one shows the error state.
    if (!TextUtils.isEmpty(html)) {
      mArticleView.displayArticle(html, directory);
    } else {
      mArticleView.displayError();
    }
  }

  //////////////////////////////////////////
  // ApplyLayoutAsyncTask Instance
  //////////////////////////////////////////

  ApplyLayoutAsyncTask newApplyLayoutAsyncTask(Article article, Edition edition, File directory) {
    // The premium flag is read when the task is created, not when it runs.
    return new ApplyLayoutAsyncTask(this, article, edition, directory,
        mPreferencesManager.isPremium());
  }
}
