package unnamed;

import com.torralio.morning.selection.manager.SelectionManager;
import android.os.AsyncTask;

import androidx.lifecycle.ViewModel;

import com.squareup.moshi.Moshi;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.refonte.configuration.model.Configuration;
import com.torralio.morning.refonte.configuration.model.other.SubscriptionConfiguration;
import com.torralio.morning.refonte.configuration.model.other.SubscriptionSelection;
import com.torralio.morning.refonte.edition.model.Edition;
import com.torralio.morning.selection.model.PartialSelection;
import com.torralio.morning.transversal.manager.PreferencesManager;
import com.torralio.morning.transversal.manager.RatingManager;
import com.torralio.morning.transversal.manager.SurveyManager;

import fr.torralio.configuration.ConfManager;
import fr.torralio.foundation.analytics.source.AnalyticsSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Drives one edition's article selection. position is both the number of articles handled so
 * far and the index of the next article in allArticles.
 */
public final class EditionViewModel2 extends ViewModel {
    public final EditionFileManager editionStorage;
    public final SelectionManager cacheRepository;
    public final EditionRepository sessionStore;
    public final RatingManager readEditions;
    public final SurveyManager lastSeenTracker;
    public final UserInfoService subscriptionProvider;
    public final ConfManager configManager;
    public final PreferencesManager launchCounter;
    public final AnalyticsTracker eventTracker;
    public final Edition edition;
    public final boolean forceRefresh;
    public final Moshi gson;
    public final UiStateFlow stateLiveData;
    public final UiStateFlow articleCountLiveData;
    public final UiStateFlow hasArticlesLiveData;
    public final UiStateFlow pendingLoads;
    public int pendingCount;
    public final AtomicInteger position;
    public final ArrayList selectedArticles;
    public Article currentArticle;
    public final ArrayList allArticles;
    public boolean decisionPending;
    public boolean pending;
    public EditionLoadTask loadTask;

    public EditionViewModel2(EditionFileManager editionStorage, SelectionManager cacheRepository, EditionRepository sessionStore,
                          RatingManager readEditions, SurveyManager lastSeenTracker, UserInfoService subscriptionProvider,
                          ConfManager<Configuration> configManager, PreferencesManager launchCounter, AnalyticsTracker eventTracker, Edition edition, boolean forceRefresh,
                          Moshi gson) {
        this.editionStorage = editionStorage;
        this.cacheRepository = cacheRepository;
        this.sessionStore = sessionStore;
        this.readEditions = readEditions;
        this.lastSeenTracker = lastSeenTracker;
        this.subscriptionProvider = subscriptionProvider;
        this.configManager = configManager;
        this.launchCounter = launchCounter;
        this.eventTracker = eventTracker;
        this.edition = edition;
        this.forceRefresh = forceRefresh;
        this.gson = gson;
        this.stateLiveData = new UiStateFlow();
        this.articleCountLiveData = new UiStateFlow();
        this.hasArticlesLiveData = new UiStateFlow();
        this.pendingLoads = new UiStateFlow();
        this.position = new AtomicInteger();
        this.selectedArticles = new ArrayList();
        this.allArticles = new ArrayList();
        this.pending = true;
        // Only downloaded editions are parsed. Editions needing a reader version above 2 show
        // UpdateRequired and are never loaded.
        if (editionStorage.isDownloaded(edition)) {
            int minReaderVersion = edition.getReaderVersion();
            if (minReaderVersion > 2) {
                this.stateLiveData.setValue(UpdateRequired.INSTANCE);
            } else {
                this.loadEdition(edition);
            }
        } else {
            this.stateLiveData.setValue(new ErrorState(ErrorType.FETCH_EDITION));
        }
    }

