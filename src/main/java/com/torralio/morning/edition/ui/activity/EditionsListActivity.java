/*
 * Root screen of the editions list, which also routes to other screens. Its static starters encode
 * a target in Intent extras or a data URI. On first creation only, onCreate either hands the URI
 * to SchemeManager or forwards to the sort screen, the subscription screen or the
 * selected-articles list. It then places an EditionsListFragment in R.id.container, with a header
 * flag derived from the subscription state, and records a kiosk analytics page when the analytics
 * manager finds a tag in the intent. Dagger fills the injected fields in injectGraph, and the
 * activity listens on the Otto bus from the end of onCreate until onDestroy for connect and
 * subscribe clicks.
 */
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

import com.torralio.morning.MorningApplication;
import com.torralio.morning.R;
import com.torralio.morning.analytics.model.EnumAnalyticsProviderSource;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.article.ui.activity.SelectedArticlesListActivity;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.edition.tools.injection.EditionsModule;
import com.torralio.morning.transversal.ui.activity.UserStatusChangedActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torralio.morning.article.manager.UrlManager;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.edition.presenter.EditionsListPresenter;
import com.torralio.morning.edition.tools.bus.ConnectClickEvent;
import com.torralio.morning.edition.tools.bus.SubscribeClickEvent;
import com.torralio.morning.edition.tools.injection.DaggerEditionsComponent;
import com.torralio.morning.edition.ui.fragment.EditionsListFragment;
import com.torralio.morning.selection.manager.SelectionManager;
import com.torralio.android.account.ui.PreferencesListActivity;
import com.torralio.morning.transversal.manager.EditionDownloaderManager;
import com.torralio.morning.transversal.manager.PreferencesManager;
import com.torralio.morning.transversal.manager.SchemeManager;
import com.torralio.morning.transversal.manager.UserStatusChangedManager;
import com.torralio.morning.transversal.model.Screen;
import com.torralio.morning.transversal.ui.activity.BaseActivity;
import com.squareup.otto.Subscribe;

public class EditionsListActivity extends BaseActivity {

    /**
     * Positive-button handler of showDialog: it opens the sort screen for the newest edition after
     * dropping that date's partial selection. The activity is held through a WeakReference so a
     * dialog that outlives the screen does not keep it alive. Once the activity has been
     * collected, a click does nothing.
     */
    public static class ReadNewestEditionListener implements DialogInterface.OnClickListener {

        /* Fields */
        public final WeakReference<Activity> activityRef;
        /**
         * Holds the ConfigurationManager; its editions data is the list the newest edition is
         * picked from.
         */
        public final ConfigurationManager editionRepository;
        public final SelectionManager selectedArticles;

