/*
 * Holds the edition screen's state in UiStateFlow holders and reacts to the user-info service and
 * the configuration manager through two listeners. Those listeners are registered in the
 * constructor and removed in onCleared. Coroutines run in a context made from the debug service's
 * context plus a job that onCleared cancels, so anything launched with coroutineContext ends with
 * the view model. setEdition turns a selected edition into one of two navigation states, and
 * refreshEdition starts a reload through the edition cache.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import com.torralio.morning.refonte.configuration.model.Configuration;
import com.torralio.morning.refonte.edition.model.Edition;

import fr.torralio.configuration.ConfManager;

import kotlin.coroutines.CoroutineContext;

public final class EditionViewModel extends ViewModel {
    public final Cache featureFlags;
    public final ConfManager configManager;
    public final UserInfoService appStore;
    public final EditionListener appStoreListener;
    public final Storage eventLogger;
    public boolean isRefreshing;
    public final UiStateFlow mutableEdition;
    /**
     * The same instance as mutableEdition, exposed under a second name.
     */
    public final UiStateFlow edition;
    public final EditionDownloader preferencesStore;
    public final UiStateFlow mutableEditionState;
    /**
     * Aliases mutableEditionState; setEdition posts OpenEdition or OpenEditionInReader to it.
     */
    public final UiStateFlow editionState;
    public final EditionSelectionManager tracker;
    public final EditionCache downloadRepository;
    public final EditionListener configListener;
    public final EditionNavigator editionRepository;
    public final SubscriptionManager subscriptionManager;
    public final ConnectivityChecker connectivityChecker;
    public boolean hasLaunched;
    public final AnalyticsTracker analytics;
    public final CoroutineContext coroutineContext;
    /**
     * Joined into coroutineContext, and cancelled in onCleared.
     */
    public final SupervisorJob job;

    /**
     * Runs the callback at once only when a cached edition exists and this is the first counted
     * request. For example, the first call moves requestCount from 0 to 1 and runs the callback,
     * while a second call reaches 2 and does not. Every call then launches the suspend task and
     * registers the callback with the repository.
     */
    public final void refreshEdition() {
        RefreshCallback callback = new RefreshCallback(16, this);
        EditionCache repository = this.downloadRepository;
        if (repository.cachedEdition != null && repository.requestCount.incrementAndGet() == 1) {
            callback.run();
        }
        DispatcherHandle primaryDispatcher = DispatcherDefaults.primary;
        Coroutines.launch(HostnameNormalizer.create(DispatcherPool.shared), null, null, new SuspendTask(repository, callback, null, 5), 3);
        repository.register(callback);
    }


    public EditionViewModel(UserInfoService appStore, ConnectivityChecker connectivityChecker, ConfManager<Configuration> configManager, EditionNavigator editionRepository, EditionCache downloadRepository, EditionDownloader preferencesStore, Storage eventLogger, AnalyticsTracker analytics, Cache featureFlags, SubscriptionManager subscriptionManager, EditionSelectionManager tracker, DebugService debugService) {
        super();
        // getClass() on each argument throws NullPointerException for a null dependency before any
        // field is assigned.
        appStore.getClass();
        connectivityChecker.getClass();
        configManager.getClass();
        editionRepository.getClass();
        downloadRepository.getClass();
        preferencesStore.getClass();
        eventLogger.getClass();
        analytics.getClass();
        featureFlags.getClass();
        subscriptionManager.getClass();
        tracker.getClass();
        debugService.getClass();

        this.appStore = appStore;
        this.connectivityChecker = connectivityChecker;
        this.configManager = configManager;
        this.editionRepository = editionRepository;
        this.downloadRepository = downloadRepository;
        this.preferencesStore = preferencesStore;
        this.eventLogger = eventLogger;
        this.analytics = analytics;
        this.featureFlags = featureFlags;
        this.subscriptionManager = subscriptionManager;
        this.tracker = tracker;

        this.job = IdEquality.supervisorJob();
        // Coroutines launched with this context are tied to job, so cancelling job in onCleared
        // reaches them.
        this.coroutineContext = debugService.context.plus(this.job);

        this.mutableEdition = new UiStateFlow();
        this.edition = this.mutableEdition;
        this.mutableEditionState = new UiStateFlow();
        this.editionState = this.mutableEditionState;
        this.appStoreListener = new EditionListener(this, 0);
        this.configListener = new EditionListener(this, 1);

        // Launched before the listeners are added, on the view model's own scope, with the
        // combined context.
        Coroutines.launch(CoroutineScopes.scopeOf(this), this.coroutineContext, null, new reportWelcomeScreenImpression(this, null, 10), 2);
        ((UserInfoServiceImpl) appStore).getListeners().add(this.appStoreListener);
        this.configManager.listeners.add(this.configListener);
    }

    @Override
    public final void onCleared() {
        // Cancels the job first, then removes exactly the two listener instances added in the
        // constructor, so neither service keeps a reference to this view model.
        this.job.cancel(null);
        this.configManager.listeners.remove(this.configListener);
        UserInfoServiceImpl userInfoServiceImpl = (UserInfoServiceImpl) this.appStore;
        userInfoServiceImpl.getClass();
        EditionListener appStoreListener = this.appStoreListener;
        appStoreListener.getClass();
        userInfoServiceImpl.getListeners().remove(appStoreListener);
    }

    /**
     * A null edition or a null date posts OpenEditionInReader. Only an edition whose date is in
     * the feature-flag cache's store posts OpenEdition; for example, a date that is absent from
     * the store goes to the reader.
     */
    public final void setEdition(Edition edition) {
        String date;
        if (edition != null) {
            date = edition.getDate();
        } else {
            date = null;
        }
        UiStateFlow uiStateHolder = this.mutableEditionState;
        if (date != null) {
            Cache cache = this.featureFlags;
            cache.getClass();
            if (cache.store.contains(date)) {
                uiStateHolder.post(new OpenEdition(edition));
                return;
            }
        }
        uiStateHolder.post(new OpenEditionInReader(edition));
    }
}
