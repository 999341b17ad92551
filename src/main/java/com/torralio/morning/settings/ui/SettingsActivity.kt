/*
 * Hosts the settings screens in one activity and wires them to shared services and an audio
 * player. onCreate builds the settings component, pulls each dependency from the app component
 * with a null check, and assigns the injected fields before calling super.onCreate. It then hooks
 * the mini player view to the player field and observes the view model's playback state and
 * events. On a fresh start it builds the first fragment stack from the launch extras. Later
 * fragments are pushed with openFragment, and back, up and activity results all go through the
 * scheme navigator.
 */
package com.torralio.morning.settings.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.torralio.morning.MorningApplication
import com.torralio.morning.R
import com.torralio.morning.settings.di.SettingsActivityModule
import fr.torralio.audioplayer.player.model.AudioTrack
import fr.torralio.audio_player.service.AudioPlayerService
import fr.torralio.audioplayer.ui.view.MiniPlayerView
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.settings.settings.ViewSource
import fr.torralio.settings.settings.ViewState
import javax.inject.Inject
import unnamed.ApiLevelChecker
import unnamed.AppComponent
import unnamed.ArticleFilter
import unnamed.BundleConverter
import unnamed.ConnectivityMonitor
import unnamed.DeepLinkResolver
import unnamed.DependencyChecks
import fr.torralio.foundation.analytics.source.AnalyticsSource
import unnamed.DownloadSettingsFragment
import unnamed.DownloadingFragment
import unnamed.EditionProvider
import unnamed.ExtrasReader
import unnamed.MiniPlayerClickListener
import unnamed.PlaybackStateHandler
import unnamed.PlayerAction
import unnamed.PlayerControls
import unnamed.PurchaselyService
import unnamed.PushNotificationManager
import unnamed.SettingsComponent
import unnamed.SettingsComponentBuilder
import unnamed.SettingsEventHandler
import unnamed.SettingsMainFragment
import unnamed.SettingsViewModel
import unnamed.ThemeMode
import unnamed.TimeDurationListener
import unnamed.ViewScreen
import unnamed.ViewSourceType

/**
 * Manages the user settings.
 */
class SettingsActivity : AppCompatActivity(), PlayerControls, TimeDurationListener {

    /** @suppress */
    @Inject lateinit var viewModel: SettingsViewModel

    /** @suppress */
    @Inject lateinit var silentLoginManager: PushNotificationManager

    /** @suppress */
    @Inject lateinit var receiptCheckManager: ConnectivityMonitor

    /** @suppress */
    @Inject lateinit var trackingHelper: EditionProvider

    /** @suppress */
    @Inject lateinit var purchaselyService: PurchaselyService

    /**
     * Assigned from the app component's audioPlayerManager() in onCreate. It drives the mini
     * player, receives the PlayerControls and TimeDurationListener calls, and is stopped in
     * onDestroy.
     */
    @Inject
    lateinit var audioPlayerManager: DeepLinkResolver

    /**
     * Built in onCreate from the config manager, scheme router, web view launcher and browser
     * helper. It handles back navigation and the results routed out of onActivityResult.
     */
    @Inject
    lateinit var settingsSchemeNavigator: ArticleFilter

