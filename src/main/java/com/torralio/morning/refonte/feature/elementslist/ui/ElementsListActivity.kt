/*
 * Shows one edition's list of elements by hosting a list fragment inside this activity.
 * `injectDependencies` fills the base-class fields and the view model from the app component, and
 * `onCreate` relies on that having run first. `onCreate` then subscribes to the view model's two
 * live data streams, reads the edition, article id and partial flag from the launch intent, and
 * passes them to a new fragment together with the intent's navigation info. After that it replaces
 * the intent's navigation info with a trimmed copy and puts the fragment into the container.
 * `launchActivity` starts the screen with a custom animation, and `finish` plays a matching exit
 * animation.
 */
package com.torralio.morning.refonte.feature.elementslist.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.torralio.morning.MorningApplication
import com.torralio.morning.R
import com.torralio.morning.refonte.edition.model.Edition
import com.torralio.morning.refonte.feature.elementslist.di.ElementsListModule
import unnamed.ScreenActivity as BaseActivity
import fr.torralio.foundation.navigation.DeeplinkInfo
import fr.torralio.foundation.navigation.NavigationInfo
import javax.inject.Inject
import unnamed.AnalyticsTracker
import unnamed.ApiLevelChecker
import unnamed.AppComponent
import unnamed.EditionExtras
import unnamed.ElementsChangedHandler
import unnamed.ElementsListComponent
import unnamed.ElementsListComponentBuilder
import unnamed.ElementsListFragment
import unnamed.ElementsListViewModel
import unnamed.InjectionChecks
import unnamed.NavigationEventHandler
import unnamed.NavigationIntents
import unnamed.ResourceProvider
import unnamed.ScreenNavigator
import unnamed.StartupClock
import unnamed.StartupTracker

class ElementsListActivity : BaseActivity() {
    /**
     * Read from the intent extras in `onCreate`; it stays null when the extra is missing or is not
     * an `Edition`.
     */
    private var edition: Edition? = null
    private var articleIdToOpen: String? = null
    /**
     * Also read in `finish` to pick the exit animation, so it must be set before the activity can
     * close.
     */
    private var partial: Boolean = false

    /**
     * Lateinit: if `injectDependencies` has not assigned it before `onCreate` subscribes to it,
     * Kotlin throws `UninitializedPropertyAccessException`.
     */
    @Inject
    lateinit var viewModel: ElementsListViewModel

    private var elementsListFragment: ElementsListFragment? = null

    override fun getLayoutResId(): Int = R.layout.activity_elements_list

