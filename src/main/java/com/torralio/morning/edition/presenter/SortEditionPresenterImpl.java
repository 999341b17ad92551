/*
 * Runs the card-sorting screen for one edition. fetchListItems reads edition.json from the
 * edition's directory on a background task. onEditionFetch merges the result, appends the branded
 * article, checks expiry and picks an error, empty, fresh or resumed display, each held back until
 * the loader has been visible for at least MIN_LOADER_DURATION since showLoader. Each keep or skip
 * then advances mCurrentArticlePosition through notifyChanged, and passing the last card stores
 * the complete selection, records analytics, rating and survey data, and tells the view. undo
 * steps back one card, and savePartialSelection persists the kept articles and position.
 * setEdition and setSkipExpirationDate must be called before fetching.
 */
package com.torralio.morning.edition.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.torralio.morning.R;
import com.torralio.morning.analytics.AnalyticsManager;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.article.model.EnumCardStyle;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.edition.tools.task.FetchCompleteEditionTask;
import com.torralio.morning.edition.ui.view.SortEditionView;
import com.torralio.morning.selection.manager.SelectionManager;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.manager.RatingManager;
import com.torralio.morning.transversal.manager.SurveyManager;
import com.torralio.morning.transversal.tools.A4SUtils;
import com.torralio.morning.transversal.tools.ArticlesListUtils;
import com.torralio.morning.transversal.tools.BrandedArticleManager;
import com.torralio.morning.transversal.tools.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

public class SortEditionPresenterImpl implements SortEditionPresenter {

    /*
     * Constants
     */

    private static final long MIN_LOADER_DURATION = 2000;

    /**
     * Null after detachView. onEditionFetch and the delayed runnables check it before use.
     */
    SortEditionView mSortEditionView;

    Edition mEdition;

    /**
     * List of articles already selected.
     */
    final List<Article> mSelectedArticlesList;

    /**
     * Position of the current displayed article in the list.
     */
    final AtomicInteger mCurrentArticlePosition;

    /**
     * Iterable list of article from edition or selection
     */
    List<Article> mCompleteArticleList;

    /**
     * True while the stored partial selection matches the current state. Keep, skip and undo set
     * it false. Completion sets it true, so a later savePartialSelection cannot write a partial
     * selection after the complete one.
     */
    boolean mPartialSelectionSaved;

    /**
     * Replaced on every fetch and kept only so cancelFetch can reach it.
     */
    FetchCompleteEditionTask mFetchCompleteEditionTask;

    /*
     * Members
     */

    /**
     * Context of application to retrieve the resources.
     */
    final Context mContext;

    final SelectionManager mSelectionManager;

    final EditionFileManager mEditionFileManager;

    final AnalyticsManager mAnalyticsManager;

    final RatingManager mRatingManager;

    private final SurveyManager mSurveyManager;

    private final BrandedArticleManager mBrandedArticleManager;

    private final A4SUtils mA4SUtils;

    /**
     * Set by showLoader. It is the baseline that dismissLoaderWithinDelay measures elapsed time
     * from.
     */
    private long mStartTime;

    /**
     * Stores the last value received, whether or not it was shown. The bar moves only when a value
     * exceeds it; for example, updates of 10, 10 and 40 show 10, skip the repeat, then show 40.
     */
    private int mPreviousProgress = 0;

    private boolean mIsFirstProgressionUpdate = true;

    /**
     * Branded article of the edition
     */
    private Article mBrandedArticle;

    /**
     * Read in onEditionFetch only when the edition has expired; true lets an expired edition be
     * displayed anyway.
     */
    private Boolean mSkipExpirationDate;