    /**
     * The helpers here need no activity instance, so other screens can launch settings and the
     * theme can be applied from outside.
     */
    companion object {

        /** Starts the settings flow. */
        fun start(activity: Activity, extras: Map<String, Any>) {
            // A caller that is already a SettingsActivity gets no new instance, so settings never
            // stack on top of themselves.
            if (activity is SettingsActivity) {
                return
            }
            // The extras map is converted to a Bundle. The result comes back to the caller's
            // onActivityResult under request code 40356.
            activity.startActivityForResult(
                Intent(activity, SettingsActivity::class.java).apply {
                    putExtras(BundleConverter.toBundle(extras))
                },
                40356
            )
        }

        /**
         * Reads the stored ThemeMode from the app preferences and maps it onto the AppCompat
         * default night mode. For example, DARK sets MODE_NIGHT_YES.
         */
        fun applyNightMode() {
            val nightMode = MorningApplication.appComponent().preferences().nightMode
            when (nightMode) {
                ThemeMode.SYSTEM -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                ThemeMode.LIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                ThemeMode.DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }
    }

    /** @suppress */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button is sent through onBackPressed, so the same subscribed check and
        // navigator logic apply to it.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Every injected field is assigned before super.onCreate, so each one exists when the
     * framework starts restoring state and fragments during that call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Build the settings component and inject its dependencies
        val componentBuilder = SettingsComponentBuilder(0)
        componentBuilder.appComponent = MorningApplication.appComponent()
        componentBuilder.settingsActivityModule = SettingsActivityModule(this)
        // Checks that an app component was set on the builder before the component is built from
        // it.
        DependencyChecks.checkBuilderRequirement(AppComponent::class.java, componentBuilder.appComponent)
        val component = SettingsComponent(componentBuilder.settingsActivityModule, componentBuilder.appComponent, 0)
        val module = component.settingsActivityModule
        val appComponent = component.appComponent

        // Each dependency is fetched and checked for null before it is handed to the module's view
        // model provider.
        val analytics = appComponent.analytics()
        DependencyChecks.checkNotNullFromComponent(analytics)
        val confManager = appComponent.confManager()
        DependencyChecks.checkNotNullFromComponent(confManager)
        val userInfoService = appComponent.userInfoService()
        DependencyChecks.checkNotNullFromComponent(userInfoService)
        val deviceInfo = appComponent.deviceInfo()
        DependencyChecks.checkNotNullFromComponent(deviceInfo)
        val errorBuilder = appComponent.errorBuilder()
        DependencyChecks.checkNotNullFromComponent(errorBuilder)
        val settingsViewModel = module.provideSettingsViewModel(analytics, confManager, userInfoService, deviceInfo, errorBuilder)
        DependencyChecks.checkNotNullFromProvides(settingsViewModel)
        viewModel = settingsViewModel

        val navigatorConfManager = appComponent.confManager()
        DependencyChecks.checkNotNullFromComponent(navigatorConfManager)
        val schemeRouter = appComponent.schemeRouter()
        DependencyChecks.checkNotNullFromComponent(schemeRouter)
        val webViewLauncher = appComponent.webViewLauncher()
        DependencyChecks.checkNotNullFromComponent(webViewLauncher)
        val browserHelper = appComponent.browserHelper()
        DependencyChecks.checkNotNullFromComponent(browserHelper)
        // The navigator is built directly from four app-component services rather than taken from
        // the module.
        settingsSchemeNavigator = ArticleFilter(navigatorConfManager, schemeRouter, webViewLauncher, browserHelper)

        val loginManager = appComponent.silentLoginManager()
        DependencyChecks.checkNotNullFromComponent(loginManager)
        silentLoginManager = loginManager

        val receiptManager = appComponent.receiptCheckManager()
        DependencyChecks.checkNotNullFromComponent(receiptManager)
        receiptCheckManager = receiptManager

        val trackingService = appComponent.trackingService()
        DependencyChecks.checkNotNullFromComponent(trackingService)
        val trackingAnalytics = appComponent.analytics()
        DependencyChecks.checkNotNullFromComponent(trackingAnalytics)
        // The field is built from the tracking service together with a second analytics instance
        // fetched from the app component.
        trackingHelper = EditionProvider(trackingService, trackingAnalytics)

        val purchasely = appComponent.purchaselyService()
        DependencyChecks.checkNotNullFromComponent(purchasely)
        purchaselyService = purchasely

        val playerManager = appComponent.audioPlayerManager()
        DependencyChecks.checkNotNullFromComponent(playerManager)
        audioPlayerManager = playerManager

        // Applying the night mode before super.onCreate lets the layout set next inflate with the
        // chosen theme.
        applyNightMode()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        // The block only runs when the layout contains the mini player view. Its stop, click and
        // duration actions all go to the player field.
        findViewById<MiniPlayerView>(R.id.mini_player)?.let {
            it.setOnStopClickListener {
                audioPlayerManager.sendAction(PlayerAction.STOP)
            }
            it.setOnClickListener(MiniPlayerClickListener(this, 1))
            it.setTimeDurationClickListener {
                // Passes the current fragment's download manager when the top fragment is a
                // DownloadSettingsFragment, and null otherwise.
                audioPlayerManager.setTimeDuration((currentFragment as? DownloadSettingsFragment)?.let { fragment -> fragment.downloadManager() })
            }
            audioPlayerManager.attachMiniPlayer(this, it)
        }

        // Both observers are tied to this activity's lifecycle, so they stop delivering once it is
        // destroyed.
        viewModel.playbackState.observe(this, Observer(PlaybackStateHandler(this)))

        // Start observe the view model results
        viewModel.events.observe(this, Observer(SettingsEventHandler(this)))

        // Create the first fragment
        if (savedInstanceState == null) {
            // Runs only on a fresh start, because after recreation the fragment manager restores
            // the stack itself. If there are no extras or no fragment_class_name_key, the
            // container gets no fragment at all.
            intent.extras?.let { extras ->
                val fragmentClassName = extras.getString("fragment_class_name_key")
                if (null != fragmentClassName) {
                    // When the flag is absent it defaults to true, so the main settings fragment
                    // is placed under the target.
                    var withMainFragment = extras.getBoolean("fragment_class_settings_add", true)
                    val fragment = supportFragmentManager.fragmentFactory
                        .instantiate(
                            classLoader,
                            fragmentClassName
                        ).apply {
                            arguments = extras
                        }
                    if (withMainFragment) {
                        // Uses the typed reader when ApiLevelChecker allows it, and otherwise the
                        // deprecated getParcelable cast to ViewState. Either path can give null.
                        val viewState = if (ApiLevelChecker.supportsTypedExtras()) {
                            ExtrasReader.readViewState(extras)
                        } else {
                            @Suppress("deprecation")
                            extras.getParcelable<Parcelable>("view_state") as? ViewState
                        }
                        // A missing view state gives a null sourceId. That null is then carried
                        // into both the SCHEME view state and the NavigationInfo built below.
                        val sourceId = viewState?.source?.id
                        val navInfo = mapOf(
                            "view_state" to ViewState(ViewScreen.SETTINGS, ViewSource(ViewSourceType.SCHEME, sourceId)),
                            "lmd_navigation_controller_arg_navigation_info" to NavigationInfo(null, sourceId, null)
                        )
                        // Two transactions leave two back stack entries. The first adds the main
                        // fragment, and the second replaces it with the target using the slide
                        // animations. Popping one entry shows the main fragment again.
                        supportFragmentManager.fragmentFactory
                            .instantiate(
                                classLoader,
                                SettingsMainFragment::class.java.name
                            ).apply {
                                arguments = BundleConverter.toBundle(navInfo)
                            }
                            .let { documentFragment ->
                                supportFragmentManager.beginTransaction()
                                    .add(R.id.container, documentFragment)
                                    .addToBackStack(fragment.tag)
                                    .commit()
                                supportFragmentManager.beginTransaction()
                                    .setCustomAnimations(
                                        R.anim.bottom_sheet_slide_in,
                                        R.anim.scale_down_settings,
                                        R.anim.scale_up_settings,
                                        R.anim.bottom_sheet_slide_out
                                    )
                                    .replace(R.id.container, fragment)
                                    .addToBackStack(fragment.tag)
                                    .commit()
                            }
                    } else if (supportFragmentManager.backStackEntryCount == 0) {
                        // With an empty back stack the target is added to the empty container. Its
                        // transaction is still recorded, so it can be popped.
                        supportFragmentManager.beginTransaction()
                            .setCustomAnimations(
                                R.anim.bottom_sheet_slide_in,
                                R.anim.scale_down_settings,
                                R.anim.scale_up_settings,
                                R.anim.bottom_sheet_slide_out
                            )
                            .add(R.id.container, fragment)
                            .addToBackStack(fragment.tag)
                            .commit()
                    } else {
                        // Otherwise the target replaces whatever the container holds, and the
                        // replace is recorded on the back stack.
                        supportFragmentManager.beginTransaction()
                            .setCustomAnimations(
                                R.anim.bottom_sheet_slide_in,
                                R.anim.scale_down_settings,
                                R.anim.scale_up_settings,
                                R.anim.bottom_sheet_slide_out
                            )
                            .replace(R.id.container, fragment)
                            .addToBackStack(fragment.tag)
                            .commit()
                    }
                }
            }
        }
    }

