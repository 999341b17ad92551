/*
 * Builds the list of selected articles for one edition and passes it to an attached view, along
 * with surveys and a share message. setEdition, and setPartial where needed, must come before
 * fetchListItems. That method first reads the partial or complete selection from cache. If the
 * cache is empty or the edition lacks information, it reads edition.json from the edition
 * directory in a FetchCompleteEditionTask on the thread pool. The task's onPostExecute goes to
 * onCompleteEditionFetch, which merges the fetched data into the held edition and builds the
 * selection. Both paths end in displaySelectedArticles, which marks fully read articles before
 * display. The mode flag, edition and article list are shared by these steps.
 */
package com.torralio.morning.article.presenter;

import android.os.AsyncTask;

import com.torralio.android.readmarker.model.ReadItem;
import com.torralio.android.share.ShareUtils;
import com.torralio.morning.article.manager.LmmReadItemsManager;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.article.ui.view.SelectedArticlesListView;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.configuration.model.Share;
import com.torralio.morning.configuration.model.ShareMessage;
import com.torralio.morning.configuration.model.Survey;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.edition.tools.task.FetchCompleteEditionTask;
import com.torralio.morning.selection.manager.SelectionManager;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.manager.NetworkManager;
import com.torralio.morning.transversal.manager.SurveyManager;

import java.io.File;
import java.util.List;

public class SelectedArticlesListPresenterImpl implements SelectedArticlesListPresenter {

  /**
   * EditionFileManager
   */
  private final EditionFileManager mEditionFileManager;

  /**
   * SelectionManager
   */
  private final SelectionManager mSelectionManager;

  /**
   * ConfigurationManager
   */
  private final ConfigurationManager mConfigurationManager;

  /**
   * SurveyManager
   */
  private final SurveyManager mSurveyManager;

  /**
   * NetworkManager
   */
  private final NetworkManager mNetworkManager;

  /**
   * LmmReadItemsManager
   */
  private LmmReadItemsManager mReadItemsManager;

  /**
   * SelectedArticlesListView
   */
  SelectedArticlesListView mSelectedArticlesListView;

  /**
   * Edition
   */
  private Edition mEdition;

  /**
   * FetchCompleteEditionTask
   */
  private FetchCompleteEditionTask mFetchCompleteEditionTask;

  /**
   * Articles list
   */
  List<Article> mListSelectionArticles;

  /**
   * Is partial selection
   */
  boolean mPartialSelection;

  /**
   * ShareUtils
   */
  private final ShareUtils mShareUtils;

  /**
   * Constructor.
   *
   * @param editionFileManager EditionFileManager
   * @param selectionManager SelectionManager
   * @param readItemsManager ReadItemsManager
   * @param configurationManager Configuration manager
   * @param shareUtils Share Utils
   */
  public SelectedArticlesListPresenterImpl(EditionFileManager editionFileManager,
      SelectionManager selectionManager,
      LmmReadItemsManager readItemsManager,
      ConfigurationManager configurationManager,
      NetworkManager networkManager,
      SurveyManager surveyManager,
      ShareUtils shareUtils) {
    mEditionFileManager = editionFileManager;
    mSelectionManager = selectionManager;
    mReadItemsManager = readItemsManager;
    mConfigurationManager = configurationManager;
    mNetworkManager = networkManager;
    mSurveyManager = surveyManager;
    mShareUtils = shareUtils;
  }

  ///////////////////////////////////////////
  // ListPresenter Implementation
  //////////////////////////////////////////

