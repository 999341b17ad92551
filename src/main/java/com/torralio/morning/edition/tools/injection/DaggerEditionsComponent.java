/*
 * Builds the editions screens' object graph on top of an AppComponent: the Builder captures the
 * AppComponent and an EditionsModule, and each public method either returns a newly built
 * presenter or fills the fields of an activity, adapter or fragment. Every dependency comes either
 * from an AppComponent accessor wrapped in a null check or from a private get method that
 * constructs a new object on each call. Nothing is cached here, so two injections never share the
 * A4SUtils, UrlManager, AccountLogoutReceiver or presenter objects this class builds. Presenters
 * are made by passing the module and their arguments to the static provide methods of the module
 * factory classes. Create the component through builder(), and set the AppComponent before
 * build(); the module may be left unset.
 */
package com.torralio.morning.edition.tools.injection;

import com.torralio.morning.article.manager.UrlManager;
import com.torralio.morning.edition.presenter.EditionsListPresenter;
import com.torralio.morning.edition.presenter.SortEditionPresenter;
import com.torralio.morning.edition.ui.activity.EditionsListActivity;
import com.torralio.morning.edition.ui.activity.EditionsListActivity_MembersInjector;
import com.torralio.morning.edition.ui.adapter.EditionsListAdapter;
import com.torralio.morning.edition.ui.adapter.EditionsListAdapter_MembersInjector;
import com.torralio.morning.edition.ui.fragment.EditionsListFragment;
import com.torralio.morning.edition.ui.fragment.EditionsListFragment_MembersInjector;
import com.torralio.morning.edition.ui.fragment.SortEditionFragment;
import com.torralio.morning.edition.ui.fragment.SortEditionFragment_MembersInjector;
import com.torralio.morning.transversal.listener.AccountLogoutReceiver;
import com.torralio.morning.transversal.tools.A4SUtils;
import com.torralio.morning.transversal.tools.injection.AppComponent;
import com.torralio.morning.transversal.ui.activity.BaseActivity_MembersInjector;
import com.torralio.morning.transversal.ui.fragment.BaseFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerEditionsComponent implements EditionsComponent {
    /**
     * Source of every shared dependency; each accessor is called anew for each injection and its
     * result is checked, so a null result throws NullPointerException with the component-method
     * message instead of leaving a null field.
     */
    private final AppComponent appComponent;

    /**
     * Never null once build() has run, because build() substitutes a default EditionsModule; it is
     * passed as the receiver to the presenter factories' static provide methods.
     */
    private final EditionsModule editionsModule;

    /**
     * Private so that instances come only from Builder.build(), which has already checked the
     * AppComponent and filled in the module.
     */
    private DaggerEditionsComponent(Builder builder) {
        this.appComponent = builder.appComponent;

        this.editionsModule = builder.editionsModule;
    }

    /**
     * Returns a new, empty Builder each time; the caller must call appComponent(...) before
     * build(), or build() throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new A4SUtils from the AppComponent context on every call; for example, one
     * SortEditionFragment injection makes two of them, one inside its presenter and one for the
     * fragment's own field.
     */
    private A4SUtils getA4SUtils() {
        return new A4SUtils(Preconditions.checkNotNull(
                appComponent.context(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds a new UrlManager from the context and the configuration manager on each call; an
     * EditionsListActivity injection calls this twice, so its base-class field and its own field
     * hold two distinct UrlManager objects.
     */
    private UrlManager getUrlManager() {
        return new UrlManager(
                Preconditions.checkNotNull(
                        appComponent.context(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.configurationManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Wraps the AppComponent bus in a new AccountLogoutReceiver on each call; only the activity
     * injection uses it.
     */
    private AccountLogoutReceiver getAccountLogoutReceiver() {
        return new AccountLogoutReceiver(
                Preconditions.checkNotNull(
                        appComponent.bus(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Delegates to the list presenter factory's static method with the module, configuration
     * manager, edition file manager and a new A4SUtils; a null presenter from the module throws
     * NullPointerException there.
     */
    private EditionsListPresenter getEditionsListPresenter() {
        return EditionsModule_ProvideEditionsListPresenterFactory.provideEditionsListPresenter(
                editionsModule,
                Preconditions.checkNotNull(
                        appComponent.configurationManager(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.editionFileManager(),
                        "Cannot return null from a non-@Nullable component method"),
                getA4SUtils());
    }

    /**
     * Gathers eight dependencies in the order the sort presenter factory's static method declares
     * them; the BrandedArticleManager argument is taken from appComponent.selectionCounter().
     */
    private SortEditionPresenter getSortEditionPresenter() {
        return EditionsModule_ProvideSortEditionPresenterFactory.provideSortEditionPresenter(
                editionsModule,
                Preconditions.checkNotNull(
                        appComponent.context(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.selectionManager(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.editionFileManager(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.analyticsManager(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.ratingManager(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.surveyManager(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                        appComponent.selectionCounter(),
                        "Cannot return null from a non-@Nullable component method"),
                getA4SUtils());
    }

    /**
     * Returns a new EditionsListPresenter on every call; a caller that needs one shared instance
     * must keep the first result.
     */
    @Override
    public EditionsListPresenter editionsListPresenter() {
        return getEditionsListPresenter();
    }

    /**
     * Also builds a new SortEditionPresenter, with its own A4SUtils, on each call.
     */
    @Override
    public SortEditionPresenter sortEditionPresenter() {
        return getSortEditionPresenter();
    }

    /**
     * The public inject methods forward to the private inject methods and drop the returned
     * instance, since injection changes the argument in place.
     */
    @Override
    public void inject(EditionsListActivity editionsListActivity) {
        injectEditionsListActivity(editionsListActivity);
    }

    @Override
    public void inject(EditionsListAdapter editionsListAdapter) {
        injectEditionsListAdapter(editionsListAdapter);
    }

    @Override
    public void inject(EditionsListFragment editionsListFragment) {
        injectEditionsListFragment(editionsListFragment);
    }

    @Override
    public void inject(SortEditionFragment sortEditionFragment) {
        injectSortEditionFragment(sortEditionFragment);
    }

    /**
     * Fills the BaseActivity fields first and the EditionsListActivity fields after, so superclass
     * members are set before subclass ones; the bus, configuration manager and account controller
     * accessors are each called twice, once per class level.
     */
    private EditionsListActivity injectEditionsListActivity(EditionsListActivity instance) {
        BaseActivity_MembersInjector.injectMConfigurationManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.configurationManager(),
                        "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectMLmmRetrofitService(
                instance,
                Preconditions.checkNotNull(
                        appComponent.lmmRetrofitService(),
                        "Cannot return null from a non-@Nullable component method"));
        // The subscription-presenter field is filled from appComponent.subscriptionManager().
        BaseActivity_MembersInjector.injectSubscriptionPresenter(
                instance,
                Preconditions.checkNotNull(
                        appComponent.subscriptionManager(),
                        "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectMEditionFileManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.editionFileManager(),
                        "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectMAccountController(
                instance,
                Preconditions.checkNotNull(
                        appComponent.accountController(),
                        "Cannot return null from a non-@Nullable component method"));
        // A new A4SUtils for each activity injection, not shared with any fragment or presenter.
        BaseActivity_MembersInjector.injectMA4SUtils(instance, getA4SUtils());
        BaseActivity_MembersInjector.injectMTagDispatcher(
                instance,
                Preconditions.checkNotNull(
                        appComponent.tagDispatcher(),
                        "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectMInAppPurchaseScreenBlocker(
                instance,
                Preconditions.checkNotNull(
                        appComponent.inAppPurchaseScreenBlocker(),
                        "Cannot return null from a non-@Nullable component method"));
        // First of two separate UrlManager objects built for this activity.
        BaseActivity_MembersInjector.injectMUrlManager(instance, getUrlManager());
        BaseActivity_MembersInjector.injectMPreferencesManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.preferenceManager(),
                        "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectMNotificationsRegisterController(
                instance,
                Preconditions.checkNotNull(
                        appComponent.notificationsRegisterController(),
                        "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectMAnalyticsManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.analyticsManager(),
                        "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectMBus(
                instance,
                Preconditions.checkNotNull(
                        appComponent.bus(),
                        "Cannot return null from a non-@Nullable component method"));
        // A new AccountLogoutReceiver bound to whatever appComponent.bus() returns at this moment.
        BaseActivity_MembersInjector.injectAccountLogoutReceiver(instance, getAccountLogoutReceiver());
        // Second bus assignment, into the subclass's own field; it equals the base-class value
        // only if the AppComponent hands out the same bus on each call.
        EditionsListActivity_MembersInjector.injectMBus(
                instance,
                Preconditions.checkNotNull(
                        appComponent.bus(),
                        "Cannot return null from a non-@Nullable component method"));
        EditionsListActivity_MembersInjector.injectMConfigurationManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.configurationManager(),
                        "Cannot return null from a non-@Nullable component method"));
        // Second, separate UrlManager, so the subclass field and the base field refer to different
        // objects.
        EditionsListActivity_MembersInjector.injectMUrlManager(instance, getUrlManager());
        EditionsListActivity_MembersInjector.injectMUserStatusChangedManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.userStatusChangedManager(),
                        "Cannot return null from a non-@Nullable component method"));
        EditionsListActivity_MembersInjector.injectMEditionDownloaderManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.editionDownloadManager(),
                        "Cannot return null from a non-@Nullable component method"));
        EditionsListActivity_MembersInjector.injectMAccountController(
                instance,
                Preconditions.checkNotNull(
                        appComponent.accountController(),
                        "Cannot return null from a non-@Nullable component method"));
        // Returned only to the public inject, which ignores it.
        return instance;
    }

    /**
     * Sets the adapter's five fields from AppComponent accessors only; no module-built objects are
     * involved, so adapter injection never calls the presenter factories.
     */
    private EditionsListAdapter injectEditionsListAdapter(EditionsListAdapter instance) {
        EditionsListAdapter_MembersInjector.injectMBus(
                instance,
                Preconditions.checkNotNull(
                        appComponent.bus(),
                        "Cannot return null from a non-@Nullable component method"));
        EditionsListAdapter_MembersInjector.injectMEditionFileManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.editionFileManager(),
                        "Cannot return null from a non-@Nullable component method"));
        EditionsListAdapter_MembersInjector.injectMSelectionManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.selectionManager(),
                        "Cannot return null from a non-@Nullable component method"));
        EditionsListAdapter_MembersInjector.injectMConfigurationManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.configurationManager(),
                        "Cannot return null from a non-@Nullable component method"));
        // The branded-article field is filled from selectionCounter(), the same accessor that
        // supplies the sort presenter's BrandedArticleManager.
        EditionsListAdapter_MembersInjector.injectMBrandedArticleManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.selectionCounter(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Sets the BaseFragment bus before the list fragment's own fields; the presenter is built last
     * and is new for each injection, so injecting the same fragment again replaces its presenter.
     */
    private EditionsListFragment injectEditionsListFragment(EditionsListFragment instance) {
        BaseFragment_MembersInjector.injectMBus(
                instance,
                Preconditions.checkNotNull(
                        appComponent.bus(),
                        "Cannot return null from a non-@Nullable component method"));
        EditionsListFragment_MembersInjector.injectMAnalyticsManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.analyticsManager(),
                        "Cannot return null from a non-@Nullable component method"));
        EditionsListFragment_MembersInjector.injectMAnalytics(
                instance,
                Preconditions.checkNotNull(
                        appComponent.analytics(),
                        "Cannot return null from a non-@Nullable component method"));
        EditionsListFragment_MembersInjector.injectMConfigurationManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.configurationManager(),
                        "Cannot return null from a non-@Nullable component method"));
        // If the module returns a null presenter, NullPointerException is thrown here after the
        // other four fields are already set.
        EditionsListFragment_MembersInjector.injectMEditionsListPresenter(instance, getEditionsListPresenter());
        return instance;
    }

    /**
     * Unlike the list fragment, this method builds the presenter second, right after the base bus;
     * a null presenter from the module throws before any of the remaining fields are set.
     */
    private SortEditionFragment injectSortEditionFragment(SortEditionFragment instance) {
        BaseFragment_MembersInjector.injectMBus(
                instance,
                Preconditions.checkNotNull(
                        appComponent.bus(),
                        "Cannot return null from a non-@Nullable component method"));
        SortEditionFragment_MembersInjector.injectMSortEditionPresenter(instance, getSortEditionPresenter());
        SortEditionFragment_MembersInjector.injectMAnalyticsManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.analyticsManager(),
                        "Cannot return null from a non-@Nullable component method"));
        SortEditionFragment_MembersInjector.injectMAnalytics(
                instance,
                Preconditions.checkNotNull(
                        appComponent.analytics(),
                        "Cannot return null from a non-@Nullable component method"));
        SortEditionFragment_MembersInjector.injectMConfigurationManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.configurationManager(),
                        "Cannot return null from a non-@Nullable component method"));
        SortEditionFragment_MembersInjector.injectMEditionDownloaderManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.editionDownloadManager(),
                        "Cannot return null from a non-@Nullable component method"));
        SortEditionFragment_MembersInjector.injectMEditionFileManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.editionFileManager(),
                        "Cannot return null from a non-@Nullable component method"));
        // Separate from the A4SUtils inside the presenter built above, so the fragment and its
        // presenter hold different instances.
        SortEditionFragment_MembersInjector.injectMA4SUtils(instance, getA4SUtils());
        SortEditionFragment_MembersInjector.injectMIncentiveScreenManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.incentiveScreenManager(),
                        "Cannot return null from a non-@Nullable component method"));
        SortEditionFragment_MembersInjector.injectMTagDispatcher(
                instance,
                Preconditions.checkNotNull(
                        appComponent.tagDispatcher(),
                        "Cannot return null from a non-@Nullable component method"));
        SortEditionFragment_MembersInjector.injectMPreferencesManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.preferenceManager(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Collects the two inputs; each setter rejects null at once with NullPointerException, and
     * calling a setter again replaces the earlier value.
     */
    public static final class Builder {
        private EditionsModule editionsModule;

        private AppComponent appComponent;

        /**
         * Reachable only through DaggerEditionsComponent.builder().
         */
        private Builder() {}

        public Builder editionsModule(EditionsModule editionsModule) {
            this.editionsModule = Preconditions.checkNotNull(editionsModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Fills in the module default first, then checks the AppComponent, so a missing module
         * never fails but a missing AppComponent always does.
         */
        public EditionsComponent build() {
            // An unset module is replaced by a new default EditionsModule, so callers supply one
            // only when they want a particular instance used.
            if (editionsModule == null) {
                this.editionsModule = new EditionsModule();
            }
            // Throws IllegalStateException if appComponent(...) was never called; the setter's
            // null check already rules out a null value that was set.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // The component copies the builder's references into final fields, so later setter
            // calls on this Builder do not affect it, and another build() yields a separate
            // component.
            return new DaggerEditionsComponent(this);
        }
    }
}