    public final void loadEdition(Edition editionObj) {
        // Resets progress and selection before the new task starts, so a reload never mixes in
        // articles from an earlier pass.
        this.position.set(0);
        this.selectedArticles.clear();
        this.stateLiveData.setValue(SelectionLoading.INSTANCE);
        this.loadTask = new EditionLoadTask(this, this.gson);
        File file = new File(this.editionStorage.getEditionFile(editionObj), "edition.v2.json");
        EditionLoadTask editionLoadTaskObj = this.loadTask;
        if (editionLoadTaskObj != null) {
            // The parse runs on the shared AsyncTask pool, not on the calling thread.
            editionLoadTaskObj.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new File[]{file});
        }

    }

    /**
     * Called with the parsed edition.v2.json (null when it could not be read): the cards start
     * again where a partial selection of this edition stopped.
     */
    public final void onEditionLoaded(Edition loaded) {
        if (loaded == null) {
            this.stateLiveData.setValue(new ErrorState(ErrorType.FETCH_EDITION));
            return;
        }
        this.allArticles.clear();
        if (loaded.getArticlesList() != null) {
            this.allArticles.addAll(loaded.getArticlesList());
        }
        if (this.allArticles.isEmpty()) {
            this.stateLiveData.setValue(EmptyArticles.INSTANCE);
            return;
        }
        String date = this.edition.getDate();
        PartialSelection partial = date != null ? this.cacheRepository.getPartialSelection(date) : null;
        if (partial != null) {
            this.position.set(partial.currentIndex);
            this.selectedArticles.addAll(this.cacheRepository.getPartialSelection(date, this.allArticles, null));
        }
        this.stateLiveData.setValue(new SelectionLoaded(this.allArticles));
        this.refreshSelection();
    }

    /**
     * Called once per handled article. The last call persists and reports the full selection; each
     * earlier call only saves a partial one.
     */
    public final void skipArticle(AnalyticsSource sourceObj) {
        // incrementAndGet counts this call. With 3 articles, calls one and two save partially and
        // call three completes. If allArticles is empty, the first call completes.
        if (this.position.incrementAndGet() >= this.allArticles.size()) {
            for (Object item : this.allArticles) {
                Article articleObj = (Article) item;
                // Articles without a title get no event. Selected ones are tracked with 1 and
                // skipped ones with 0.
                boolean analyticsEvent = articleObj.getTitle() != null;
                if (analyticsEvent) {
                    if (this.selectedArticles.contains(articleObj)) {
                        SelectionAnalyticsEvent selectionObj = new SelectionAnalyticsEvent(this.edition.parseDate(), articleObj, 1, false);
                        this.eventTracker.track(selectionObj, null);
                    } else {
                        SelectionAnalyticsEvent selectionObj = new SelectionAnalyticsEvent(this.edition.parseDate(), articleObj, 0, false);
                        this.eventTracker.track(selectionObj, null);

                    }
                }
            }

            String date = this.edition.getDate();
            // A null date skips all persistence, but decisionPending is still set to true below.
            if (date != null) {
                this.cacheRepository.setCompleteSelection(date, this.selectedArticles);
                this.cacheRepository.removePartialSelection(date);
                // Each date is stored once, so reopening the same edition adds no duplicate.
                this.readEditions.addEditionSelected(date);
            }

            this.decisionPending = true;

            // Count down every stored survey counter; a counter reaching zero is removed
            this.lastSeenTracker.addEditionSelected();
            int selectedCount = this.selectedArticles.size();
            int target = 0;
            for (Object article : this.selectedArticles) {
                if (((Article) article).isRestricted()) {
                    target++;
                }
            }
            // target counts the selected articles that are restricted. The prompt below needs
            // at least one.
            PreferencesManager result = this.launchCounter;
            // The selection count goes up by one for every completed selection.
            result.incrementSelectionFinishedCount();
            boolean isSellerFlag = this.subscriptionProvider.getUserInfo().isSubscriber();
            SubscriptionConfiguration subConfig = ((Configuration) this.configManager.getConf()).subscription;
            SubscriptionSelection subscriptionSelection = subConfig != null ? subConfig.getSelection() : null;
            boolean hasRestricted = target > 0;
            boolean promptDue = true;
            // The subscription prompt is due on the second selection, then on every seventh one
            if (result.getSelectionFinishedCount() != 2) {
                if (result.getSelectionFinishedCount() > 2) {
                    // The stored count is read again here. Counts 7, 14 and 21 prompt, while
                    // counts 3 to 6 and 8 to 13 do not.
                    if (result.getSelectionFinishedCount() % 7 != 0) {
                        promptDue = false;
                    }
                } else {
                    promptDue = false;
                }
            }
            UiStateFlow stateFlow = this.stateLiveData;
            // The prompt needs all four conditions: a non-subscriber, a restricted article, a due
            // count and a configured subscriptionSelection. Otherwise the edition opens.
            if (isSellerFlag || !hasRestricted || !promptDue || subscriptionSelection == null) {
                stateFlow.setValue(new SelectionReady(this.edition));
            } else {
                PageViewEvent promptEvent = new PageViewEvent(this.edition.parseDate(), 0);
                this.eventTracker.track(promptEvent, sourceObj);
                stateFlow.setValue(new SubscriptionState(subscriptionSelection));
            }

            // The selected count is tracked whichever state was posted.
            EventParams articlecountlivedata = new EventParams(2, this.edition.parseDate(), selectedCount);
            this.eventTracker.track(articlecountlivedata, sourceObj);

        } else {
            this.saveSelection();
        }

    }

    /**
     * Adds the article at the current index. Once every article has been handled, further calls do
     * nothing.
     */
    public final void keepArticle(AnalyticsSource sourceObj) {
        AtomicInteger index = this.position;
        ArrayList allArticles = this.allArticles;
        int allArticlesSize = allArticles.size();

        if (index.get() < allArticlesSize) {
            // Reads at the current index before skipArticle increments it, so each article is
            // taken exactly once.
            this.selectedArticles.add(allArticles.get(index.get()));
            // Must be cleared before skipArticle, whose partial path calls saveSelection, and
            // that returns early while decisionPending is true.
            this.decisionPending = false;
            this.skipArticle(sourceObj);
            this.refreshSelection();
        }
    }

    /**
     * Puts the last decided article back (the undo button): a kept article leaves the selection,
     * and the position steps back either way, because a skipped card also advanced it.
     */
    public final void undo(Article article, AnalyticsSource sourceObj) {
        if (article != null) {
            this.eventTracker.track(new SelectionAnalyticsEvent(this.edition.parseDate(), article, 6, false), sourceObj);
            // The article is kept
            this.selectedArticles.remove(article);
        }
        this.position.decrementAndGet();
        this.decisionPending = false;
        this.saveSelection();
        this.refreshSelection();
    }

    public final void saveSelection() {
        String date = this.edition.getDate();
        // Skips writing when nothing has changed since the last save. A null date never writes.
        if (!this.decisionPending) {
            if (date != null) {
                this.decisionPending = true;
                // Stores the ids together with position, so the partial selection records how
                // far the user got.
                this.cacheRepository.setPartialSelection(date, this.selectedArticles, this.position.get());
            }
        }
    }

    public final void refreshSelection() {
        this.postArticleCount();
        this.postLoadingState();
    }

    public final void sendArticleEvent(Article article, AnalyticsSource sourceObj) {
        if (article != null) {
            SelectionAnalyticsEvent markAsReadEventObj = new SelectionAnalyticsEvent(this.edition.parseDate(), article, 3);
            this.eventTracker.track(markAsReadEventObj, sourceObj);
        }
    }

    public final void postArticleCount() {
        int countSelected = this.selectedArticles.size();
        UiStateFlow articleCountLiveData = this.hasArticlesLiveData;
        // A count of zero posts a plain SelectionCount, which leaves its button disabled.
        if (countSelected > 0) {
            articleCountLiveData.setValue(new NonEmptySelectionCount(Objects.requireNonNull(String.valueOf(countSelected))));
        } else {
            articleCountLiveData.setValue(new SelectionCount("0"));
        }
    }

    public final void postLoadingState() {
        int pendingLoadsValue = this.position.get();
        // Unavailable while position is 0, which is its value right after loadEdition.
        if (pendingLoadsValue > 0) {
            this.pendingLoads.setValue(UndoAvailable.INSTANCE);
        } else {
            this.pendingLoads.setValue(UndoUnavailable.INSTANCE);
        }
    }

}
