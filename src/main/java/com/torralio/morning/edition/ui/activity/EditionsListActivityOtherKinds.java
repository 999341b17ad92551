/*
 * Fills the fields of an editions list screen after the superclass has run its own injection. A
 * DaggerEditionsComponent is built over the application component and a new EditionsModule. Its
 * appComponent is then read back as an AppComponentImpl and serves every plain lookup. Most fields
 * take an app-level object directly, while the two presenter fields come from the editions
 * component. BusEventPoster, AnalyticsHelper, EditionsRefresher and ResourcesHelper are built here
 * from app-level parts.
 */
package com.torralio.morning.edition.ui.activity;

/**
 * EditionsListActivity's injection of another generation of the app (a hand-written component over
 * unnamed.AppComponentImpl). The built EditionsListActivity is injected by the classic
 * DaggerEditionsComponent (injectGraph); this copy is kept out of the build.
 */
abstract class EditionsListActivityOtherKinds extends EditionsListActivity {

    /**
     * Builds a new component on each call and fills every field by hand from the app component.
     * Each lookup goes through Preconditions.checkNotNull, because these component methods are
     * declared non-null.
     */
    @Override public void injectDependencies() {
        // Runs first, so for every field it also sets, the assignments below are the values that
        // remain.
        super.injectDependencies();
        EditionsComponent.Builder builder = DaggerEditionsComponent.builder();
        // Read from the application's static field, so the application must have set it before
        // this screen injects.
        AppComponent appComponent = MorningApplication.appComponent;
        // The cast holds only while builder() returns this concrete builder; any other type throws
        // a ClassCastException here.
        DaggerEditionsComponent.Builder componentBuilder = (DaggerEditionsComponent.Builder) builder;
        componentBuilder.appComponent(appComponent);
        // The module is set directly on the builder field, not through a builder method.
        EditionsModule module = new EditionsModule();
        componentBuilder.editionsModule = module;
        DaggerEditionsComponent component = (DaggerEditionsComponent) componentBuilder.build();
        // Reading the field back and casting it lets the lookups below call the concrete app
        // component directly; a different implementation would throw a ClassCastException.
        AppComponentImpl dependencies = (AppComponentImpl) component.appComponent;

        // The same dependency is fetched again for each field that holds it. The editions manager,
        // event bus, analytics manager, article repository, context and user session are each
        // looked up several times.
        EditionsManager baseEditionsManager = dependencies.getEditionsManager();
        // A null result fails this check, so the injection stops before any later field is filled.
        Preconditions.checkNotNull(baseEditionsManager, "Cannot return null from a non-@Nullable component method");
        this.editionsManager = baseEditionsManager;
        LmmRetrofitService retrofitService = dependencies.getRetrofitService();
        Preconditions.checkNotNull(retrofitService, "Cannot return null from a non-@Nullable component method");
        this.retrofitService = retrofitService;
        AccountController accountController = dependencies.getAccountController();
        Preconditions.checkNotNull(accountController, "Cannot return null from a non-@Nullable component method");
        this.accountController = accountController;
        EditionDataSource editionDataSource = dependencies.getEditionDataSource();
        Preconditions.checkNotNull(editionDataSource, "Cannot return null from a non-@Nullable component method");
        this.editionDataSource = editionDataSource;
        ArticleRepository articleManager = dependencies.getArticleRepository();
        Preconditions.checkNotNull(articleManager, "Cannot return null from a non-@Nullable component method");
        this.articleManager = articleManager;
        // getEditionsListPresenter is also called for presenter further down; both fields have to
        // be filled.
        this.editionsListPresenter = component.getEditionsListPresenter();
        SecurePreferences securePreferences = dependencies.getSecurePreferences();
        Preconditions.checkNotNull(securePreferences, "Cannot return null from a non-@Nullable component method");
        this.securePreferences = securePreferences;
        ActivityHelper activityHelper = dependencies.getActivityHelper();
        Preconditions.checkNotNull(activityHelper, "Cannot return null from a non-@Nullable component method");
        this.activityHelper = activityHelper;
        // The same lookup fills three fields: bus here, the poster's bus and eventBus further
        // down.
        h03 bus = dependencies.getEventBus();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        this.bus = bus;
        AnalyticsManager analyticsManager = dependencies.getAnalyticsManager();
        Preconditions.checkNotNull(analyticsManager, "Cannot return null from a non-@Nullable component method");
        this.analyticsManager = analyticsManager;
        h03 posterBus = dependencies.getEventBus();
        Preconditions.checkNotNull(posterBus, "Cannot return null from a non-@Nullable component method");
        // BusEventPoster and AnalyticsHelper are created here rather than supplied by the
        // component.
        this.busEventPoster = new BusEventPoster(posterBus);
        AnalyticsMapper analyticsMapper = new AnalyticsMapper();
        AnalyticsManager helperAnalyticsManager = dependencies.getAnalyticsManager();
        Preconditions.checkNotNull(helperAnalyticsManager, "Cannot return null from a non-@Nullable component method");
        // A fresh AnalyticsMapper is created on each injection and shared with nothing else.
        this.analyticsHelper = new AnalyticsHelper(analyticsMapper, helperAnalyticsManager);
        EditionsManager refresherEditionsManager = dependencies.getEditionsManager();
        Preconditions.checkNotNull(refresherEditionsManager, "Cannot return null from a non-@Nullable component method");
        Context refresherContext = dependencies.getContext();
        Preconditions.checkNotNull(refresherContext, "Cannot return null from a non-@Nullable component method");
        // The checker and ResourcesHelper below use the component's context, not this activity.
        ConnectivityChecker connectivityChecker = new ConnectivityChecker(refresherContext);
        AnalyticsManager refresherAnalyticsManager = dependencies.getAnalyticsManager();
        Preconditions.checkNotNull(refresherAnalyticsManager, "Cannot return null from a non-@Nullable component method");
        this.editionsRefresher = new EditionsRefresher(refresherEditionsManager, connectivityChecker, refresherAnalyticsManager);
        AppConfiguration appConfiguration = dependencies.getAppConfiguration();
        Preconditions.checkNotNull(appConfiguration, "Cannot return null from a non-@Nullable component method");
        this.appConfiguration = appConfiguration;
        CmpService cmpService = dependencies.getCmpService();
        Preconditions.checkNotNull(cmpService, "Cannot return null from a non-@Nullable component method");
        this.cmpService = cmpService;
        LaunchSourceResolver launchSourceResolver = dependencies.getLaunchSourceResolver();
        Preconditions.checkNotNull(launchSourceResolver, "Cannot return null from a non-@Nullable component method");
        this.launchSourceResolver = launchSourceResolver;
        // articleManager, articleProvider and articleRepository are all filled from
        // getArticleRepository. Whether they hold one instance depends on how the app component
        // scopes it.
        ArticleRepository articleProvider = dependencies.getArticleRepository();
        Preconditions.checkNotNull(articleProvider, "Cannot return null from a non-@Nullable component method");
        this.articleProvider = articleProvider;
        UserSession currentUserSession = dependencies.getUserSession();
        Preconditions.checkNotNull(currentUserSession, "Cannot return null from a non-@Nullable component method");
        this.currentUserSession = currentUserSession;
        LaunchManager launchManager = dependencies.getLaunchManager();
        Preconditions.checkNotNull(launchManager, "Cannot return null from a non-@Nullable component method");
        this.launchManager = launchManager;
        Context resourcesContext = dependencies.getContext();
        Preconditions.checkNotNull(resourcesContext, "Cannot return null from a non-@Nullable component method");
        this.resourcesHelper = new ResourcesHelper(resourcesContext);
        h03 eventBus = dependencies.getEventBus();
        Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
        this.eventBus = eventBus;
        // Despite its name, editionRepository holds an EditionsManager from the same lookup as
        // editionsManager.
        EditionsManager editionRepository = dependencies.getEditionsManager();
        Preconditions.checkNotNull(editionRepository, "Cannot return null from a non-@Nullable component method");
        this.editionRepository = editionRepository;
        // This is a second call to getEditionsListPresenter. Whether presenter and
        // editionsListPresenter end up with the same object depends on the component's scoping.
        this.presenter = component.getEditionsListPresenter();
        UserStatusManager userStatusManager = dependencies.getUserStatusManager();
        Preconditions.checkNotNull(userStatusManager, "Cannot return null from a non-@Nullable component method");
        this.userStatusManager = userStatusManager;
        SelectedArticlesStore selectedArticlesStore = dependencies.getSelectedArticlesStore();
        Preconditions.checkNotNull(selectedArticlesStore, "Cannot return null from a non-@Nullable component method");
        this.selectedArticlesStore = selectedArticlesStore;
        ArticleRepository articleRepository = dependencies.getArticleRepository();
        Preconditions.checkNotNull(articleRepository, "Cannot return null from a non-@Nullable component method");
        this.articleRepository = articleRepository;
        // currentUserSession and userSession both come from getUserSession, looked up separately.
        UserSession userSession = dependencies.getUserSession();
        Preconditions.checkNotNull(userSession, "Cannot return null from a non-@Nullable component method");
        this.userSession = userSession;
        LaunchSourceTracker sourceTracker = dependencies.getLaunchSourceTracker();
        Preconditions.checkNotNull(sourceTracker, "Cannot return null from a non-@Nullable component method");
        this.sourceTracker = sourceTracker;
    }
}
