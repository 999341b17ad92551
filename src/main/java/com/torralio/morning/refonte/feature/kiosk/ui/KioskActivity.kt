/*
 * Hosts the kiosk screen: it wires its dependencies by hand from the application component,
 * observes the view model's state, turns launch extras into onward navigation and places a
 * KioskFragment in the container. initDependencies builds a KioskActivityComponent from the app
 * component and a KioskActivityModule bound to this activity, then fills the inherited service
 * fields and the view model, checking each value for null. onCreate runs restoreState only on a
 * fresh start, while handleIntent runs on creation and again on every new intent. Companion
 * launchers open the activity in a fresh task, carrying the extras that restoreState later reads.
 */
package com.torralio.morning.refonte.feature.kiosk.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.torralio.morning.MorningApplication
import com.torralio.morning.R
import com.torralio.morning.push.manager.AppLaunchSourceManager
import com.torralio.morning.refonte.edition.model.Edition
import com.torralio.morning.refonte.feature.elementslist.ui.ElementsListActivity
import com.torralio.morning.refonte.feature.kiosk.di.KioskActivityModule
import com.torralio.morning.refonte.feature.selection.ui.SelectionActivity
import com.torralio.morning.refonte.feature.splash.ui.SplashActivity
import unnamed.ScreenActivity as BaseActivity
import javax.inject.Inject
import unnamed.ApiLevelChecker
import unnamed.AppComponent
import unnamed.ConsentManager
import unnamed.DeeplinkRouter
import unnamed.EditionParceler
import unnamed.InjectionChecks
import unnamed.KioskActivityComponent
import unnamed.KioskActivityComponentBuilder
import unnamed.KioskFragment
import unnamed.KioskViewModel
import unnamed.PreferencesStore
import unnamed.ResourceProvider
import unnamed.ScreenTracker
import unnamed.ScreenTrackingConfig
import unnamed.ViewStateObserver

/**
 * Activité correspondant à l'écran `Kiosque`.
 */
@Suppress("TooManyFunctions", "DEPRECATION")
class KioskActivity : BaseActivity() {

    /**
     * Assigned by hand in initDependencies; as a lateinit property, reading it before that
     * assignment throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var preferencesManager: PreferencesStore

    /**
     * Also assigned in initDependencies, and used first in handleIntent to record where the launch
     * came from.
     */
    @Inject
    lateinit var appLaunchSourceManager: AppLaunchSourceManager

    /**
     * Must be set by initDependencies before setupViewModel runs, or the lateinit access throws.
     */
    @Inject
    lateinit var viewModel: KioskViewModel

    /**
     * The kiosk layout must contain the R.id.container view, because onCreate replaces a fragment
     * into it.
     */
    override val layoutId: Int
        get() = R.layout.activity_kiosk

