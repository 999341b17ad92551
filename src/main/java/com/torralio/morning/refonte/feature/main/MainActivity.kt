/*
 * Hosts the app's single screen: it wires injected services, then keeps the route controller and
 * its fragment navigator pointed at this activity instance. It either rebuilds the saved route
 * back stack or starts fresh on a loading screen. It also classifies each incoming intent as a
 * launch source for analytics and refresh decisions, and routes login, subscription and
 * notification-permission results to navigation and analytics. Order matters: onCreate calls
 * injectDependencies, which ends in setupUi, where super.onCreate and setContentView run.
 * Lifecycle callbacks delegate to helpers that make the matching super calls: startServices for
 * onStart, resumeServices for onResume, releaseAudioPlayer for onDestroy.
 */
package com.torralio.morning.refonte.feature.main

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.batch.android.BatchPushPayload
import com.squareup.otto.Bus
import com.torralio.morning.R
import com.torralio.morning.push.manager.AppLaunchSourceManager
import com.torralio.morning.refonte.application.services.AppWorkflowManager
import fr.torralio.audioplayer.ui.view.MiniPlayerView
import fr.torralio.editorial.features.pager.EditorialPagerFragment
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.foundation.navigation.data.DialogRoute
import fr.torralio.foundation.navigation.data.FragmentRoute
import fr.torralio.foundation.navigation.data.ScreenTransition
import fr.torralio.user.authentication.SilentLoginManagerImpl
import fr.torralio.user.subscription.ReceiptCheckManagerImpl
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import unnamed.AnalyticsActivity
import unnamed.AnalyticsAware
import unnamed.AnalyticsTracker
import unnamed.AnalyticsTrackerImpl
import unnamed.AppComponentProvider
import unnamed.AppError
import unnamed.AppsFlyerService
import unnamed.AppsFlyerServiceImpl
import unnamed.AppsFlyerState
import unnamed.AudioAvailabilityChecker
import unnamed.AudioPlayerManager
import unnamed.AuthStateManager
import unnamed.BaseActivity
import unnamed.BaseArticleEntity
import unnamed.DirectSource
import unnamed.DispatcherProvider
import unnamed.EditionCacheReader
import unnamed.ErrorMapper
import unnamed.FullscreenLayoutListener
import unnamed.FullscreenManager
import unnamed.FullscreenOrientationListener
import unnamed.LaunchScreenInteractor
import unnamed.LaunchViewModel
import unnamed.LoadingScreenFragment
import unnamed.Logging
import unnamed.MainBusSubscriber
import unnamed.MessagingHelper
import unnamed.MessagingHelperImpl
import unnamed.NavigableFragment
import unnamed.NavigationClearMode
import unnamed.NavigationController
import unnamed.NavigationControllerImpl
import unnamed.NotificationOpenedEvent
import unnamed.NotificationPermissionEvent
import unnamed.PlaybackService
import unnamed.PushLinkSource
import unnamed.PushSource
import unnamed.ReceiptCheckManager
import unnamed.RouteController
import unnamed.RouteControllerImpl
import unnamed.SchemeEvent
import unnamed.SchemeSource
import unnamed.SilentLoginManager
import unnamed.StartupChecker
import unnamed.ThemeMode
import unnamed.UniversalLinkSource
import unnamed.UserInfoService
import unnamed.UserInfoServiceImpl
import unnamed.UserSettingsService
import unnamed.UserSettingsServiceImpl

/**
 * The analytics callbacks from AnalyticsActivity are not handled here; each one is passed straight
 * to audioPlayerManager.
 */
class MainActivity : BaseActivity(), AnalyticsActivity {

    /**
     * Every lateinit field is assigned in injectDependencies, which onCreate calls before anything
     * else, so reading one before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var appWorkflowManager: AppWorkflowManager

    lateinit var fullscreenManager: FullscreenManager

    /**
     * The activity itself stays registered from onCreate to onDestroy; busListener is registered
     * separately, only between onStart and onStop.
     */
    lateinit var bus: Bus

    /**
     * Each tracking call casts this to AnalyticsTrackerImpl, so injecting any other implementation
     * fails with ClassCastException at the first event.
     */
    lateinit var analytics: AnalyticsTracker

    lateinit var authStateManager: AuthStateManager

    /* Subscription management */
    lateinit var navigationController: NavigationController

    lateinit var messagingHelper: MessagingHelper