    /**
     * Builds a component from the app component and an `ElementsListModule` bound to this
     * activity. It then copies each base-class dependency from the app component, checking every
     * value for null as it goes. `StartupTracker`, `ScreenNavigator`, `ResourceProvider` and
     * `AnalyticsTracker` are built new here, so each activity instance gets its own.
     */
    override fun injectDependencies() {
        val builder = ElementsListComponentBuilder(0)
        val application = MorningApplication.appComponent()
        builder.appComponent = application
        builder.elementsListModule = ElementsListModule(this)
        InjectionChecks.checkBuilderRequirement(AppComponent::class.java, builder.appComponent)
        val component = ElementsListComponent(builder.elementsListModule, builder.appComponent, 0)
        val appComponent = component.appComponent

        // Dependencies of BaseActivity
        errorReporter = appComponent.errorReporter().also { InjectionChecks.checkNotNullFromComponent(it) }
        confManager = appComponent.confManager().also { InjectionChecks.checkNotNullFromComponent(it) }
        retrofitService = appComponent.retrofitService().also { InjectionChecks.checkNotNullFromComponent(it) }
        connectivityMonitor = appComponent.connectivityMonitor().also { InjectionChecks.checkNotNullFromComponent(it) }
        pushNotificationManager =
            appComponent.pushNotificationManager().also { InjectionChecks.checkNotNullFromComponent(it) }
        sessionManager = appComponent.sessionManager().also { InjectionChecks.checkNotNullFromComponent(it) }
        subscriptionManager = appComponent.subscriptionManager().also { InjectionChecks.checkNotNullFromComponent(it) }
        accountManager = appComponent.accountManager().also { InjectionChecks.checkNotNullFromComponent(it) }
        appsFlyerService = appComponent.appsFlyerService().also { InjectionChecks.checkNotNullFromComponent(it) }
        startupTracker = StartupTracker(StartupClock())
        consentManager = appComponent.consentManager().also { InjectionChecks.checkNotNullFromComponent(it) }
        schemeHandler = appComponent.schemeHandler().also { InjectionChecks.checkNotNullFromComponent(it) }
        navigationController =
            appComponent.navigationController().also { InjectionChecks.checkNotNullFromComponent(it) }
        deepLinkResolver = appComponent.deepLinkResolver().also { InjectionChecks.checkNotNullFromComponent(it) }
        // Each argument is fetched again from the app component and checked, rather than taken
        // from the fields assigned just above.
        screenNavigator = ScreenNavigator(
            appComponent.confManager().also { InjectionChecks.checkNotNullFromComponent(it) },
            appComponent.schemeHandler().also { InjectionChecks.checkNotNullFromComponent(it) },
            appComponent.navigationController().also { InjectionChecks.checkNotNullFromComponent(it) },
            appComponent.consentManager().also { InjectionChecks.checkNotNullFromComponent(it) }
        )
        themeManager = appComponent.themeManager().also { InjectionChecks.checkNotNullFromComponent(it) }
        navigationStore = appComponent.navigationStore().also { InjectionChecks.checkNotNullFromComponent(it) }
        imageLoader = appComponent.imageLoader().also { InjectionChecks.checkNotNullFromComponent(it) }
        resourceProvider =
            ResourceProvider(appComponent.context().also { InjectionChecks.checkNotNullFromComponent(it) })
        networkMonitor = appComponent.networkMonitor().also { InjectionChecks.checkNotNullFromComponent(it) }
        editionProvider = appComponent.editionProvider().also { InjectionChecks.checkNotNullFromComponent(it) }
        analyticsTracker = AnalyticsTracker(
            appComponent.analyticsService().also { InjectionChecks.checkNotNullFromComponent(it) },
            appComponent.analyticsDispatcher().also { InjectionChecks.checkNotNullFromComponent(it) }
        )
        articleRepository = appComponent.articleRepository().also { InjectionChecks.checkNotNullFromComponent(it) }
        localStore = appComponent.localStore().also { InjectionChecks.checkNotNullFromComponent(it) }
        appStateManager = appComponent.appStateManager().also { InjectionChecks.checkNotNullFromComponent(it) }
        userPreferences = appComponent.userPreferences().also { InjectionChecks.checkNotNullFromComponent(it) }
        readingPositionStore =
            appComponent.readingPositionStore().also { InjectionChecks.checkNotNullFromComponent(it) }

        // Dependencies of this activity
        val module = component.elementsListModule
        // The module builds the view model from eight app-component dependencies, and the result
        // is checked for null before assignment.
        viewModel = module.provideElementsListViewModel(
            appComponent.analyticsDispatcher().also { InjectionChecks.checkNotNullFromComponent(it) },
            appComponent.elementsCache().also { InjectionChecks.checkNotNullFromComponent(it) },
            appComponent.networkMonitor().also { InjectionChecks.checkNotNullFromComponent(it) },
            appComponent.confManager().also { InjectionChecks.checkNotNullFromComponent(it) },
            appComponent.articleFilter().also { InjectionChecks.checkNotNullFromComponent(it) },
            appComponent.deepLinkResolver().also { InjectionChecks.checkNotNullFromComponent(it) },
            appComponent.editionRepository().also { InjectionChecks.checkNotNullFromComponent(it) },
            appComponent.dispatcherProvider().also { InjectionChecks.checkNotNullFromComponent(it) }
        ).also { InjectionChecks.checkNotNullFromProvides(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both observers are tied to this activity's lifecycle, so values arrive only while it is
        // active. `FunctionObserver` adapts each handler to the `Observer` interface.
        viewModel.elementsLiveData.observe(this, FunctionObserver(ElementsChangedHandler(this)))
        viewModel.eventLiveData.observe(this, FunctionObserver(NavigationEventHandler(this)))

        // A launch intent with no extras at all throws here. A bundle that exists but lacks the
        // edition yields a null edition instead.
        edition = (intent.extras
            ?: throw IllegalArgumentException(
                "ElementsListActivity must be started using" +
                        " SelectedArticlesListActivity#launchActivity() method."
            )).let {
            // The typed reader is used when the API level supports it. Otherwise the untyped
            // `getParcelable` is used with a safe cast, so a value of another type becomes null.
            if (ApiLevelChecker.isTypedParcelableApiAvailable()) {
                EditionExtras.readEdition(it) as Edition?
            } else {
                it.getParcelable<Parcelable>(EXTRA_EDITION) as? Edition
            }
        }

        articleIdToOpen = intent.extras?.getString(EXTRA_ARTICLE_ID_TO_OPEN)
        // A missing key gives false, both through `getBoolean`'s default and through the elvis
        // when extras are null.
        partial = intent.extras?.getBoolean(EXTRA_PARTIAL) ?: false

        homeAsUpEnabled = true

        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Read before the intent is rewritten below, so the fragment receives the full original
        // navigation info.
        val intentInfo = getNavigationInfo()
        elementsListFragment = ElementsListFragment().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_EDITION, this@ElementsListActivity.edition)
                putBoolean(EXTRA_PARTIAL, partial)
                putString(EXTRA_ARTICLE_ID_TO_OPEN, articleIdToOpen)
                putParcelable(ARG_NAVIGATION_INFO, intentInfo)
            }
        }