    /** @suppress */
    override fun onDestroy() {
        // onDestroy also runs on configuration changes, so rotating the screen stops playback as
        // well.
        audioPlayerManager.stop()
        super.onDestroy()
    }

    /** @suppress */
    override fun onResume() {
        // Assigning each property its own current value goes through its setter again, so whatever
        // the setter triggers reruns on every resume.
        silentLoginManager.loginState = silentLoginManager.loginState
        receiptCheckManager.receiptState = receiptCheckManager.receiptState
        super.onResume()
        // Reapplied on each resume, so a theme chosen while this activity was in the background
        // takes effect when it returns.
        applyNightMode()
    }

    /**
     * The last entry in the manager's fragment list is treated as the top screen. It is null when
     * no fragment exists.
     */
    val currentFragment: Fragment?
        get() = supportFragmentManager.fragments.lastOrNull()

    /** Adds the given fragment on top of the current one. */
    fun openFragment(fragmentClass: Class<out Fragment>, extras: Map<String, Any>) {
        // Builds the fragment through the manager's factory and sets the bundle as its arguments,
        // so the fragment reads the extras from there.
        val bundle = BundleConverter.toBundle(extras)
        val fragment = supportFragmentManager.fragmentFactory
            .instantiate(
                classLoader,
                fragmentClass.name
            )
        fragment.arguments = bundle
        // Adds rather than replaces, so the fragment underneath stays in the container. The back
        // stack entry lets the new fragment be popped off.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.bottom_sheet_slide_in,
                R.anim.scale_down_settings,
                R.anim.scale_up_settings,
                R.anim.bottom_sheet_slide_out
            )
            .add(R.id.container, fragment)
            .addToBackStack(fragment.tag)
            .commit()
    }

    /**
     * The PlayerControls and TimeDurationListener members only pass their calls on to the player
     * field.
     */
    override fun getPlayerState(): AudioPlayerService.PlayerState = audioPlayerManager.state

    override fun onTimeDurationChanged(durationValue: AnalyticsSource) {
        audioPlayerManager.onTimeDurationChanged(durationValue)
    }

    override fun playTrack(track: AudioTrack, downloadDuration: AnalyticsSource) {
        audioPlayerManager.play(track, downloadDuration)
    }

    override fun pausePlayback() {
        audioPlayerManager.pause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes 10 and 12 reopen through openForResult, while 11 and 13 use
        // replaceForResult. Each needs RESULT_OK and non-null data. For example, code 11 with
        // RESULT_OK and data calls goBack and then replaceForResult.
        if (requestCode == 10 && data != null && resultCode == Activity.RESULT_OK) {
            // Read before goBack runs. It uses the current fragment's download manager id when the
            // top fragment is a DownloadingFragment, and null otherwise.
            val sourceId = (currentFragment as? DownloadingFragment)?.downloadManager?.id
            val navInfo = NavigationInfo(null, sourceId, null)
            settingsSchemeNavigator.goBack(this)
            settingsSchemeNavigator.openForResult(this, data, navInfo)
        }
        if (requestCode == 11 && data != null && resultCode == Activity.RESULT_OK) {
            val sourceId = (currentFragment as? DownloadingFragment)?.downloadManager?.id
            val navInfo = NavigationInfo(null, sourceId, null)
            settingsSchemeNavigator.goBack(this)
            settingsSchemeNavigator.replaceForResult(this, data, navInfo)
        }
        if (requestCode == 12 && data != null && resultCode == Activity.RESULT_OK) {
            val sourceId = (currentFragment as? DownloadingFragment)?.downloadManager?.id
            val navInfo = NavigationInfo(null, sourceId, null)
            settingsSchemeNavigator.goBack(this)
            settingsSchemeNavigator.openForResult(this, data, navInfo)
        }
        if (requestCode == 13 && data != null && resultCode == Activity.RESULT_OK) {
            val sourceId = (currentFragment as? DownloadingFragment)?.downloadManager?.id
            val navInfo = NavigationInfo(null, sourceId, null)
            settingsSchemeNavigator.goBack(this)
            settingsSchemeNavigator.replaceForResult(this, data, navInfo)
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed is never called. While isSubscribed is true a back press does
        // nothing, and otherwise the navigator's goBack decides what happens.
        if (purchaselyService.isSubscribed) return
        settingsSchemeNavigator.goBack(this)
    }

}