    override fun initDependencies() {
        super.initDependencies()
        // The builder collects the app component and a module holding this activity, and the
        // component is built from both.
        val builder = KioskActivityComponentBuilder()
        builder.appComponent = MorningApplication.appComponent()
        builder.kioskActivityModule = KioskActivityModule(this)
        // Checks that the app component is present before it is handed to the component
        // constructor.
        InjectionChecks.checkBuilderRequirement(AppComponent::class.java, builder.appComponent)
        val component = KioskActivityComponent(builder.kioskActivityModule, builder.appComponent)
        val appComponent = component.appComponent

        // Each service is fetched from the app component, passed through a null check and stored
        // in a field of the base screen class.
        imageLoader = appComponent.imageLoader().also { InjectionChecks.checkNotNullFromComponent(it) }
        confManager = appComponent.confManager().also { InjectionChecks.checkNotNullFromComponent(it) }
        lmmRetrofitService = appComponent.lmmRetrofitService().also { InjectionChecks.checkNotNullFromComponent(it) }
        editionRepository = appComponent.editionRepository().also { InjectionChecks.checkNotNullFromComponent(it) }
        readingPositionStore = appComponent.readingPositionStore().also { InjectionChecks.checkNotNullFromComponent(it) }
        sessionManager = appComponent.sessionManager().also { InjectionChecks.checkNotNullFromComponent(it) }
        subscriptionManager = appComponent.subscriptionManager().also { InjectionChecks.checkNotNullFromComponent(it) }
        connectivityMonitor = appComponent.connectivityMonitor().also { InjectionChecks.checkNotNullFromComponent(it) }
        analytics = appComponent.analytics().also { InjectionChecks.checkNotNullFromComponent(it) }
        // The screen tracker is created here with a default config instead of being taken from the
        // component.
        screenTracker = ScreenTracker(ScreenTrackingConfig())
        userInfoService = appComponent.userInfoService().also { InjectionChecks.checkNotNullFromComponent(it) }
        schemeNavigator = appComponent.schemeNavigator().also { InjectionChecks.checkNotNullFromComponent(it) }
        navigationController = appComponent.navigationController().also { InjectionChecks.checkNotNullFromComponent(it) }
        deviceInfo = appComponent.deviceInfo().also { InjectionChecks.checkNotNullFromComponent(it) }
        // The router receives the same four services fetched again from the component; whether
        // they are the same instances as the fields above depends on the component.
        deeplinkRouter = DeeplinkRouter(
            appComponent.confManager().also { InjectionChecks.checkNotNullFromComponent(it) },
            appComponent.schemeNavigator().also { InjectionChecks.checkNotNullFromComponent(it) },
            appComponent.navigationController().also { InjectionChecks.checkNotNullFromComponent(it) },
            appComponent.userInfoService().also { InjectionChecks.checkNotNullFromComponent(it) }
        )
        notificationsManager = appComponent.notificationsManager().also { InjectionChecks.checkNotNullFromComponent(it) }
        themeManager = appComponent.themeManager().also { InjectionChecks.checkNotNullFromComponent(it) }
        pushManager = appComponent.pushManager().also { InjectionChecks.checkNotNullFromComponent(it) }
        // Wraps the application context that the component provides.
        resourceProvider = ResourceProvider(
            appComponent.context().also { InjectionChecks.checkNotNullFromComponent(it) }
        )
        accountService = appComponent.accountService().also { InjectionChecks.checkNotNullFromComponent(it) }
        editionFileManager = appComponent.editionFileManager().also { InjectionChecks.checkNotNullFromComponent(it) }
        consentManager = ConsentManager(
            appComponent.consentService().also { InjectionChecks.checkNotNullFromComponent(it) },
            appComponent.consentConfiguration().also { InjectionChecks.checkNotNullFromComponent(it) }
        )
        audioPlayerManager = appComponent.audioPlayerManager().also { InjectionChecks.checkNotNullFromComponent(it) }
        userSettingsManager = appComponent.userSettingsManager().also { InjectionChecks.checkNotNullFromComponent(it) }
        appsFlyerService = appComponent.appsFlyerService().also { InjectionChecks.checkNotNullFromComponent(it) }
        webViewCache = appComponent.webViewCache().also { InjectionChecks.checkNotNullFromComponent(it) }
        errorReporter = appComponent.errorReporter().also { InjectionChecks.checkNotNullFromComponent(it) }
        // Only these two assignments fill fields declared in this class; the ones above fill
        // inherited fields.
        preferencesManager = appComponent.preferencesManager().also { InjectionChecks.checkNotNullFromComponent(it) }
        appLaunchSourceManager = appComponent.appLaunchSourceManager().also { InjectionChecks.checkNotNullFromComponent(it) }

        val module = component.kioskActivityModule
        // The module builds the view model from eight component services, and the result gets its
        // own null check as a provided value.
        viewModel = module.provideViewModel(
            appComponent.consentConfiguration().also { InjectionChecks.checkNotNullFromComponent(it) },
            appComponent.dispatcherProvider().also { InjectionChecks.checkNotNullFromComponent(it) },
            appComponent.accountService().also { InjectionChecks.checkNotNullFromComponent(it) },
            appComponent.confManager().also { InjectionChecks.checkNotNullFromComponent(it) },
            appComponent.kioskRepository().also { InjectionChecks.checkNotNullFromComponent(it) },
            appComponent.deviceInfo().also { InjectionChecks.checkNotNullFromComponent(it) },
            appComponent.editionDownloader().also { InjectionChecks.checkNotNullFromComponent(it) },
            appComponent.coroutineScopeProvider().also { InjectionChecks.checkNotNullFromComponent(it) }
        ).also { InjectionChecks.checkNotNullFromProvides(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Logs the display on every creation, including a recreation after a configuration change.
        appsFlyerService.logScreenDisplay(this)

        // Observation starts before any redirect is launched.
        setupViewModel()

        // savedInstanceState is null only on a first creation, so the launch redirects do not run
        // again after rotation or process restore.
        if (savedInstanceState == null) {
            restoreState()
        }

        hasTrackedStartupTime = true

        // Runs on every creation, before the intent is handled.
        scheme.verifyEntitlementStatus(this)

        handleIntent(intent)

        // Runs on every onCreate, so a recreation also swaps in a new KioskFragment in place of
        // any the system restored.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, KioskFragment())
            .commit()

        // Paired with the stop call in onDestroy.
        appLifeCycleManager.startAppLifeCycleObserving(this)
    }

    override fun onDestroy() {
        // Observation stops before the base teardown, the reverse of the order used in onCreate.
        appLifeCycleManager.stopAppLifeCycleObserving(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only handleIntent runs for a new intent; restoreState's redirects do not, and because
        // setIntent is not called, the intent property still returns the original launch intent.
        handleIntent(intent)
    }

    // =========================================================================
    // PRIVATE
    // =========================================================================

    private fun setupViewModel() {
        // Bound to this activity's lifecycle, so state reaches ViewStateObserver only while the
        // activity is active, and the observer is removed when it is destroyed.
        viewModel.kioskViewState.observe(this, Observer(ViewStateObserver(this)))
    }

    /**
     * Reostaure l'état de l'activité.
     */
    @Suppress("DEPRECATION")
    private fun restoreState() {

        // Boolean extras that are missing read as false.
        val redirectToSelection: Boolean =
            intent.getBooleanExtra(KioskActivity.EXTRA_REDIRECT_TO_SELECTION, false)

        val redirectToSelectedList: Boolean =
            intent.getBooleanExtra(KioskActivity.EXTRA_REDIRECT_TO_SELECTED_LIST, false)

        // Newer API levels use the typed lookup and older ones the deprecated untyped getter; the
        // result is cast to Edition?, so a null extra stays null while a Parcelable of another
        // type throws ClassCastException.
        val editionToOpen: Edition? =
            (if (ApiLevelChecker.supportsTypedParcelables()) {
                EditionParceler.getEditionToOpen(intent)
            } else {
                intent.getParcelableExtra<Parcelable>(KioskActivity.EXTRA_EDITION_TO_OPEN)
            }) as Edition?

        val subscriptionRedirect: Boolean =
            intent.getBooleanExtra(KioskActivity.EXTRA_SUBSCRIPTION_REDIRECT, false)

        val subscriptionOrigin: String? =
            intent.getStringExtra(KioskActivity.EXTRA_SUBSCRIPTION_REDIRECT_ORIGIN)

        val articleIdToOpen: String? =
            intent.getStringExtra(KioskActivity.EXTRA_ARTICLE_ID_TO_OPEN)

        // A data URI takes priority: all extra-based redirects below are skipped and the URI goes
        // to the scheme navigator.
        if (intent?.data != null) {
            handleDeeplink(intent)
        } else {
            // The selection screen needs both the flag and an edition; for example, the flag set
            // with an edition and article id "A" opens SelectionActivity carrying both extras.
            if (redirectToSelection && editionToOpen != null) {
                if (articleIdToOpen != null) {
                    val selectionIntent = Intent(this, SelectionActivity::class.java)
                    selectionIntent.putExtra(EXTRA_EDITION, editionToOpen)
                    selectionIntent.putExtra(EXTRA_ARTICLE_ID_TO_OPEN, articleIdToOpen)
                    startActivity(selectionIntent)
                } else {
                    val selectionIntent = Intent(this, SelectionActivity::class.java)
                    selectionIntent.putExtra(EXTRA_EDITION, editionToOpen)
                    startActivity(selectionIntent)
                }
            }

            // The redirect needs both the flag and an origin; these checks are independent, so
            // several screens can start from one intent.
            if (subscriptionRedirect && subscriptionOrigin != null) {
                navigationController.startSubscriptionActivity(
                    this, subscriptionOrigin, false
                )
            }

            // With an article id, the list opens with a custom right-to-left animation; without
            // one it uses the default transition. FLAG_ACTIVITY_SINGLE_TOP is set in both cases.
            if (redirectToSelectedList && editionToOpen != null) {
                if (articleIdToOpen != null) {
                    val listIntent = Intent(this, ElementsListActivity::class.java)
                    listIntent.putExtra(EXTRA_EDITION, editionToOpen)
                    listIntent.putExtra(EXTRA_ARTICLE_ID_TO_OPEN, articleIdToOpen)
                    listIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    val options = ActivityOptionsCompat.makeCustomAnimation(
                        this, R.anim.right_to_left, R.anim.scale_down
                    )
                    ContextCompat.startActivity(this, listIntent, options.toBundle())
                } else {
                    val listIntent = Intent(this, ElementsListActivity::class.java)
                    listIntent.putExtra(EXTRA_EDITION, editionToOpen)
                    listIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(listIntent)
                }
            }
        }

        // Runs in both branches, after any redirect has been started.
        appsFlyerService.openUrl(this, intent, false)
    }

    private fun handleDeeplink(deeplinkIntent: Intent) {
        // Guarded again because the method takes any intent; the URI is turned into a string and
        // parsed back before navigation.
        if (deeplinkIntent.data != null) {
            val url = deeplinkIntent.data.toString()
            schemeNavigator.navigate(Uri.parse(url), this, null)
        }
    }

    private fun handleIntent(intent: Intent) {

        // The launch source is recorded before the widget lookup below.
        appLaunchSourceManager.init(intent)

        var editionWidgetEditionDate: String? =
            scheme.getWidgetEdition(intent,
                false
            )
        // A null first lookup triggers a second one with the flag set to true; a non-null result,
        // even an empty one, is kept.
        if (editionWidgetEditionDate == null) {
            editionWidgetEditionDate = scheme.getWidgetEdition(intent,
                true
            )
        }

        // An empty result counts as absent, so the notification is marked read and the splash is
        // shown as an interstitial only for a non-empty value.
        if (!editionWidgetEditionDate.isNullOrEmpty()) {
            push.setOpenedNotificationAsRead(true)
            splashScreenManager.setNeedDisplaySplashScreenAsInterstitial(true)
        }
    }

    /*
     * -------------------------- COMPANION --------------------------
     */

    companion object {

        /**
         * Intent extra keys read by restoreState; EXTRA_EDITION and EXTRA_ARTICLE_ID_TO_OPEN are
         * also written onto the intents sent to the selection and list screens.
         */
        private const val EXTRA_EDITION_TO_OPEN =
            "edition_to_open"
        private const val EXTRA_REDIRECT_TO_SELECTION =
            "redirect_to_selection"
        private const val EXTRA_REDIRECT_TO_SELECTED_LIST =
            "redirect_to_selected_list"
        private const val EXTRA_SUBSCRIPTION_REDIRECT =
            "subscription_redirect"
        private const val EXTRA_SUBSCRIPTION_REDIRECT_ORIGIN =
            "subscription_origin"
        private const val EXTRA_ARTICLE_ID_TO_OPEN =
            "extra_article_id_to_open"
        private const val EXTRA_EDITION =
            "extra_edition"

        /**
         * Starts the kiosk as the only activity of a new task; with no extras, restoreState
         * launches no redirect.
         */
        @JvmStatic
        fun launch(from: Context) {
            val intent = Intent(from, KioskActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
            from.startActivity(intent)
        }

        /**
         * Copies the splash intent's data and all its extras, so deeplinks and redirect extras
         * still reach restoreState; a null intent gives a plain launch.
         */
        @JvmStatic
        fun launchFrom(from: SplashActivity, intent: Intent?) {
            val kioskIntent = Intent(from, KioskActivity::class.java).apply {
                if (intent != null) {
                    data = intent.data
                    putExtras(intent)
                }
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            from.startActivity(kioskIntent)
        }

        /**
         * Asks restoreState to open the list for the given edition, without an article id and so
         * with the default transition; a null edition cancels the redirect.
         */
        @JvmStatic
        fun launchWithEdition(from: BaseActivity, mention: Edition?) {
            val intent = Intent(from, KioskActivity::class.java).apply {
                putExtra(EXTRA_EDITION_TO_OPEN, mention)
                putExtra(EXTRA_REDIRECT_TO_SELECTED_LIST, true)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            from.startActivity(intent)
        }
    }
}