        // Runs only when navigation info exists. It keeps a copy of the deeplink part (or null)
        // and clears the other two fields, so later reads of the intent see only the deeplink.
        getNavigationInfo()?.let {
            intent?.let { intent ->
                intent.putExtra(
                    ARG_NAVIGATION_INFO,
                    NavigationInfo(
                        it.deeplinkInfo?.let { deeplinkInfo ->
                            DeeplinkInfo.copyOf(deeplinkInfo)
                        },
                        null,
                        null
                    )
                )
            }
        }

        // This runs on every creation, including recreation with saved state, so a fresh fragment
        // replaces whatever is in `R.id.container`.
        elementsListFragment?.let {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, it)
                .commit()
        }
    }

    /**
     * Re-reads the current intent on every call, so its result changes after `onCreate` rewrites
     * the extra. It returns null when there is no intent or no stored value.
     */
    fun getNavigationInfo(): NavigationInfo? = intent?.let {
        if (ApiLevelChecker.isTypedParcelableApiAvailable()) {
            NavigationIntents.readNavigationInfo(it) as NavigationInfo?
        } else {
            it.getParcelableExtra<Parcelable>(ARG_NAVIGATION_INFO) as NavigationInfo?
        }
    }

    // The closing transition is only played for a partial edition.
    override fun finish() {
        // The animation is overridden after `super.finish()`. `scale_up`/`left_to_right` reverse
        // the `right_to_left`/`scale_down` pair used by `launchActivity`.
        super.finish()

        if (partial) {
            overridePendingTransition(R.anim.scale_up, R.anim.left_to_right)
        }
    }

    /**
     * `super.onBackPressed()` is never called, so the default back handling does not run here.
     * Closing happens either through `finish` or through the navigation controller.
     */
    override fun onBackPressed() {
        // `lastOrNull` takes the most recently added fragment, normally the one committed in
        // `onCreate`.
        val fragment = supportFragmentManager.fragments.lastOrNull()

        if (fragment == null) {
            // No fragment found, the activity is closed.
            finish()
        } else {
            navigationController.navigateBack(this, fragment)
        }
    }

    /**
     * These keys serve both the launch intent extras and the fragment arguments built in
     * `onCreate`, so changing one changes both sides.
     */
    companion object {
        private const val EXTRA_EDITION = "extra_edition"
        private const val EXTRA_PARTIAL = "extra_partial"
        private const val EXTRA_ARTICLE_ID_TO_OPEN = "extra_article_id_to_open"
        private const val ARG_NAVIGATION_INFO = "lmd_navigation_controller_arg_navigation_info"

        /**
         * The intent is built on the application context and carries only the edition. The partial
         * flag and the article id therefore take their defaults, false and null. The options set
         * the enter animation to `right_to_left` and the exit animation of the calling activity to
         * `scale_down`.
         */
        fun launchActivity(activity: FragmentActivity, edition: Edition) =
            Intent(activity.applicationContext, ElementsListActivity::class.java)
                .apply { putExtra(EXTRA_EDITION, edition) }
                .let {
                    val options =
                        ActivityOptionsCompat.makeCustomAnimation(
                            activity,
                            R.anim.right_to_left,
                            R.anim.scale_down
                        )
                    ContextCompat.startActivity(activity, it, options.toBundle())
                }
    }
}