    lateinit var silentLoginManager: SilentLoginManager

    lateinit var receiptCheckManager: ReceiptCheckManager

    lateinit var userInfoService: UserInfoService

    // Subscriber registered on the bus while the activity is started
    val busListener = MainBusSubscriber(this)

    /**
     * Kept as a field so onStop removes the very same lambda instance that startServices added; a
     * fresh lambda would not match in listeners.remove.
     */
    val userInfoListener: () -> Unit = {
        invalidateOptionsMenu()
    }

    lateinit var userSettingsService: UserSettingsService

    lateinit var appsFlyerService: AppsFlyerService

    lateinit var routeController: RouteController

    /**
     * Recomputed on each read from the navigator's current fragment; gives null when there is no
     * fragment or it is not AnalyticsAware.
     */
    val currentAnalyticsSource: AnalyticsSource?
        get() {
            val fragment = (routeController as RouteControllerImpl).fragmentNavigator.currentFragment()
            return if (fragment is AnalyticsAware) fragment.provideAnalyticsSource() else null
        }

    /**
     * Becomes true in onStop and false again at the end of startServices.
     */
    var isStopped: Boolean = false

    override fun onAnalyticsPlaylist(list: List<BaseArticleEntity>, index: Int, value: AnalyticsSource?) {
        audioPlayerManager.onAnalyticsPlaylist(list, index, value)
    }

    override fun onAnalyticsPlay() {
        audioPlayerManager.onAnalyticsPlay()
    }

    override fun onAnalyticsSource(value: AnalyticsSource?) {
        audioPlayerManager.onAnalyticsSource(value)
    }

    /**
     * The article pages open the player through this (their audio action on the track that plays).
     */
    override fun openAudioPlayer(analyticsSource: AnalyticsSource?) {
        // In this activity it only hands the source to the audio player manager, exactly as
        // onAnalyticsSource does.
        audioPlayerManager.onAnalyticsSource(analyticsSource)
    }

    /**
     * A page pauses the player ("audioplayer.pause").
     */
    override fun pauseAudio(analyticsSource: AnalyticsSource?) {
        audioPlayerManager.onAnalyticsSource(analyticsSource)
        // playbackState is null while the playback service is not connected, and then the pause
        // call is skipped.
        playbackState?.player?.pause()
    }