        /* Initialization */
        public ReadNewestEditionListener(Activity activity, ConfigurationManager editionRepository,
            SelectionManager selectedArticles) {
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
                // Any partial selection stored for the newest edition's date is removed before the
                // sort screen is started for that edition.
                this.selectedArticles.removePartialSelection(edition.getDate());
                // Started from the referenced activity with no extra flags, so the sort screen
                // stacks above this list.
                SortEditionActivity.startSortEdition(activity, edition);
            }
        }
    }

    // Event posted on the bus when the user status page is shown
    public class EditionListUpdateEvent {
    }

    // Whether the activity was started with a data URI
    public boolean hasDataUri() {
        return getIntent() != null && getIntent().getData() != null;
    }

    /* Fields */
    @Inject
    public EditionsListPresenter presenter;
    @Inject
    public UserStatusChangedManager mUserStatusChangedManager;
    /**
     * Told of the status change in showUserStatusPage, after the status page has been started.
     */
    @Inject
    public EditionDownloaderManager mEditionDownloaderManager;
    // Set by the screens that show the list without its subscription header
    public boolean skipSubscriptionHeader;
    /**
     * Set to true on every onCreate, after the redirects and before the list fragment is shown.
     */
    public boolean isMainScreen;

    /* Public methods */

    public static void start(Context context) {
        // NEW_TASK with CLEAR_TASK finishes every activity in the target task, so the list becomes
        // its only screen. NEW_TASK also lets this work from a non-activity context.
        Intent intent = new Intent(context, EditionsListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** The selected list's name for {@link #start}. */
    public static void launchActivity(Context context) {
        start(context);
    }

    public static void startEditionsListFromUri(Context context, Uri uri) {
        Intent intent = new Intent(context, EditionsListActivity.class);
        // Detected again in onCreate through hasDataUri; the task is cleared exactly as in start.
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void startFromSubscriptionRedirect(Context context, String fromOrigin) {
        Intent intent = new Intent(context, EditionsListActivity.class);
        // onCreate reads this only on first creation. The flag makes it call openSubscription with
        // this origin string, which is null if the caller passed null.
        intent.putExtra("subscription_redirect", true);
        intent.putExtra("subscription_origin", fromOrigin);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** The scheme manager's name for {@link #startFromSubscriptionRedirect}. */
    public static void launchActivityWithSubscription(Context context, String fromOrigin) {
        startFromSubscriptionRedirect(context, fromOrigin);
    }

    public static void openEditionInSelectedList(Context context, Edition edition) {
        // There are no task flags, so the list is pushed onto the caller's task. onCreate then
        // forwards to SelectedArticlesListActivity, which leaves the list underneath for back
        // navigation.
        Intent intent = new Intent(context, EditionsListActivity.class);
        intent.putExtra("edition_to_open", edition);
        intent.putExtra("redirect_to_selected_list", true);
        context.startActivity(intent);
    }

    public static void openArticleInSelectedList(Context context, Edition edition,
        Article article) {
        // Same as openEditionInSelectedList plus the article, which makes onCreate call
        // startOpeningArticle instead of start.
        Intent intent = new Intent(context, EditionsListActivity.class);
        intent.putExtra("edition_to_open", edition);
        intent.putExtra("redirect_to_selected_list", true);
        intent.putExtra("extra_article_to_open", article);
        context.startActivity(intent);
    }

    public static void openEditionSorted(Context context, Edition edition) {
        // redirect_to_sort makes onCreate open SortEditionActivity for this edition on top of the
        // list.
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

    public void showSubscriptionHeader() {

        // A user counts as subscribed if the subscription presenter reports a subscription or the
        // legacy flag parses as true.
        if (!this.skipSubscriptionHeader) {
            boolean isSubscribed = false;
            if (!subscriptionPresenter.isPremiumSubscriber()) {
                // Fall back on the premium flag stored by older versions
                PreferencesManager preferences = mPreferencesManager;
                if (preferences.isOldPremiumGooglePlay()) {
                    isSubscribed = true;
                }
            } else {
                isSubscribed = true;
            }

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();

            EditionsListFragment subscriptionFragment = new EditionsListFragment();
            Bundle bundle = new Bundle();
            // The extra is the inverse of isSubscribed. Example: a non-subscriber without the old
            // premium flag keeps isSubscribed false, so the fragment gets true and shows the
            // header; either source of subscription turns it off.
            bundle.putBoolean("extra_subscription_header", !isSubscribed);
            subscriptionFragment.setArguments(bundle);

            // replace rather than add, so a second call swaps the fragment instead of stacking
            // another list in R.id.container.
            fragmentTransaction.replace(R.id.container, subscriptionFragment);
            fragmentTransaction.commit();
        }
    }

    public void showDialog(String message) {
        // The listener takes the selection manager straight from the application component rather
        // than from an injected field. The dialog offers only this positive button.
        EditionsListActivity.ReadNewestEditionListener listener =
            new EditionsListActivity.ReadNewestEditionListener(this, mConfigurationManager,
                MorningApplication.getAppComponent().selectionManager());

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.read_newest_edition, listener);
        builder.create().show();
    }

    @Subscribe
    public void onConnectClick(ConnectClickEvent event) {
        // Opens login with a null first argument and the KIOSK source name. Otto delivers this
        // event only while the activity is registered on mBus.
        displayLogin(null, EnumAnalyticsProviderSource.KIOSK.name());
    }

    /* Lifecycle methods */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is FIRST call onCreate call
        if (savedInstanceState == null) {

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

            // A data URI takes priority: SchemeManager gets the full URI string, and the
            // redirect flags below are not checked.
            if (hasDataUri()) {
                Intent intent = this.getIntent();
                if (hasDataUri() && intent.getData() != null) {
                    SchemeManager handler =
                        new SchemeManager(this.subscriptionPresenter, this, this.mUrlManager,
                            this.mConfigurationManager, this.mEditionFileManager);
                    handler.handleRedirectionScheme(intent.getData().toString(), this);
                }

            } else {

                // The three checks are independent, so one intent can trigger a sort redirect, a
                // subscription redirect and a selected-list redirect together. With
                // redirect_to_sort but no edition, nothing opens. Example: openArticleSorted
                // supplies the edition, the flag and the article, so startSortEditionWithArticle
                // runs.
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

        this.isMainScreen = true;
        // The list is the root here, so the action bar shows no up arrow.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // The list, with its subscription header for non-subscribers
        if (savedInstanceState == null) {
            // On recreation the fragment manager restores the previous EditionsListFragment, so it
            // is not built again.
            this.showSubscriptionHeader();
        }

        // useDelay is true here and false from onNewIntent. This analytics step runs on every
        // creation, including recreation.
        this.handleLaunchSource(this.getIntent(), true);

        // Registered last, so bus events reach onConnectClick and onSubscribeClick only after
        // setup. It is unregistered at the start of onDestroy.
        this.mBus.register(this);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_editions_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public void onDestroy() {
        // Matches the registration at the end of onCreate. Otto keeps subscribers it holds, so
        // without this the bus would keep delivering to a destroyed activity.
        mBus.unregister(this);
        super.onDestroy();
    }

    @Override public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only analytics run for a reused instance. The new intent's redirect extras and data URI
        // are not read here, and getIntent still returns the original intent because setIntent is
        // not called.
        this.handleLaunchSource(intent, false);
    }

    @Override public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_params) {
            // nav_source records the menu as the entry point; the screen is started for a result
            // under preferencesRequestCode.
            Intent intent = new Intent(this, PreferencesListActivity.class);
            intent.putExtra("nav_source", "menu");
            this.startActivityForResult(intent, preferencesRequestCode);
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    public final void handleLaunchSource(Intent intent, Boolean useDelay) {
        boolean fromNotification = intent.getBooleanExtra("extra_from_notification", false);
        // The analytics tag is looked up in two passes: first with the second flag false, then, if
        // that returns null, with it true. The kiosk page is sent only when one of the passes
        // returns a value; otherwise nothing is recorded.
        String notification = this.mAnalyticsManager.getXTo(fromNotification, false, intent);

        if (notification == null) {
            notification = this.mAnalyticsManager.getXTo(fromNotification, true, intent);
        }

        if (notification != null) {
            this.mAnalyticsManager.sendPage(getString(R.string.xiti_page_kiosk), notification);
        }
    }

    @Subscribe
    public void onSubscribeClick(SubscribeClickEvent event) {
        // The origin string edition_list identifies this screen to the subscription flow.
        this.openSubscription("edition_list");
    }

    @Override public int getLayoutResId() {
        return R.layout.activity_editions_list;
    }

    /**
     * The screen's graph: the editions component over the classic application graph.
     */
    @Override
    protected void injectGraph() {
        // A new EditionsModule is built for each injection, so this activity gets its own
        // presenter. Every type the module's providers take but do not provide themselves must
        // come from the app component.
        DaggerEditionsComponent.builder()
            .appComponent(MorningApplication.getAppComponent())
            .editionsModule(new EditionsModule())
            .build()
            .inject(this);
    }

    public void showUserStatusPage() {
        // Each call gets its own Screen for EDITIONS_LIST. The page is started first,
        // then the status manager handles the change, then EditionListUpdateEvent goes to the bus.
        UserStatusChangedActivity.start(this,
            new Screen(Screen.Type.EDITIONS_LIST));
        this.mUserStatusChangedManager
            .onUserStatusChanged(new Screen(Screen.Type.EDITIONS_LIST), this);
        this.mBus.post(new EditionListUpdateEvent());
    }
}
