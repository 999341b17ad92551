package com.torralio.morning.edition.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.torralio.android.account.ui.PreferencesListActivity;
import com.torralio.fr.cmp.CmpService;
import com.torralio.morning.MorningApplication;
import com.torralio.morning.R;
import com.torralio.morning.analytics.model.EnumAnalyticsProviderSource;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.article.ui.activity.SelectedArticlesListActivity;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.edition.tools.injection.EditionsModule;
import com.torralio.morning.transversal.tools.network.LmmRetrofitService;
import com.torralio.morning.transversal.ui.activity.UserStatusChangedActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import unnamed.AccountController;
import unnamed.AccountControllerImpl;
import unnamed.ActivityHelper;
import unnamed.AlertDialog;
import unnamed.AnalyticsEvent;
import unnamed.AnalyticsHelper;
import unnamed.AnalyticsManager;
import unnamed.AnalyticsMapper;
import unnamed.AnalyticsValue;
import unnamed.AppComponent;
import unnamed.AppComponentImpl;
import unnamed.AppConfiguration;
import unnamed.ArticleRepository;
import unnamed.BackStackRecord;
import unnamed.BaseAccountActivity;
import unnamed.BusEventPoster;
import unnamed.ConnectClickEvent;
import unnamed.ConnectivityChecker;
import unnamed.DaggerEditionsComponent;
import unnamed.DeeplinkHandler;
import unnamed.EditionDataSource;
import unnamed.EditionsComponent;
import unnamed.EditionsListPresenter;
import unnamed.EditionsManager;
import unnamed.EditionsRefresher;
import unnamed.FragmentManager;
import unnamed.FragmentTransaction;
import unnamed.LaunchManager;
import unnamed.LaunchSourceResolver;
import unnamed.LaunchSourceResolverImpl;
import unnamed.LaunchSourceTracker;
import unnamed.Preconditions;
import unnamed.ResourcesHelper;
import unnamed.SecurePreferences;
import unnamed.SelectedArticlesStore;
import unnamed.SubscribeClickEvent;
import unnamed.SubscriptionHeaderFragment;
import unnamed.UserSession;
import unnamed.UserStatusManager;
import unnamed.UserStatusOrigin;
import unnamed.h03;
import unnamed.n03;

/**
 * Editions list and routing hub. The static starters set intent extras that onCreate reads, on
 * first creation only, to forward to the sort screen, the selected list, the subscription screen
 * or a deeplink.
 */
public class EditionsListActivity extends BaseAccountActivity {

    /**
     * Holds the activity through a WeakReference so a dialog that outlives it does not keep it
     * alive. If the activity is gone, a click does nothing.
     */
    public static class ReadNewestEditionListener implements DialogInterface.OnClickListener {

        /* Fields */
        public final WeakReference<Activity> activityRef;
        public final EditionsManager editionRepository;
        public final SelectedArticlesStore selectedArticles;

        /* Initialization */
        public ReadNewestEditionListener(Activity activity, EditionsManager editionRepository,
            SelectedArticlesStore selectedArticles) {
            this.activityRef = new WeakReference<>(activity);
            this.editionRepository = editionRepository;
            this.selectedArticles = selectedArticles;
        }