    /* Main Activity routing */
    val containerView: ViewGroup by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.container) }

    /**
     * Enabled from construction, so every back press, including the toolbar home button, goes to
     * routeController rather than the default finish.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            routeController.onBackPressed()
        }
    }

    /* Audio player */
    lateinit var audioPlayerManager: AudioPlayerManager
    /**
     * Both are looked up in onCreate after setContentView; fullscreenLayout is also handed to
     * fullscreenManager.
     */
    lateinit var fullscreenLayout: FrameLayout
    lateinit var fullscreenBackgroundLayout: FrameLayout
    /**
     * Created and enabled in onCreate, disabled and dropped in onDestroy so it stops receiving
     * orientation events.
     */
    private var orientationListener: FullscreenOrientationListener? = null

    lateinit var appLaunchSourceManager: AppLaunchSourceManager
    /**
     * Null until audioPlayerManager's connection has a bound service.
     */
    override val playbackState: PlaybackService?
        get() = audioPlayerManager.connection.service

    /**
     * Request codes 10 and 12 go down the login-result path and 11 and 13 down the
     * subscription-result path. Each needs RESULT_OK and non-null data. Code 42888 is tracked
     * whatever the result code is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10 && data != null && resultCode == RESULT_OK) {
            handleNavigationResult(data, false)
        }
        if (requestCode == 11 && data != null && resultCode == RESULT_OK) {
            handleNavigationResult(data, true)
        }
        if (requestCode == 12 && data != null && resultCode == RESULT_OK) {
            handleNavigationResult(data, false)
        }
        if (requestCode == 13 && data != null && resultCode == RESULT_OK) {
            handleNavigationResult(data, true)
        }
        if (requestCode == 42888) {
            val fragment = (routeController as RouteControllerImpl).fragmentNavigator.currentFragment()
            // Notification state is read from the system at tracking time, so the event records
            // whether notifications are enabled after the user answered.
            val source = if (fragment is AnalyticsAware) fragment.provideAnalyticsSource() else null
            (analytics as AnalyticsTrackerImpl).track(
                NotificationPermissionEvent(NotificationManagerCompat.from(this).areNotificationsEnabled()),
                source
            )
            return
        }
    }

    // Forwards a login or subscription result to the navigation with the current fragment's context
    private fun handleNavigationResult(data: Intent, isSubscriptionResult: Boolean) {
        // If the current fragment is not a NavigableFragment, both the source and the arguments
        // are null, and NavigationInfo gets a null origin.
        val fragment = (routeController as RouteControllerImpl).fragmentNavigator.currentFragment()
        val navigableFragment = fragment as? NavigableFragment
        val source = navigableFragment?.analyticsSource
        val navigationInfo = NavigationInfo(source?.origin, null, 5)
        val arguments = navigableFragment?.navigationArguments()
        (navigationController as NavigationControllerImpl).dismissDialogs()
        if (isSubscriptionResult) {
            (navigationController as NavigationControllerImpl).handleSubscriptionResult(data, arguments, navigationInfo)
        } else {
            (navigationController as NavigationControllerImpl).handleLoginResult(data, arguments, navigationInfo)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Light mode is forced before injection; applyOrientation inside injectDependencies then
        // replaces it with the user's saved theme before super.onCreate runs.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // This also runs super.onCreate and inflates activity_main through setupUi, which is why
        // the findViewById calls below find their views.
        injectDependencies(savedInstanceState)

        // The AppsFlyer service keeps only a weak reference to the activity. A result that arrived
        // before any activity existed is replayed only in the WAITING_FOR_ACTIVITY state, and only
        // when both the pending result and its navigation controller are present.
        val appsFlyer = appsFlyerService as AppsFlyerServiceImpl
        appsFlyer.activityRef = WeakReference(this)
        if (appsFlyer.state == AppsFlyerState.WAITING_FOR_ACTIVITY) {
            val pendingResult = appsFlyer.pendingResult
            val pendingNavigation = appsFlyer.navigationController
            if (pendingResult != null && pendingNavigation != null) {
                appsFlyer.handlePendingResult(pendingResult, pendingNavigation)
            }
        }

        bus.register(this)
        NotificationManagerCompat.from(applicationContext).cancel(1)

        fullscreenBackgroundLayout = findViewById(R.id.fullscreen_background_layout)
        fullscreenLayout = findViewById(R.id.fullscreen_layout)

        // Set back the fragment manager and Activity on the navigation controller.
        val attachedRouteController = routeController as RouteControllerImpl
        // The same four attachments are repeated in onStart and onResume, so the shared controller
        // always points at the newest activity instance, for example after a rotation recreates
        // it.
        attachedRouteController.activity = this
        attachedRouteController.isActivityAttached = true
        attachedRouteController.fragmentNavigator.activity = this
        attachedRouteController.fragmentNavigator.containerId = R.id.container

        val activityWindow = window
        val container = containerView
        if (activityWindow != null) {
            // The container's padding follows the system bars. A 24px status bar and a 48px
            // navigation bar, for example, give top padding 24 and bottom padding 48.
            ViewCompat.setOnApplyWindowInsetsListener(activityWindow.decorView) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                container.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
        }

        // The injected controller still holds the routes from before recreation. They are taken
        // out, the stack and navigator are cleared, and each route is pushed again with copied
        // transitions. Dialog routes come back only if isRestorable, and any other route type is
        // dropped. For a stack of fragment A, non-restorable dialog D and fragment B, only A and B
        // are rebuilt.
        if (savedInstanceState != null) {
            /* Recreate back stack */
            val restoredRouteController = routeController as RouteControllerImpl
            val savedRoutes = restoredRouteController.stackRoutes
            restoredRouteController.stackRoutes = ArrayList()
            restoredRouteController.fragmentNavigator.reset()
            for (stackRoute in savedRoutes) {
                stackRoute.routes?.forEachIndexed { _, route ->
                    if (route is FragmentRoute) {
                        val enterTransition = route.enterTransition?.let { ScreenTransition.copyOf(it) }
                        val exitTransition = route.exitTransition?.let { ScreenTransition.copyOf(it) }
                        restoredRouteController.addFragmentRoute(
                            FragmentRoute(
                                route.hostClassName,
                                route.className,
                                route.type,
                                route.tag,
                                route.addToBackStack,
                                route.arguments,
                                enterTransition,
                                exitTransition
                            ),
                            null
                        )
                    } else if (route is DialogRoute) {
                        if (route.isRestorable) {
                            val transition = route.transition?.let { ScreenTransition.copyOf(it) }
                            restoredRouteController.addDialogRoute(
                                DialogRoute(
                                    route.hostClassName,
                                    route.className,
                                    route.type,
                                    route.tag,
                                    route.arguments,
                                    transition,
                                    route.isRestorable
                                )
                            )
                        }
                    }
                }
            }
        } else {
            (navigationController as NavigationControllerImpl).resetNavigation(
                NavigationInfo(null, NavigationClearMode.CLEAR, 1)
            )
            (navigationController as NavigationControllerImpl).routeController.addFragmentRoute(
                FragmentRoute(
                    MainActivity::class.java.name,
                    LoadingScreenFragment::class.java.name,
                    "FragmentRoute",
                    "LoadingScreenFragment",
                    false,
                    null,
                    null,
                    null
                ),
                null
            )
        }

        // Runs only on a fresh start. Later intents reach it through onNewIntent.
        if (savedInstanceState == null) {
            handleSubscriptionRedirect()
        }

        // Runs on every create, including recreation, so the launch source is dispatched again
        // with the current intent.
        handleLaunchIntent(intent)

        // The manager gets the layout before the global-layout and orientation listeners are built
        // around both of them. is_tablet is read from resources, so it can differ by device
        // configuration.
        fullscreenManager.let {
            val layout = fullscreenLayout
            val isTablet = resources.getBoolean(R.bool.is_tablet)
            it.layout = layout
            layout.viewTreeObserver.addOnGlobalLayoutListener(FullscreenLayoutListener(layout, it, layout))
            orientationListener = FullscreenOrientationListener(this, isTablet, it, layout).also { listener -> listener.enable() }
        }

        // Set back pressed callback
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        // Undoes the register from onCreate. releaseAudioPlayer then makes the super.onDestroy
        // call.
        bus.unregister(this)
        orientationListener?.disable()
        orientationListener = null
        releaseAudioPlayer()
    }

    override fun onNewIntent(intent: Intent) {
        // applyIntentState runs first because its setIntent makes the activity's intent property
        // return the new intent, which handleSubscriptionRedirect reads. handleLaunchIntent gets
        // the intent as a parameter.
        applyIntentState(intent)
        handleLaunchIntent(intent)
        handleSubscriptionRedirect()
        (appsFlyerService as AppsFlyerServiceImpl).handleIntent(this, intent, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // When an icon is clicked, call onBackPressed().
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        // Makes the super.onResume call, then re-reads orientation and theme so a changed setting
        // applies on return.
        resumeServices()
        // Set back the fragment manager and Activity on the navigation controller.
        val attachedRouteController = routeController as RouteControllerImpl
        attachedRouteController.activity = this
        attachedRouteController.isActivityAttached = true
        attachedRouteController.fragmentNavigator.activity = this
        attachedRouteController.fragmentNavigator.containerId = R.id.container

        // Track the opening from a notification
        val message = (messagingHelper as MessagingHelperImpl).getPushMessage(intent, true)
        if (!message.isNullOrEmpty()) {
            (analytics as AnalyticsTrackerImpl).track(NotificationOpenedEvent(2), currentAnalyticsSource)
            return
        }
    }

    /**
     * Shows the given view full screen over everything. The background layout becomes visible even
     * when the manager has no layout yet.
     */
    fun onShowFullscreenVideo(viewToShow: View) {
        fullscreenBackgroundLayout.visibility = View.VISIBLE
        val manager = fullscreenManager
        val layout = manager.layout as FrameLayout?
        if (layout != null) {
            manager.rotation = 0.0f
            manager.isFullscreen = true
            (viewToShow.parent as? ViewGroup)?.removeView(viewToShow)
            layout.removeAllViews()
            layout.addView(viewToShow)
            layout.visibility = View.VISIBLE
            layout.bringToFront()
        }
        val currentFragment = (routeController as RouteControllerImpl).fragmentNavigator.currentFragment()
        // Stops swipes in the editorial pager while the video is full screen, but only when the
        // pager currently shows a page fragment.
        if (currentFragment is EditorialPagerFragment && currentFragment.currentPageFragment != null) {
            currentFragment.getViewPager().isUserInputEnabled = false
        }
    }

    /**
     * startServices performs the super.onStart call, adds userInfoListener and registers
     * busListener. onStop undoes these.
     */
    override fun onStart() {
        // startServices makes the super.onStart call, so it must run before anything that relies
        // on the started state.
        startServices()
        // Set back the fragment manager and Activity on the navigation controller.
        val attachedRouteController = routeController as RouteControllerImpl
        attachedRouteController.activity = this
        attachedRouteController.isActivityAttached = true
        attachedRouteController.fragmentNavigator.activity = this
        attachedRouteController.fragmentNavigator.containerId = R.id.container
    }

    override fun onStop() {
        // Mirrors startServices in reverse: state and registrations are undone first, and
        // super.onStop runs last.
        isStopped = true
        bus.unregister(busListener)
        (userInfoService as UserInfoServiceImpl).listeners.remove(userInfoListener)
        super.onStop()
    }

    /**
     * Reads the activity's current intent. A data URI takes precedence: it is handled as a scheme
     * and the method returns, so an intent with both data and subscription_redirect=true only
     * triggers handleScheme. The subscription screen opens only when the redirect flag is true and
     * subscription_origin is present.
     */
    fun handleSubscriptionRedirect() {
        val isRedirect = intent.getBooleanExtra("subscription_redirect", false)
        val direction = intent.getStringExtra("subscription_origin")
        if (intent != null && intent.data != null) {
            val uri: Uri? = intent.data
            uri?.let {
                (navigationController as NavigationControllerImpl).handleScheme(
                    SchemeEvent(it, null, 24),
                    this
                )
            }
            return
        }
        if (isRedirect && direction != null) {
            (navigationController as NavigationControllerImpl).showSubscription(
                this,
                NavigationInfo(direction, null, 5),
                null,
                false
            )
        }
    }

    /**
     * Picks exactly one launch source. A Batch push payload wins, and any exception while reading
     * it counts as no push. A push gives PushLinkSource when it has a URI, otherwise PushSource. A
     * scheme listed in schemeConfig gives SchemeSource, http or https gives UniversalLinkSource,
     * and anything else, no data or a null intent gives DirectSource.
     */
    fun handleLaunchIntent(intent: Intent?) {
        val launchSourceManager = appLaunchSourceManager
        val isPush = try {
            BatchPushPayload.payloadFromBundle(intent?.extras) != null
        } catch (e: Exception) {
            Logging.logger.log()
            false
        }
        if (isPush) {
            val uri = (launchSourceManager.messagingHelper as MessagingHelperImpl).getPushUri(intent)
            launchSourceManager.setLaunchSource(if (uri != null) PushLinkSource(uri) else PushSource)
        } else {
            val data = intent?.data
            val isAppScheme = if (data != null) {
                // Schemes are lowercased with Locale.ROOT, so HTTPS matches https. If https itself
                // is a configured app scheme, SchemeSource wins over UniversalLinkSource.
                val scheme = data.scheme?.lowercase(Locale.ROOT)
                launchSourceManager.schemeConfig.schemes.contains(scheme?.lowercase(Locale.ROOT))
            } else {
                false
            }
            if (isAppScheme) {
                launchSourceManager.setLaunchSource(SchemeSource(intent?.data ?: Uri.EMPTY))
            } else if (intent != null) {
                val intentData = intent.data
                if (intentData != null) {
                    val scheme = intentData.scheme?.lowercase(Locale.ROOT)
                    if (scheme == "http" || scheme == "https") {
                        launchSourceManager.setLaunchSource(UniversalLinkSource(intent.data ?: Uri.EMPTY))
                    } else {
                        launchSourceManager.setLaunchSource(DirectSource)
                    }
                } else {
                    launchSourceManager.setLaunchSource(DirectSource)
                }
            } else {
                launchSourceManager.setLaunchSource(DirectSource)
            }
        }
        // Dispatched after every classification, including DirectSource.
        launchSourceManager.dispatchLaunchSource()

        // The false variant is tried first and the true variant only when it yields null. Any
        // non-empty message makes the next silent login and receipt check refresh.
        var message = (messagingHelper as MessagingHelperImpl).getPushMessage(intent, false)
        if (message == null) {
            message = (messagingHelper as MessagingHelperImpl).getPushMessage(intent, true)
        }
        if ((message ?: "").isNotEmpty()) {
            (silentLoginManager as SilentLoginManagerImpl).forceRefresh = true
            (receiptCheckManager as ReceiptCheckManagerImpl).forceRefresh = true
        }
    }

    /* Util */

    fun injectDependencies(savedInstanceState: Bundle?) {
        // Every lateinit field is filled here. applyOrientation sets the night mode before setupUi
        // runs super.onCreate, so the chosen theme applies to the first inflation. The view model
        // and launch interactor are also built here.
        val component = AppComponentProvider.component()
        component.editionServiceProvider.get()
        component.confManagerProvider.get()
        component.deviceInfoProvider.get()
        bus = component.busProvider.get()
        analytics = component.analyticsProvider.get()
        component.foregroundTrackerProvider.get()
        navigationController = component.navigationControllerProvider.get()
        messagingHelper = component.messagingHelperProvider.get()
        silentLoginManager = component.silentLoginManagerProvider.get()
        receiptCheckManager = component.receiptCheckManagerProvider.get()
        userInfoService = component.userInfoServiceProvider.get()
        component.editionRepositoryProvider.get()
        component.appLifecycleTrackerProvider.get()
        component.appVisibilityManagerProvider.get()
        audioPlayerManager = component.audioPlayerManager()
        userSettingsService = component.userSettingsServiceProvider.get()
        appsFlyerService = component.appsFlyerServiceProvider.get()
        routeController = component.routeControllerProvider.get()

        // Fields assigned in this block replace those from the block above, so the activity works
        // with these values.
        val activityComponent = AppComponentProvider.component()
        activityComponent.editionService()
        activityComponent.confManager()
        activityComponent.deviceInfo()
        bus = activityComponent.bus()
        analytics = activityComponent.analytics()
        activityComponent.foregroundTrackerProvider.get()
        navigationController = activityComponent.navigationController()
        messagingHelper = activityComponent.messagingHelperProvider.get()
        silentLoginManager = activityComponent.silentLoginManagerProvider.get()
        receiptCheckManager = activityComponent.receiptCheckManagerProvider.get()
        userInfoService = activityComponent.userInfoService()
        activityComponent.editionRepository()
        activityComponent.appLifecycleTrackerProvider.get()
        activityComponent.appVisibilityManagerProvider.get()
        audioPlayerManager = activityComponent.audioPlayerManager()
        userSettingsService = activityComponent.userSettingsServiceProvider.get()
        appsFlyerService = activityComponent.appsFlyerServiceProvider.get()
        routeController = activityComponent.routeControllerProvider.get()

        val launchScreenInteractor = LaunchScreenInteractor(
            activityComponent.appVisibilityManagerProvider.get(),
            activityComponent.consentManagerProvider.get(),
            activityComponent.userInfoService(),
            activityComponent.confManager(),
            activityComponent.editionRepository(),
            activityComponent.subscriptionServiceProvider.get(),
            activityComponent.authStateManagerProvider.get(),
            activityComponent.defaultDispatcher(),
            activityComponent.downloadManagerProvider.get(),
            activityComponent.editionDownloaderProvider.get(),
            StartupChecker(
                activityComponent.userStateRepositoryProvider.get(),
                EditionCacheReader(activityComponent.editionCache()),
                AudioAvailabilityChecker(
                    activityComponent.audioConfigurationProvider.get(),
                    activityComponent.networkStateProvider.get()
                ),
                activityComponent.editionFetcherProvider.get(),
                activityComponent.newsletterServiceProvider.get(),
                DispatcherProvider(activityComponent.ioDispatcherProvider.get()),
                activityComponent.userSettingsServiceProvider.get()
            ),
            activityComponent.crashReporter()
        )
        // Builds a LaunchViewModel whatever class is asked for; the unchecked cast holds only
        // because it is requested with LaunchViewModel::class.java.
        val viewModelFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                LaunchViewModel(launchScreenInteractor) as T
        }
        // ViewModelProvider returns the instance already stored for this activity across
        // configuration changes, so the factory and its interactor are only used when none exists.
        ViewModelProvider(this, viewModelFactory)[LaunchViewModel::class.java]

        appLaunchSourceManager = activityComponent.appLaunchSourceManagerProvider.get()
        authStateManager = activityComponent.authStateManagerProvider.get()
        activityComponent.applicationScopeProvider.get()
        appWorkflowManager = activityComponent.appWorkflowManagerProvider.get()
        // A new manager per activity instance; onCreate later gives it the layout and listeners.
        fullscreenManager = FullscreenManager()
        applyOrientation()

        /* Set up UI & Misc */
        setupUi(savedInstanceState)
    }

    private fun setupUi(savedInstanceState: Bundle?) {
        // BaseActivity's onCreate runs here, after all dependencies are injected and the theme is
        // set.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        findViewById<Toolbar?>(R.id.toolbar)?.also {
            setSupportActionBar(it)
        }

        // The audio player is wired only when the layout contains a mini player. The manager gets
        // weak references to this activity and the view, and the connection listener is set before
        // connecting so early callbacks are received.
        findViewById<MiniPlayerView?>(R.id.mini_player)?.also {
            it.setOnStopClickListener { audioPlayerManager.stop() }
            it.setOnClickListener { audioPlayerManager.openPlayer(this@MainActivity) }
            it.setTimeDurationClickListener { audioPlayerManager.toggleTimeDisplay() }
            val audioPlayer = audioPlayerManager
            val errorBuilder = audioPlayer.errorBuilder
            audioPlayer.activityRef = WeakReference(this)
            audioPlayer.miniPlayerRef = WeakReference(it)
            audioPlayer.connection.listener = audioPlayer.connectionListener
            // A connect failure is caught so activity creation goes on. The exception is mapped
            // with ErrorMapper into an AppError.
            try {
                audioPlayer.connect()
            } catch (e: Exception) {
                val underlyingError = ErrorMapper.map(errorBuilder, e)
                AppError(
                    errorBuilder,
                    11,
                    hashMapOf(
                        "lmd_error_opt_out_of_analytics_tracking" to true,
                        "lmd_error_underlying_error_key" to underlyingError
                    ),
                    8
                )
            }
        }
    }

    /**
     * The bound activity is read before the weak references are cleared, so unbind still gets it.
     * The listener is removed before unbinding. An unbind failure is caught so super.onDestroy is
     * still reached, and this is the only place it is called.
     */
    fun releaseAudioPlayer() {
        val audioPlayer = audioPlayerManager
        val errorBuilder = audioPlayer.errorBuilder
        val boundActivity = audioPlayer.currentActivity()
        audioPlayer.activityRef.clear()
        audioPlayer.miniPlayerRef.clear()
        val connection = audioPlayer.connection
        connection.listener = null
        try {
            val activity = boundActivity
            if (activity != null) {
                connection.unbind(activity)
            }
        } catch (e: Exception) {
            val underlyingError = ErrorMapper.map(errorBuilder, e)
            AppError(
                errorBuilder,
                71,
                hashMapOf(
                    "lmd_error_opt_out_of_analytics_tracking" to false,
                    "lmd_error_underlying_error_key" to underlyingError
                ),
                1
            )
        }
        super.onDestroy()
    }

    /**
     * setIntent makes later reads of the intent property, in handleSubscriptionRedirect and
     * onResume, see the new intent. Each new intent marks both managers to refresh.
     */
    fun applyIntentState(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        (silentLoginManager as SilentLoginManagerImpl).forceRefresh = true
        (receiptCheckManager as ReceiptCheckManagerImpl).forceRefresh = true
    }

    fun resumeServices() {
        val silentLogin = silentLoginManager as SilentLoginManagerImpl
        silentLogin.forceRefresh = silentLogin.forceRefresh
        val receiptCheck = receiptCheckManager as ReceiptCheckManagerImpl
        receiptCheck.forceRefresh = receiptCheck.forceRefresh
        // super.onResume runs before the orientation and theme are re-applied and before the
        // messaging helper is told the activity resumed.
        super.onResume()
        applyOrientation()
        (messagingHelper as MessagingHelperImpl).onActivityResumed(this)
    }

    /**
     * The listener is added and busListener registered only after super.onStart; onStop undoes
     * both.
     */
    fun startServices() {
        super.onStart()
        (userInfoService as UserInfoServiceImpl).listeners.add(userInfoListener)
        bus.register(busListener)
        isStopped = false
    }

    /**
     * Tablets allow any orientation the user permits, and phones are held in portrait either way
     * up. The theme is then mapped from the stored preference: SYSTEM follows the device, LIGHT
     * forces day and DARK forces night.
     */
    fun applyOrientation() {
        requestedOrientation = if (resources.getBoolean(R.bool.is_tablet)) {
            ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        when ((userSettingsService as UserSettingsServiceImpl).preferences.getTheme()) {
            ThemeMode.SYSTEM -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            ThemeMode.LIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            ThemeMode.DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
    }
}
