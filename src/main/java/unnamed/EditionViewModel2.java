/*
 * Backs a screen that walks through an edition's articles one by one and records which ones the
 * user keeps. The constructor either posts an unavailable or too-new state, or starts an
 * EditionLoadTask that parses edition.v2.json off the main thread. pendingLoads then acts as a
 * cursor into allArticles, and selectedArticles collects the kept articles. loadNextArticle keeps
 * the article under the cursor and calls finishLoading, which advances the cursor. Before the end,
 * finishLoading saves only a partial selection through saveSelection. At the end it writes the
 * full selection, sends analytics and posts either a loaded state or a subscription prompt to
 * stateLiveData.
 */
package unnamed;

import android.os.AsyncTask;

import com.google.gson.JsonParseException;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.refonte.configuration.model.Configuration;
import com.torralio.morning.refonte.configuration.model.other.SubscriptionConfiguration;
import com.torralio.morning.refonte.configuration.model.other.SubscriptionSelection;
import com.torralio.morning.refonte.edition.model.Edition;
import com.torralio.morning.selection.model.PartialSelection;
import com.torralio.morning.transversal.manager.RatingManager;
import com.torralio.morning.transversal.manager.SurveyManager;

import fr.torralio.configuration.ConfManager;
import fr.torralio.foundation.analytics.source.AnalyticsSource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class EditionViewModel2 extends androidx.lifecycle.ViewModel {
    public final EditionFileManager editionStorage;
    public final Cache cacheRepository;
    public final ReadingPreferences articleCounter;
    public final EditionCache sessionStore;
    public final DownloadCache downloadCache;
    public final RatingManager readEditions;
    public final SurveyManager lastSeenTracker;
    public final UserInfoService subscriptionProvider;
    public final ConfManager configManager;
    public final EditionNavigator lifecycleDispatcher;
    public final EncryptedVisitTracker launchCounter;
    public final AnalyticsTracker eventTracker;
    public final Edition edition;
    public final boolean forceRefresh;
    public final com.squareup.moshi.Moshi gson;
    public final AppResources executor;
    public final UiStateFlow initialState;
    public final UiStateFlow stateLiveData;
    public final UiStateFlow articleCountLiveData;
    public final UiStateFlow hasArticlesLiveData;
    public int pendingCount;
    /**
     * Index of the next undecided article in allArticles; loadEdition resets it to 0 and each
     * finishLoading call adds one, so it also equals the number of articles already decided.
     */
    public final AtomicInteger pendingLoads;
    /**
     * Articles the user kept, in the order loadNextArticle added them; this list is what gets
     * persisted as the edition's selection.
     */
    public final ArrayList selectedArticles;
    public Article currentArticle;
    public final ArrayList allArticles;
    /**
     * True once the current progress has been persisted; saveSelection does nothing while it is
     * set, and loadNextArticle clears it.
     */
    public boolean saved;
    public boolean pending;
    /**
     * Running parse task, held so onCleared can cancel it.
     */
    public EditionLoadTask loadTask;
    /**
     * The same instance is added to lifecycleDispatcher in the constructor and removed in
     * onCleared, so the removal matches the registration.
     */
    public final EditionListener editionListener;

    public EditionViewModel2(EditionFileManager editionStorage, Cache cacheRepository, ReadingPreferences articleCounter, EditionCache sessionStore, DownloadCache downloadCache,
                          RatingManager readEditions, SurveyManager lastSeenTracker, UserInfoService subscriptionProvider,
                         ConfManager<Configuration> configManager, EditionNavigator lifecycleDispatcher, EncryptedVisitTracker launchCounter,
                          AnalyticsTracker eventTracker, Edition edition, boolean forceRefresh,
                          com.squareup.moshi.Moshi gson, AppResources executor) {
        this.editionStorage = editionStorage;
        this.cacheRepository = cacheRepository;
        this.articleCounter = articleCounter;
        this.sessionStore = sessionStore;
        this.downloadCache = downloadCache;
        this.readEditions = readEditions;
        this.lastSeenTracker = lastSeenTracker;
        this.subscriptionProvider = subscriptionProvider;
        this.configManager = configManager;
        this.lifecycleDispatcher = lifecycleDispatcher;
        this.launchCounter = launchCounter;
        this.eventTracker = eventTracker;
        this.edition = edition;
        this.forceRefresh = forceRefresh;
        this.gson = gson;
        this.executor = executor;
        this.initialState = new UiStateFlow();
        this.stateLiveData = new UiStateFlow();
        this.articleCountLiveData = new UiStateFlow();
        this.hasArticlesLiveData = new UiStateFlow();
        this.pendingLoads = new AtomicInteger();
        this.selectedArticles = new ArrayList();
        this.allArticles = new ArrayList();
        this.pending = true;
        this.editionListener = new EditionListener(18, this);
        // Only a downloaded edition is parsed; a reader version above 2 posts LargeEdition
        // instead, so version 3 never reaches loadEdition.
        if (editionStorage.isDownloaded(edition)) {
            int minReaderVersion = edition.getReaderVersion();
            if (minReaderVersion > 2) {
                this.stateLiveData.setValue(LargeEdition.INSTANCE);
            } else {
                this.loadEdition(edition);
            }
        } else {
            this.stateLiveData.setValue(EditionUnavailable.INSTANCE);
            System.currentTimeMillis();
        }
        lifecycleDispatcher.listeners.add(this.editionListener);
    }


    @Override
    public final void onCleared() {
        // Unregistering stops dispatcher callbacks into this cleared model, and cancel(true) may
        // interrupt a parse that is still running.
        this.lifecycleDispatcher.listeners.remove(this.editionListener);
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
            this.loadTask = null;
        }
    }

    public final void loadEdition(Edition editionObj) {
        // Starts a fresh pass with the cursor on the first article and no kept articles;
        // allArticles itself is left as is.
        this.pendingLoads.set(0);
        this.selectedArticles.clear();
        DelegatingHandler editionListener = new DelegatingHandler(11, this);
        this.loadTask = new EditionLoadTask(editionListener, this.executor, this.gson);
        File file = new File(this.editionStorage.getEditionFile(editionObj), "edition.v2.json");
        EditionLoadTask editionLoadTaskObj = this.loadTask;
        if (editionLoadTaskObj != null) {
            // THREAD_POOL_EXECUTOR lets this parse run in parallel with other AsyncTasks instead
            // of waiting on the serial default executor.
            editionLoadTaskObj.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new File[]{file});
        }

    }

    public final void finishLoading(AnalyticsSource sourceObj) {
        // incrementAndGet moves the cursor past the article just decided. With 5 articles, a move
        // from 4 to 5 takes this branch, while 3 to 4 falls through to saveSelection. An empty
        // list takes this branch on the first call.
        if (this.pendingLoads.incrementAndGet() >= this.allArticles.size()) {
            for (Object item : this.allArticles) {
                Article articleObj = (Article) item;
                // Untitled articles get no selection event; titled ones get 1 when kept and 0 when
                // skipped.
                boolean analyticsEvent = articleObj.getTitle() != null;
                if (analyticsEvent) {
                    if (this.selectedArticles.contains(articleObj)) {
                        SelectionAnalyticsEvent selectionObj = new SelectionAnalyticsEvent(this.edition.parseDate(), articleObj, 1, false);
                        ((AnalyticsTrackerImpl) this.eventTracker).track(selectionObj, null);
                    } else {
                        SelectionAnalyticsEvent selectionObj = new SelectionAnalyticsEvent(this.edition.parseDate(), articleObj, 0, false);
                        ((AnalyticsTrackerImpl) this.eventTracker).track(selectionObj, null);

                    }
                }
            }

            String date = this.edition.getDate();
            // Without a date there is no key to store under, so the complete selection is not
            // persisted, though saved is still set below.
            if (date != null) {
                Cache repositoryObj = this.cacheRepository;
                SelectionStore selectionStore = repositoryObj.preferenceEditor;
                DefaultStorageService selectionPrefs = selectionStore.prefs;
                // SelectionStore receives the article IDs under the date key and the front IDs
                // under the date plus -frontIds key, then the article list and the in-memory
                // entry; markEdition is then called on the partial store for the same date.
                PreferencesWriter.write(selectionPrefs, selectionStore.keyFor(date), selectionStore.articleIds(this.selectedArticles));
                PreferencesWriter.write(selectionPrefs, selectionStore.keyFor(date.concat("-frontIds")), selectionStore.frontIds(this.selectedArticles));
                selectionStore.storeArticles(date, this.selectedArticles);
                selectionStore.memoryCache.put(date, this.selectedArticles);
                repositoryObj.articleCache.markEdition(date);
                RatingManager repository = this.readEditions;
                // Each date is added only once, so finishing the same edition again does not grow
                // the persisted list.
                if (!repository.dates.contains(date)) {
                    repository.dates.add(date);
                    PreferencesWriter.write(repository.prefs, repository.key, repository.dates);
                }

            }

            this.saved = true;

            // Count down every stored survey counter; a counter reaching zero is removed
            DefaultStorageService keyvaluestore = this.lastSeenTracker.prefs;
            String key = this.lastSeenTracker.key;
            DefaultStorageService store = keyvaluestore;
            HashSet collection = (HashSet) store.get(key, new HashSet(), TypeResolver.factory.classOf(HashSet.class));
            boolean promptDue = true;
            if (collection != null) {
                Iterator iterator = collection.iterator();
                while (iterator.hasNext()) {
                    String str = SurveyManager.keyFor((String) iterator.next(), this.lastSeenTracker.prefix);
                    // A missing entry reads as -1 and becomes -2, so it is rewritten rather than
                    // removed; a stored 3 is rewritten as 2, and a stored 1 reaches 0 and is
                    // dropped from both the set and the preferences.
                    Integer storedValue = (Integer) store.get(str, -1, TypeResolver.factory.classOf(Integer.class));
                    int remaining;
                    if (storedValue != null) {
                        remaining = storedValue;
                    } else {
                        remaining = -1;
                    }
                    if (--remaining == 0) {
                        iterator.remove();
                        store.remove(str);
                        continue;
                    }
                    PreferencesWriter.write(keyvaluestore, str, remaining);
                }
                // The set is written back after the loop so that removed IDs no longer appear in
                // it.
                PreferencesWriter.write(keyvaluestore, key, collection);
            }
            int selectedCount = ReadingPreferences.countSelected(this.selectedArticles);
            ArrayList counter = this.selectedArticles;
            int target;
            // Counts kept articles flagged restricted, so 4 kept articles with 1 restricted give
            // target 1; the prompt is only possible when this is above zero.
            if (counter != null) {
                ArrayList destination1 = new ArrayList();
                for (Object article : counter) {
                    if (((Article) article).isRestricted()) {
                        destination1.add(article);
                    }
                }
                target = destination1.size();
            } else {
                target = 0;
            }
            EncryptedVisitTracker result = this.launchCounter;
            DefaultStorageService prefs = result.prefs;
            String selectionCountKey = result.selectionCountKey;
            // The persisted selection counter goes up by one on each finished pass, before the
            // prompt check below reads it.
            Integer storedCount = (Integer) prefs.get(selectionCountKey, 0, TypeResolver.factory.classOf(Integer.class));
            int currentCount = storedCount != null ? storedCount : 0;
            int newCount = currentCount + 1;
            PreferencesWriter.write(prefs, selectionCountKey, newCount);
            boolean isSellerFlag = this.subscriptionProvider.getUserInfo().isSubscriber();
            SubscriptionConfiguration subConfig = ((Configuration) this.configManager.getConf()).subscription;
            SubscriptionSelection subscriptionSelection = subConfig != null ? subConfig.getSelection() : null;
            boolean hasRestricted = target > 0;
            // The subscription prompt is due on the second selection, then on every seventh one
            if (result.getCount() != 2) {
                if (result.getCount() > 2) {
                    Integer count = (Integer) prefs.get(selectionCountKey, 0, TypeResolver.factory.classOf(Integer.class));
                    // Past the second pass, only a multiple of 7 keeps the prompt due: a stored 14
                    // keeps it, a stored 15 clears it.
                    if ((count != null ? count : 0) % 7 != 0) {
                        promptDue = false;
                    }
                } else {
                    promptDue = false;
                }
            }
            UiStateFlow stateFlow = this.stateLiveData;
            // A subscriber, no restricted article kept, a prompt that is not due or no selection
            // in the configuration each lead straight to EditionLoaded; only when all four checks
            // allow it is a page view tracked and SubscriptionState posted.
            if (isSellerFlag || !hasRestricted || !promptDue || subscriptionSelection == null) {
                stateFlow.setValue(new EditionLoaded(this.edition));
            } else {
                PageViewEvent promptEvent = new PageViewEvent(this.edition.parseDate(), 0);
                ((AnalyticsTrackerImpl) this.eventTracker).track(promptEvent, sourceObj);
                stateFlow.setValue(new SubscriptionState(subscriptionSelection));
            }

            // The kept-article count is tracked after the state is posted, whichever state that
            // was.
            EventParams articlecountlivedata = new EventParams(2, this.edition.parseDate(), selectedCount);
            ((AnalyticsTrackerImpl) this.eventTracker).track(articlecountlivedata, sourceObj);

        } else {
            // The pass is not finished yet, so only the progress so far is persisted, as a partial
            // selection.
            this.saveSelection();
        }

    }

    /**
     * Keeps the article under the cursor and then lets finishLoading move past it; once the cursor
     * is at or past the end, a call does nothing.
     */
    public final void loadNextArticle(AnalyticsSource sourceObj) {
        AtomicInteger index = this.pendingLoads;
        int pendingLoads = index.get();
        ArrayList allArticles = this.allArticles;
        int allArticlesSize = allArticles.size();

        if (pendingLoads < allArticlesSize) {
            int adjustedIndex = index.get();
            this.selectedArticles.add(allArticles.get(adjustedIndex));
            // Without clearing saved, the saveSelection call inside finishLoading would skip
            // writing this newly kept article.
            this.saved = false;
            this.finishLoading(sourceObj);
            // Both refreshes run after finishLoading has moved the cursor, so they reflect the new
            // position.
            this.postArticleCount();
            this.postLoadingState();
        }
    }

    public final void saveSelection() {
        String date = this.edition.getDate();
        // Writes happen once per change: this sets saved and only loadNextArticle clears it. A
        // missing date skips the write and leaves saved unchanged.
        if (!this.saved) {
            if (date != null) {
                this.saved = true;
                int intValue = this.pendingLoads.get();
                PartialSelectionStore repository = this.cacheRepository.articleCache;
                com.squareup.moshi.Moshi mapper = repository.jsonMapper;
                DefaultStorageService prefs = repository.prefs;
                String selectionKey = repository.keyFor(date);
                // Each PartialSelection stores the kept IDs together with the current cursor, for
                // example 2 IDs with cursor 4.
                PartialSelection selection = new PartialSelection(repository.articleIds(this.selectedArticles), intValue);
                String frontIdsJson = null;
                String selectionJson;
                try {
                    selectionJson = mapper.adapter(PartialSelection.class).toJson(selection);
                } catch (JsonParseException e) {
                    Logger.logError(new Object[0]);
                    selectionJson = null;
                }
                PreferencesWriter.write(prefs, selectionKey, selectionJson);
                String frontIdsKey = repository.keyFor(date.concat("-frontIds"));
                PartialSelection frontIdsSelection = new PartialSelection(repository.frontIds(this.selectedArticles), intValue);
                try {
                    frontIdsJson = mapper.adapter(PartialSelection.class).toJson(frontIdsSelection);
                } catch (JsonParseException e) {
                    Logger.logError(new Object[0]);
                }
                PreferencesWriter.write(prefs, frontIdsKey, frontIdsJson);
                // The in-memory cache is updated only after both preference writes.
                repository.memoryCache.put(date, this.selectedArticles);
            }
        }
    }

    /**
     * Tracks a type-3 selection event for the given article; a null article sends nothing.
     */
    public final void sendArticleEvent(Article article, AnalyticsSource sourceObj) {
        if (article != null) {
            SelectionAnalyticsEvent markAsReadEventObj = new SelectionAnalyticsEvent(this.edition.parseDate(), article, 3);
            ((AnalyticsTrackerImpl) this.eventTracker).track(markAsReadEventObj, sourceObj);
        }
    }

    public final void postArticleCount() {
        int countSelected = ReadingPreferences.countSelected(this.selectedArticles);
        UiStateFlow articleCountLiveData = this.articleCountLiveData;
        // A count of 3 posts the text "3", while zero posts NoArticleCount instead of a "0" label.
        if (countSelected > 0) {
            articleCountLiveData.setValue(new ArticleCountText(Objects.requireNonNull(String.valueOf(countSelected))));
        } else {
            articleCountLiveData.setValue(NoArticleCount.INSTANCE);
        }
    }

    public final void postLoadingState() {
        // Visibility follows the cursor, not the load task: LoadingVisible once at least one
        // article has been decided, LoadingHidden at the start of a pass.
        int pendingLoadsValue = this.pendingLoads.get();
        if (pendingLoadsValue > 0) {
            this.hasArticlesLiveData.setValue(LoadingVisible.INSTANCE);
        } else {
            this.hasArticlesLiveData.setValue(LoadingHidden.INSTANCE);
        }
    }

}