        /* DialogInterface.OnClickListener */
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            Activity activity = this.activityRef.get();
            if (activity != null) {
                List<Edition> editions = this.editionRepository.getEditionsData().getEditions();
                Edition edition = Edition.Companion.getMostRecentEdition(editions);
                // The selection is cleared before the newest edition opens, so the sort screen
                // starts with nothing selected.
                this.selectedArticles.clear();
                SortEditionActivity.startSortEdition(activity, edition);
            }
        }
    }

    // Event posted on the bus when the user status page is shown
    public class UserStatusChangedEvent {
    }

    // Whether the activity was started with a data URI
    public boolean hasDataUri() {
        return getIntent() != null && getIntent().getData() != null;
    }

    /* Fields */
    @Inject
    public LaunchSourceTracker sourceTracker;
    @Inject
    public EditionsListPresenter presenter;
    @Inject
    public h03 eventBus;
    @Inject
    public EditionsManager editionRepository;
    @Inject
    public ArticleRepository articleRepository;
    @Inject
    public UserSession userSession;
    @Inject
    public UserStatusManager userStatusManager;
    @Inject
    public SelectedArticlesStore selectedArticlesStore;

    /* Public methods */

    public static void start(Context context) {
        Intent intent = new Intent(context, EditionsListActivity.class);
        // NEW_TASK | CLEAR_TASK ends the current task and makes this the root activity; NEW_TASK
        // also lets a non-Activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * With a data URI, onCreate takes the deeplink branch and ignores every redirect extra.
     */
    public static void startEditionsListFromUri(Context context, Uri uri) {
        Intent intent = new Intent(context, EditionsListActivity.class);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * On first creation, onCreate calls openSubscription with fromOrigin; the origin may be null.
     */
    public static void startFromSubscriptionRedirect(Context context, String fromOrigin) {
        Intent intent = new Intent(context, EditionsListActivity.class);
        intent.putExtra("subscription_redirect", true);
        intent.putExtra("subscription_origin", fromOrigin);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * No task flags, so this stacks on the current task. The extra keys must match the ones
     * onCreate reads.
     */
    public static void openEditionInSelectedList(Context context, Edition edition) {
        Intent intent = new Intent(context, EditionsListActivity.class);
        intent.putExtra("edition_to_open", edition);
        intent.putExtra("redirect_to_selected_list", true);
        context.startActivity(intent);
    }

    public static void openArticleInSelectedList(Context context, Edition edition,
        Article article) {
        Intent intent = new Intent(context, EditionsListActivity.class);
        intent.putExtra("edition_to_open", edition);
        intent.putExtra("redirect_to_selected_list", true);
        intent.putExtra("extra_article_to_open", article);
        context.startActivity(intent);
    }

    /**
     * Forwards to SortEditionActivity; openArticleSorted also passes an article for the sort
     * screen to open.
     */
    public static void openEditionSorted(Context context, Edition edition) {
        Intent intent = new Intent(context, EditionsListActivity.class);
        intent.putExtra("edition_to_open", edition);
        intent.putExtra("redirect_to_sort", true);
        context.startActivity(intent);
    }

    public static void openArticleSorted(Context context, Edition edition, Article article) {
        Intent intent = new Intent(context, EditionsListActivity.class);
        intent.putExtra("edition_to_open", edition);
        intent.putExtra("redirect_to_sort", true);
        intent.putExtra("extra_article_to_open", article);
        context.startActivity(intent);
    }

    @Override public void showSubscriptionHeader() {
        super.showSubscriptionHeader();

        // Requires checkSubscription to have run first, otherwise IllegalStateException. A user
        // counts as subscribed if the controller reports a subscription or the legacy flag parses
        // as true.
        if (!this.skipSubscriptionHeader) {
            AccountControllerImpl accountController = (AccountControllerImpl) getAccountController();
            if (!accountController.subscriptionChecked) {
                throw new IllegalStateException("You should call checkSubscription before getting subscription");
            }
            boolean isSubscribed = false;
            if (!accountController.hasSubscription()) {
                // Fall back on the premium flag stored by older versions
                SecurePreferences preferences = accountController.preferences;
                // Missing key means not subscribed. The value is decrypted only when the
                // preferences are encrypted, and Boolean.parseBoolean gives true only for "true",
                // ignoring case.
                String oldPremium = PreferenceManager.getDefaultSharedPreferences(preferences.context)
                        .getString("old_premium_google_play", null);
                if (oldPremium != null ? Boolean.parseBoolean(preferences.encrypted ? preferences.decrypt(oldPremium) : oldPremium) : false) {
                    isSubscribed = true;
                }
            } else {
                isSubscribed = true;
            }

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = new BackStackRecord(fm);

            SubscriptionHeaderFragment subscriptionFragment = new SubscriptionHeaderFragment();
            Bundle bundle = new Bundle();
            // Inverted on purpose: true means the subscribe header is shown, which is for
            // non-subscribers.
            bundle.putBoolean("extra_subscription_header", !isSubscribed);
            subscriptionFragment.setArguments(bundle);

            fragmentTransaction.k(R.id.container, subscriptionFragment);
            fragmentTransaction.e();
        }
    }

    @Override
    public void showDialog(String message) {
        // The dialog's only button opens the most recent edition through
        // ReadNewestEditionListener.
        EditionsListActivity.ReadNewestEditionListener listener =
            new EditionsListActivity.ReadNewestEditionListener(this, editionRepository,
                selectedArticlesStore);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.a.h = message;
        builder.e(R.string.read_newest_edition, listener);
        builder.a().show();
    }

    /**
     * The connection is reported with KIOSK as the analytics provider source.
     */
    @n03
    public void onConnectClick(ConnectClickEvent event) {
        ((AccountControllerImpl) getAccountController()).connect(null, EnumAnalyticsProviderSource.KIOSK.name());
    }

    /* Lifecycle methods */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is FIRST call onCreate call
        if (savedInstanceState == null) {

            // These extras are read only when savedInstanceState is null, so a recreated activity
            // (for example after rotation) does not repeat its redirects.
            boolean redirectToSort =
                getIntent().getBooleanExtra("redirect_to_sort", false);

            boolean redirectToSelectedList =
                getIntent().getBooleanExtra("redirect_to_selected_list",
                    false);

            Edition editionToOpen =
                getIntent().getParcelableExtra("edition_to_open");

            boolean isSubscriptionRedirect =
                getIntent().getBooleanExtra("subscription_redirect", false);

            String fromOrigin =
                getIntent().getStringExtra("subscription_origin");

            Article articleToOpen =
                getIntent().getParcelableExtra("extra_article_to_open");

            // A data URI takes priority: DeeplinkHandler gets the full URI string, and the
            // redirect flags below are not checked.
            if (hasDataUri()) {
                Intent intent = this.getIntent();
                if (hasDataUri() && intent.getData() != null) {
                    DeeplinkHandler handler =
                        new DeeplinkHandler(this.getAccountController(), this.presenter, this.editionRepository,
                            this.editionDataSource, this.articleRepository, this.userSession);
                    handler.handle(intent.getData().toString(), this);
                }

            } else {

                // The redirects do not exclude each other. Every flag that is set fires, in this
                // order: sort, subscription, selected list. A redirect without an edition is
                // skipped silently.
                if (redirectToSort) {
                    if (editionToOpen != null) {
                        if (articleToOpen != null) {
                            SortEditionActivity.startSortEditionWithArticle(this, editionToOpen,
                                articleToOpen);
                        } else {
                            SortEditionActivity.startSortEdition(this, editionToOpen);
                        }
                    }
                }

                if (isSubscriptionRedirect) {
                    this.openSubscription(fromOrigin);
                }

                if (redirectToSelectedList) {
                    if (editionToOpen != null) {
                        if (articleToOpen != null) {
                            SelectedArticlesListActivity.startOpeningArticle(this,
                                editionToOpen, articleToOpen);
                        } else {
                            SelectedArticlesListActivity.start(this, editionToOpen);
                        }
                    }
                }
            }
        }

        // Runs on every creation, including recreation.
        this.isMainScreen = true;
        this.E().o(false);

        // true here means a source found at launch is deferred; onNewIntent passes false.
        this.handleLaunchSource(this.getIntent(), true);

        this.eventBus.d(this);
        // Paired with onDestroy, which clears the tracker's activity reference so the tracker does
        // not keep this activity.
        this.sourceTracker.attach(this);
        // Runs after handleLaunchSource, which may already have set launchedFromSource for this
        // launch.
        this.launchManager.onLaunch();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_editions_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public void onDestroy() {
        // Release the activity reference held by the source tracker
        if (this.sourceTracker.activityReference != null) {
            this.sourceTracker.activityReference.clear();
        }
        eventBus.f(this);
        super.onDestroy();
    }

    @Override public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() is not replaced here, so hasDataUri and onCreate's extras still refer to the
        // original intent.
        this.handleLaunchSource(intent, false);
    }

    @Override public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_params) {
            Intent intent = new Intent(this, PreferencesListActivity.class);
            intent.putExtra("nav_source", "menu");
            // Preferences open for a result under preferencesRequestCode, tagged with nav_source
            // "menu".
            this.startActivityForResult(intent, preferencesRequestCode);
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Asks the resolver with false, then with true if the first answer is null. Any non-null
     * source is tracked as "launch_source", but only a non-empty one marks the launch as coming
     * from a source.
     */
    public final void handleLaunchSource(Intent intent, Boolean useDelay) {
        intent.getBooleanExtra("extra_from_notification", false);
        String notification = ((LaunchSourceResolverImpl) this.launchSourceResolver).getLaunchSource(intent, false);

        if (notification == null) {
            notification = ((LaunchSourceResolverImpl) this.launchSourceResolver).getLaunchSource(intent, true);
        }

        if (notification != null) {
            this.analyticsManager.track(new AnalyticsEvent("launch_source", new AnalyticsValue(notification)));
        }

        if (notification == null || notification.isEmpty()) {
            // leave
        } else {
            // useDelay is unboxed here, so a null Boolean would throw NullPointerException; both
            // callers pass literals.
            this.sourceTracker.delayLaunch = useDelay;
            this.launchManager.launchedFromSource = true;
        }
    }

    @n03
    public void onSubscribeClick(SubscribeClickEvent event) {
        // "edition_list" is the origin reported for subscriptions opened from this screen.
        this.openSubscription("edition_list");
    }

    @Override public int getLayoutResId() {
        return R.layout.activity_editions_list;
    }

    /**
     * Builds a new component on each call and fills every field by hand from the app component.
     * Each lookup goes through Preconditions.checkNotNull, because these component methods are
     * declared non-null.
     */
    @Override public void injectDependencies() {
        super.injectDependencies();
        EditionsComponent.Builder builder = DaggerEditionsComponent.builder();
        AppComponent appComponent = MorningApplication.appComponent;
        DaggerEditionsComponent.Builder componentBuilder = (DaggerEditionsComponent.Builder) builder;
        componentBuilder.appComponent(appComponent);
        // The module is set directly on the builder field, not through a builder method.
        EditionsModule module = new EditionsModule();
        componentBuilder.editionsModule = module;
        DaggerEditionsComponent component = (DaggerEditionsComponent) componentBuilder.build();
        AppComponentImpl dependencies = (AppComponentImpl) component.appComponent;

        // The same dependency is fetched again for each field that holds it. The editions manager,
        // event bus, analytics manager, article repository, context and user session are each
        // looked up several times.
        EditionsManager baseEditionsManager = dependencies.getEditionsManager();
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
        EditionsManager editionRepository = dependencies.getEditionsManager();
        Preconditions.checkNotNull(editionRepository, "Cannot return null from a non-@Nullable component method");
        this.editionRepository = editionRepository;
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
        UserSession userSession = dependencies.getUserSession();
        Preconditions.checkNotNull(userSession, "Cannot return null from a non-@Nullable component method");
        this.userSession = userSession;
        LaunchSourceTracker sourceTracker = dependencies.getLaunchSourceTracker();
        Preconditions.checkNotNull(sourceTracker, "Cannot return null from a non-@Nullable component method");
        this.sourceTracker = sourceTracker;
    }

    @Override public void showUserStatusPage() {
        // Each call gets its own UserStatusOrigin for EDITIONS_LIST. The page is started first,
        // then the status manager handles the change, then UserStatusChangedEvent goes to the bus.
        UserStatusChangedActivity.start(this,
            new UserStatusOrigin(UserStatusOrigin.Screen.EDITIONS_LIST));
        this.userStatusManager
            .handleStatusChange(new UserStatusOrigin(UserStatusOrigin.Screen.EDITIONS_LIST), this);
        this.eventBus.c(new UserStatusChangedEvent());
    }
}