    public SortEditionPresenterImpl(Context context,
            SelectionManager selectionManager,
            EditionFileManager editionFileManager,
            AnalyticsManager analyticsManager,
            RatingManager ratingManager,
            SurveyManager surveyManager,
            BrandedArticleManager brandedArticleManager,
            A4SUtils a4SUtils) {
        mContext = context;
        mSelectionManager = selectionManager;
        mEditionFileManager = editionFileManager;
        mAnalyticsManager = analyticsManager;
        mRatingManager = ratingManager;
        mSurveyManager = surveyManager;
        mBrandedArticleManager = brandedArticleManager;
        mA4SUtils = a4SUtils;

        // The lists start empty, so the getters and onCardKeep work before any fetch.
        mSelectedArticlesList = new ArrayList<>();
        mCurrentArticlePosition = new AtomicInteger();
        mCompleteArticleList = new ArrayList<>();
    }

    /*
     * Implementation
     */

    @Override
    public void fetchListItems() {
        // Reset internal state
        mCurrentArticlePosition.set(0);
        // A refetch starts from the first card with nothing kept. A saved partial selection is
        // restored later in onDisplayablePartialSelection.
        mSelectedArticlesList.clear();

        // Load the edition file
        mFetchCompleteEditionTask = getFetchCompleteEditionTask();
        // mEdition must already be set, since the directory comes from EditionFileManager for that
        // edition.
        File fileToRead = new File(
                mEditionFileManager.getDirectory(mEdition),
                "edition.json"
        );

        // The thread pool executor runs this alongside other AsyncTasks instead of queuing it
        // behind them on the default serial executor.
        mFetchCompleteEditionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, fileToRead);
    }

    @Override
    public void cancelFetch() {
        if (mFetchCompleteEditionTask != null) {
            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so onEditionFetch
            // does not run for it.
            mFetchCompleteEditionTask.cancel(true);
        }
    }

    @Override
    public void setEdition(Edition edition) {
        mEdition = edition;
    }

    @Override
    public Edition getEdition() {
        return mEdition;
    }

    @Override
    public void undo(Article article) {
        // The position always moves back one, whether the undone card was kept or skipped. For
        // example, after keeping the card at index 2 the position is 3; undo removes that article
        // and sets it to 2.
        if (mSelectedArticlesList.contains(article)) {
            // The article is kept
            mSelectedArticlesList.remove(article);
        }

        mPartialSelectionSaved = false;
        mCurrentArticlePosition.decrementAndGet();

        // The count comes from BrandedArticleManager, not from the raw list size.
        mSortEditionView.updateKeepCount(mBrandedArticleManager.getRealSelectedArticleCount(
                mSelectedArticlesList));
    }

    @Override
    public void onCardSkip() {
        // The card was skipped
        mPartialSelectionSaved = false;
        notifyChanged();
    }

    @Override
    public void onCardKeep() {
        // Guards the get below. A keep at or past the end is ignored entirely, including the
        // advance in notifyChanged.
        if (mCurrentArticlePosition.get() < mCompleteArticleList.size()) {
            // The card was kept, we add it into the list
            mSelectedArticlesList.add(mCompleteArticleList.get(mCurrentArticlePosition.get()));
            mSortEditionView.updateKeepCount(
                    mBrandedArticleManager.getRealSelectedArticleCount(mSelectedArticlesList));
            // Reads the style at the current position before notifyChanged increments it.
            tagArticleKept(mCompleteArticleList.get(mCurrentArticlePosition.get()).getCardStyle());
            mPartialSelectionSaved = false;
            notifyChanged();
        }

    }

    @Override
    public boolean newReaderVersionAvailable() {
        return mEdition.getReaderVersion() > 2;
    }

    @Override
    public void savePartialSelection() {
        if (!mPartialSelectionSaved) {
            mPartialSelectionSaved = true;
            // Keyed by edition date. It stores the position with the list so
            // onDisplayablePartialSelection can resume at the same card.
            mSelectionManager.setPartialSelection(mEdition.getDate(), mSelectedArticlesList,
                                                  mCurrentArticlePosition.get());
        }
    }

    @Override
    public int getCurrentPosition() {
        return mCurrentArticlePosition.get();
    }

    @Override
    public void showLoader() {
        mSortEditionView.showToolbar(false);
        mSortEditionView.displayLoading();
        mStartTime = System.currentTimeMillis();
    }

    @Override
    public void attachView(SortEditionView view) {
        mSortEditionView = view;
    }

    @Override
    public void detachView() {
        mSortEditionView = null;
    }

    @Override
    public void updateProgression(int progress) {
        if (mIsFirstProgressionUpdate) {
            // The fade-in is requested only on the first update and is given the minimum loader
            // duration.
            mSortEditionView.fadeInProgressBar(MIN_LOADER_DURATION);
        }

        if (progress > mPreviousProgress) {
            mSortEditionView.updateProgressBar(progress);
        }
        mIsFirstProgressionUpdate = false;
        mPreviousProgress = progress;
    }

    @Override
    public void finishProgression() {
        // Forces 100 regardless of mPreviousProgress.
        mSortEditionView.updateProgressBar(100);
        mSortEditionView.fadeOutProgressBar();
    }

    void onEditionFetch(Edition editionFetched) {
        // The view detached before the task finished, so the result is dropped.
        if (mSortEditionView == null) {
            return;
        }

        if (editionFetched != null) {

            // The branded article, when present, is appended as the last card.
            mCompleteArticleList = editionFetched.getArticlesList();
            mBrandedArticle = editionFetched.getBrandedArticle();
            if (mBrandedArticle != null) {
                mCompleteArticleList.add(mBrandedArticle);
            }
            // Complements are merged into mEdition before the expiry check reads it.
            mEdition.addEditionComplements(editionFetched);

            if (mEdition.hasExpired() && !mSkipExpirationDate) {
                onEditionError(ErrorType.EXPIRED_EDITION_ERROR);
            } else {
                onValidEditionToDisplay(editionFetched);
            }

        } else {
            onEditionError(ErrorType.NETWORK_ERROR);
        }

    }

    @Override
    public void setSkipExpirationDate(Boolean skipExpirationDate) {
        mSkipExpirationDate = skipExpirationDate;
    }

    void tagArticleKept(EnumCardStyle cardStyle) {
        // Each known card style bumps its own counter; any other style is only logged.
        switch (cardStyle) {
            case ENTERTAINMENT:
                mA4SUtils.incrementChoosenEntertainmentCardCounter();
                break;
            case EVENT:
                mA4SUtils.incrementChoosenEventCardCounter();
                break;
            case IDEA:
                mA4SUtils.incrementChoosenIdeaCardCounter();
                break;
            case STANDARD:
                mA4SUtils.incrementChoosenStandardCardCounter();
                break;
            default:
                Timber.e("Unknow card style %s", cardStyle.toString());
        }
    }

    void notifyChanged() {

        // Checking if the last article has been reached
        if (mCurrentArticlePosition.incrementAndGet() >= mCompleteArticleList.size()) {
            // The last article is displayed, send the stats and open the popup
            tagArticlesList();

            // The complete selection is stored before the partial one is removed. Setting the flag
            // stops savePartialSelection from writing the partial one back.
            mSelectionManager.setCompleteSelection(mEdition.getDate(), mSelectedArticlesList);
            mSelectionManager.removePartialSelection(mEdition.getDate());
            mPartialSelectionSaved = true;

            mRatingManager.addEditionSelected(mEdition.getDate());
            mSurveyManager.addEditionSelected();

            mSortEditionView.onSelectionFinished(
                mEdition,
                mBrandedArticleManager.getRealSelectedArticleCount(mSelectedArticlesList),
                ArticlesListUtils.countRestrictedSelectedArticles(mSelectedArticlesList));
        }
    }

    void dismissLoaderWithinDelay(final Runnable runnableOnUiThread) {
        // The loader stays up for the rest of MIN_LOADER_DURATION. For example, a fetch finishing
        // 500 ms after showLoader waits 1500 ms, while one finishing after 2500 ms gets 0 and is
        // posted at once.
        long remainingShownTime =
                Math.max(MIN_LOADER_DURATION - (System.currentTimeMillis() - mStartTime), 0);
        if (remainingShownTime > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view may detach during the wait, so it is checked before use.
                    if (mSortEditionView == null) {
                        return;
                    }
                    mSortEditionView.showToolbar(true);
                    // Posted as a separate message, so the given runnable runs after the toolbar
                    // has been shown.
                    new Handler().post(runnableOnUiThread);
                }
            }, remainingShownTime);
        } else {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (mSortEditionView == null) {
                        return;
                    }
                    mSortEditionView.showToolbar(true);
                    new Handler().post(runnableOnUiThread);
                }
            });
        }
    }

    void tagArticlesList() {
        // A null formatted date means no analytics actions are sent at all.
        String analiticDate =
                DateUtils.format(mContext, R.string.date_formatter_xiti, mEdition.getDate());
        if (analiticDate != null) {
            int actionResId;
            for (Article article : mCompleteArticleList) {
                // Untitled articles are skipped. Membership in the selected list decides whether
                // keep or skip is sent.
                if (article.getTitle() != null) {
                    if (mSelectedArticlesList.contains(article)) {
                        actionResId = R.string.xiti_action_sort_edition_keep;
                    } else {
                        actionResId = R.string.xiti_action_sort_edition_skip;
                    }
                    mAnalyticsManager.sendAction(
                        mContext.getString(actionResId, analiticDate, article.getTitle()),
                        article.getCmsId()
                    );
                }
            }
        }
    }

    FetchCompleteEditionTask getFetchCompleteEditionTask() {
        // Routes the result into onEditionFetch on the UI thread. Being package-private, this
        // factory can be overridden to supply another task.
        return new FetchCompleteEditionTask() {
            @Override
            protected void onPostExecute(Edition edition) {
                onEditionFetch(edition);
            }
        };
    }

    List<Article> getCompleteArticleList() {
        return mCompleteArticleList;
    }

    List<Article> getSelectedArticlesList() {
        return mSelectedArticlesList;
    }

    void onEditionError(final ErrorType errorType) {
        // Adds a minimal show time.
        dismissLoaderWithinDelay(new Runnable() {
            @Override
            public void run() {
                mSortEditionView.displayError(errorType);
            }
        });
    }

    void onNoContentToDisplay() {
        // Adds a minimal show time.
        dismissLoaderWithinDelay(new Runnable() {
            @Override
            public void run() {
                mSortEditionView.displayEmptyResult();
            }
        });
    }

    void onDisplayableSelection() {
        // Displays articles to sort.
        dismissLoaderWithinDelay(new Runnable() {
            @Override
            public void run() {
                mSortEditionView.displayArticles(mCompleteArticleList, null);
            }
        });
    }

    void onDisplayablePartialSelection() {
        // retrieves the partial selection and display with a delay.
        mCurrentArticlePosition.set(mSelectionManager.getPartialPosition(mEdition.getDate()));
        mSelectedArticlesList.addAll(
            mSelectionManager.getPartialSelection(
                mEdition.getDate(),
                mCompleteArticleList,
                mBrandedArticle));
        mSortEditionView.updateKeepCount(mBrandedArticleManager.getRealSelectedArticleCount(
                mSelectedArticlesList));

        // Display partial selection with a delay.
        dismissLoaderWithinDelay(new Runnable() {
            @Override
            public void run() {
                // The view gets the full article list plus the saved selection for this date to
                // show its resumed state.
                mSortEditionView.displayArticles(
                    mCompleteArticleList,
                    mSelectionManager.getPartialSelection(
                        mEdition.getDate()));
            }
        });
    }

    void onValidEditionToDisplay(Edition editionFetched) {
        // An edition with no content shows the empty state without checking for a partial
        // selection.
        if (editionFetched.hasContentToDisplay()) {
            if (mSelectionManager.hasPartialSelection(mEdition.getDate())) {
                onDisplayablePartialSelection();
            } else {
                onDisplayableSelection();
            }
        } else {
            onNoContentToDisplay();
        }
    }

}