  @Override
  public void fetchListItems() {
    // Without an edition there is no date to look up and no directory to read, so a wrong call
    // order fails at once.
    if (null == mEdition) {
      throw new IllegalStateException("fetchListItems MUST be called after setEdition()");
    }

    // Loading is shown before either path runs; the cache path replaces it on the same call, the
    // fetch path only when the task finishes.
    mSelectedArticlesListView.displayLoading();

    // Get the selection from cache
    if (mPartialSelection) {
      mListSelectionArticles = mSelectionManager.getPartialSelectionFromCache(mEdition.getDate());
    } else {
      mListSelectionArticles = mSelectionManager.getCompleteSelectionFromCache(mEdition.getDate());
    }

    // Either condition triggers the full fetch, so a cached selection is ignored when the edition
    // itself still needs data.
    if (!mEdition.hasEnoughInformation() || mListSelectionArticles.isEmpty()) {
      mFetchCompleteEditionTask = getFetchCompleteEditionTask();
      File editionFile = new File(mEditionFileManager
          .getDirectory(mEdition), "edition.json");
      // The task is kept in a field so that cancelFetch can reach it; cancel(true) also allows the
      // worker thread to be interrupted.
      mFetchCompleteEditionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, editionFile);
    } else {
      displaySelectedArticles();
    }
  }

  @Override
  public void cancelFetch() {
    if (null != mFetchCompleteEditionTask) {
      mFetchCompleteEditionTask.cancel(true);
    }
  }

  //////////////////////////////////////////
  // SelectedArticlesListPresenter Implementation
  //////////////////////////////////////////

  @Override
  public void setEdition(Edition edition) {
    mEdition = edition;
  }

  @Override
  public Edition getEdition() {
    return mEdition;
  }

  @Override
  public void articleClicked(Article article) {
    // indexOf returns -1 for an article not in the current list, and the click is then ignored.
    // The index passed to the view is the article's position in this presenter's list.
    int indexArticle = mListSelectionArticles.indexOf(article);

    if (indexArticle >= 0) {
      mSelectedArticlesListView.displayArticle(indexArticle, mEdition);
    }
  }

  @Override
  public void setPartial(boolean isPartial) {
    mPartialSelection = isPartial;
  }

  @Override
  public void removePartialSelection() {
    // Uses the held edition's date, so setEdition must have run.
    mSelectionManager.removePartialSelection(mEdition.getDate());
  }

  @Override
  public void surveyClosed(Survey survey) {
    mSurveyManager.setSurveyClosed(survey);
  }

  @Override
  public void surveyClicked(Survey survey) {
    // The survey is recorded as opened together with the current edition's id.
    mSurveyManager.setSurveyOpened(survey, mEdition.getId());
  }

  @Override
  public void shareOnFacebook(Share share) {
    launchGenericFacebookSharingIfPossible(share.getFacebookMessage());
  }

  //////////////////////////////////////////
  // BasePresenter Implementation
  //////////////////////////////////////////

  @Override
  public void attachView(SelectedArticlesListView presentedView) {
    mSelectedArticlesListView = presentedView;
  }

  @Override
  public void detachView() {
    mSelectedArticlesListView = null;
  }

  /////////////////////////////////////////
  // Methods added
  ////////////////////////////////////////

  /**
   * Method called to know if it is possible to send an invitation to install the app. We know it
   * is possible when there is a network connection.
   *
   * @param share the object to share on Facebook.
   * @return true if possible
   */
  boolean isPossibleToSendAppInvite(Share share) {
    return mNetworkManager.isNetworkConnectionAvailable();
  }

  //////////////////////////////////////////
  // FetchCompleteEditionTask instance
  //////////////////////////////////////////

  FetchCompleteEditionTask getFetchCompleteEditionTask() {
    // The anonymous subclass sends the task's result back to this presenter on the main thread.
    return new FetchCompleteEditionTask() {
      @Override
      protected void onPostExecute(Edition edition) {
        onCompleteEditionFetch(edition);
      }
    };
  }

  /**
   * Runs after a fetch; builds the selection from the fetched articles and the branded article,
   * then shows it, an empty result or an error.
   */
  void onCompleteEditionFetch(Edition edition) {
    // A fetch that ends after detachView is dropped without touching the view or the held edition.
    if (mSelectedArticlesListView == null) {
      return;
    }

    if (edition != null && edition.hasContentToDisplay()) {
      // The fetched data is merged into the held edition rather than replacing it, so getEdition
      // keeps returning the same object.
      mEdition.addEditionComplements(edition);

      // Apply selection
      if (mPartialSelection) {
        mListSelectionArticles =
            mSelectionManager.getPartialSelection(mEdition.getDate(), edition.getArticlesList(),
                edition.getBrandedArticle());
      } else {
        mListSelectionArticles =
            mSelectionManager.getCompleteSelection(mEdition.getDate(), edition.getArticlesList(),
                edition.getBrandedArticle());
      }
      // A null or empty selection is shown as an empty result, not as an error; the error state is
      // only for a failed or contentless fetch.
      if (mListSelectionArticles != null && !mListSelectionArticles.isEmpty()) {
        displaySelectedArticles();
      } else {
        mSelectedArticlesListView.displayEmptyResult();
      }
    } else {
      mSelectedArticlesListView.displayError();
    }
  }

  void displaySelectedArticles() {
    // Set the article's read boolean according to the cached read items
    List<ReadItem> readItems = mReadItemsManager.getFullyReadItemsList();
    int positionInListSelection;

    // For example, read ids "12" and "40" against articles with ids 7, 12 and 30 mark only the
    // article at index 1; "40" matches nothing and is skipped.
    for (ReadItem item : readItems) {
      // the selection's article of the read item's id (an Article equals another only with all
      // its fields)
      positionInListSelection = -1;
      // The loop condition stops at the first article whose id matches, so only one article is
      // marked per read item.
      for (int i = 0; i < mListSelectionArticles.size() && positionInListSelection == -1; i++) {
        // Ids are compared as strings, because read items store their id as text.
        if (item.getId().equals(String.valueOf(mListSelectionArticles.get(i).getId()))) {
          positionInListSelection = i;
        }
      }

      if (positionInListSelection != -1) {
        mListSelectionArticles.get(positionInListSelection).setRead(true);
      }
    }

    // Global surveys and the share message come from the configuration, while the edition's own
    // survey comes from the held edition.
    List<Survey> surveys = mConfigurationManager.getHelper().getGlobalSurveys();
    Share shareMessage = mConfigurationManager.getHelper().getShare();
    mSelectedArticlesListView.displayResultList(mEdition.getId(), mListSelectionArticles,
        mEdition.getSurvey(), surveys, shareMessage);
  }

  /**
   * Method called to share on Facebook.
   *
   * @param message the message to share on Facebook.
   */
  void launchGenericFacebookSharingIfPossible(ShareMessage message) {
    // Nothing happens without a message or a link.
    if (message != null && message.getLink() != null) {
      // Analytics are sent only when the share call reports success.
      if( mShareUtils.shareOnFacebook(message.getLink())) {
        // send Analytic if sharing succeeded
        mSelectedArticlesListView.sendFacebookSharingAnalytics();
      }
    }
  }
}
