package com.torralio.morning.splash.ui

// The classic 1.6 splash screen that the first commit's classic splash files are written for: SplashActivity_MembersInjector
// and SplashActivity_ViewBinding (its fields), SplashScreen with SplashPresenterImpl (its callbacks), DaggerSplashComponent
// (its injection). The first commit's SplashActivity.kt at this class's path is the newer app's splash (its graph, CMP,
// billing receipts and ad SDK exist nowhere), so it stays out and this file fills the class those files name.

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.ViewFlipper
import com.torralio.morning.MorningApplication
import com.torralio.morning.R
import com.torralio.morning.splash.tools.injection.SplashModule
import com.torralio.morning.transversal.ui.view.LoaderView
import java.lang.ref.WeakReference
import javax.inject.Inject
import com.torralio.android.analytics.Analytics
import com.torralio.android.analytics.MapProperties as ConfigChangeParams
import com.torralio.android.analytics.StringProperties as AnalyticsValue
import com.torralio.android.analytics.events.Page as ScreenEvent
import com.torralio.android.analytics.events.Track as ActionEvent
import com.torralio.morning.analytics.AcpmAnalytics
import com.torralio.morning.configuration.listener.ConfigurationListener as LoadCallback
import com.torralio.morning.edition.model.Edition
import com.torralio.morning.edition.ui.activity.EditionsListActivity
import com.torralio.morning.selection.manager.SelectionManager
import com.torralio.morning.splash.presenter.SplashPresenter
import com.torralio.morning.splash.tools.injection.DaggerSplashComponent
import com.torralio.morning.transversal.manager.ClearEditionManager
import com.torralio.morning.transversal.manager.EditionDownloaderManager
import com.torralio.morning.transversal.presenter.SubscriptionPresenter
import com.torralio.morning.transversal.tools.MyA4SIdsProvider
import com.torralio.morning.transversal.ui.activity.BaseActivity
import com.torralio.morning.transversal.ui.listener.OnDisplayInterstitialListener as InterstitialEventListener
import unnamed.NotificationHelper
import unnamed.SplashEndRunnable

/**
 * The splash screen waits for the configuration load, cleans stale editions, optionally shows an
 * interstitial, and then hands off to the next screen through the presenter.
 */
open class SplashActivity : BaseActivity(), SplashScreen, InterstitialEventListener {

    lateinit var mBigLogoImageView: ImageView

    lateinit var mLoaderView: LoaderView

    lateinit var mViewFlipper: ViewFlipper

    @Inject
    lateinit var mSelectionManager: SelectionManager

    @Inject
    lateinit var mEditionDownloaderManager: EditionDownloaderManager

    @Inject
    lateinit var mClearEditionManager: ClearEditionManager

    @Inject
    lateinit var mAnalytics: Analytics

    @Inject
    lateinit var mSplashPresenter: SplashPresenter

    @Inject
    lateinit var mSubscriptionPresenter: SubscriptionPresenter

    @Inject
    lateinit var acpmAnalytics: AcpmAnalytics

    @Inject
    lateinit var a4SIdsProvider: MyA4SIdsProvider

    /**
     * Stays 0 until onCreate runs.
     */
    var launchTimeMillis: Long = 0

    var intentDataPresent: Boolean = false

    /**
     * Fills every injected field (BaseActivity's and this screen's) from a new SplashComponent over
     * the classic application graph, which is built here if no classic screen has asked for it yet.
     */
    override fun injectGraph() {
        DaggerSplashComponent.builder()
            .appComponent(MorningApplication.getAppComponent())
            .splashModule(SplashModule())
            .build()
            .inject(this)
    }

    /**
     * True only when the launching intent carries a data URI. prepareNextActivity uses this to
     * suppress the interstitial.
     */
    fun hasIntentData(): Boolean {
        return intent != null && intent.data != null
    }

    /**
     * The interstitial's end and its failure both lead to the next screen, so the splash waits for
     * the interstitial to close.
     */
    override fun onDisplayFinish() {
        mSplashPresenter.startNextScreen()
    }

    override fun onDisplayError() {
        mSplashPresenter.startNextScreen()
    }

    override fun fetchConfiguration() {
        mConfigurationManager.fetchConfiguration(EditionLoadCallback(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The views and the retry button's click are bound by SplashActivity_ViewBinding (ButterKnife,
        // in BaseActivity.onCreate).
        // Recorded here as the reference point for the minimum splash duration in prepareNextActivity.
        launchTimeMillis = System.currentTimeMillis()
        val notificationHelper = NotificationHelper(applicationContext)
        notificationHelper.notificationManager.cancel(null, 1)
        val fromNotification = intent.getBooleanExtra("extra_from_notification", false)
        // The lookup with false is tried first, and the one with true is used only if that returns
        // null.
        var launchSource = mAnalyticsManager.getXTo(fromNotification, false, intent)
        if (launchSource == null) {
            launchSource = mAnalyticsManager.getXTo(fromNotification, true, intent)
        }
        if (launchSource != null) {
            mAnalytics.track(ActionEvent("launch_source", AnalyticsValue(launchSource)))
        } else {
            // A null source becomes an empty string, so the screen event below always has a value.
            launchSource = ""
        }
        mAnalytics.page(ScreenEvent("splash", AnalyticsValue(launchSource)))
        // Restores the flipper page, so the loader or retry page survives recreation.
        if (savedInstanceState != null) {
            mViewFlipper.displayedChild = savedInstanceState.getInt(BUNDLE_VIEW_FLIPPER_POSITION)
        }
        // Clears the start flags so that the next successful load in EditionLoadCallback runs the
        // start sequence again for this view.
        mSplashPresenter.attachView(this)
        mSplashPresenter.cleanDownloadState()
        if (hasIntentData()) {
            intentDataPresent = true
            handleScheme(intent)
        }
        val animatorSet = AnimatorSet()
        // The logo fades from opaque to transparent over 2000 ms, speeding up as it goes.
        val logoAnimator = ObjectAnimator.ofFloat(mBigLogoImageView, "alpha", 1f, 0f)
        logoAnimator.interpolator = AccelerateInterpolator()
        logoAnimator.duration = 2000
        logoAnimator.start()
        animatorSet.play(logoAnimator)
    }

    /**
     * Detaching the view makes the presenter skip the start sequence for a destroyed activity.
     */
    override fun onDestroy() {
        mSplashPresenter.detachView()
        super.onDestroy()
    }

    /**
     * Every resume reloads the configuration, including the first one after onCreate. The
     * presenter's flags keep the start sequence from repeating.
     */
    override fun onResume() {
        super.onResume()
        mConfigurationManager.fetchConfiguration(EditionLoadCallback(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(BUNDLE_VIEW_FLIPPER_POSITION, mViewFlipper.displayedChild)
    }

    /**
     * A retry starts a new load with a new callback. Earlier callbacks are not cancelled.
     */
    fun onRetryButton() {
        mConfigurationManager.fetchConfiguration(EditionLoadCallback(this))
    }

    /**
     * The timed end leaves through the presenter.
     */
    fun onSplashFinished() {
        mSplashPresenter.startNextScreen()
    }

    /**
     * The start sequence, once per load of the configuration (the presenter's flags guard it). The
     * shared ad configuration and the interstitial are set up by the interstitial controller.
     */
    override fun prepareNextActivity() {
        // With no listed edition on disk yet, the newest starts downloading while the splash waits
        // (the sort screen follows its progress on the bus).
        mEditionDownloaderManager.downloadMostRecentEditionIfRequired()
        var interstitialRequested = false
        if (shouldDisplayAdvertising()) {
            val ad = mConfigurationManager.helper.smartAd
            val interstitial = mConfigurationManager.helper.splash
            // An interstitial is considered only when one is configured, the user is not a
            // subscriber (or it allows subscribers), and the launch intent carries no data URI.
            val showInterstitial = interstitial != null &&
                    (!mPreferencesManager.isPremium || interstitial.shouldDisplayForSubscribers()) &&
                    !hasIntentData()
            // A missing smart ad configuration also disables the interstitial, even when
            // showInterstitial is true.
            if (ad != null && showInterstitial && interstitial != null) {
                if (mPreferencesManager.isPremium) {
                    interstitial.addSubscriberKeyword()
                }
                mInterstitialController.display(this, mAnalyticsManager, ad, interstitial, this)
                // Once an interstitial is requested, the timed end below is skipped. Leaving the
                // splash then depends on onDisplayFinish or onDisplayError.
                interstitialRequested = true
            }
        }
        if (!interstitialRequested) {
            // Keep the splash visible at least 500 ms after launch
            val delay = Math.max(500L - (System.currentTimeMillis() - launchTimeMillis), 0L)
            Handler(Looper.getMainLooper()).postDelayed(SplashEndRunnable(this), delay)
        }
        mAnalytics.track(ActionEvent("configuration_change", ConfigChangeParams()))
    }

    override fun launchEditionListScreen() {
        EditionsListActivity.start(this)
        finish()
    }

    override fun launchSelectedArticleListScreen(edition: Edition) {
        EditionsListActivity.openEditionInSelectedList(this, edition)
        finish()
    }

    override fun launchSortEditionListScreen(edition: Edition) {
        EditionsListActivity.openEditionSorted(this, edition)
        finish()
    }

    override fun shouldHandleScheme() = intentDataPresent

    /**
     * The link the app was opened with goes to the editions list, which handles it.
     */
    fun handleScheme(intent: Intent) {
        EditionsListActivity.startEditionsListFromUri(this, intent.data)
        finish()
    }

    override val layoutResId = R.layout.activity_splash

    /**
     * Holds the activity only through a weak reference, so a slow configuration load does not keep
     * a destroyed activity alive. Activity work is skipped once the activity is collected.
     */
    class EditionLoadCallback(activity: SplashActivity) : LoadCallback {

        val weakReference: WeakReference<SplashActivity>

        init {
            weakReference = WeakReference(activity)
        }

        override fun onConfigurationAvailable() {
            val activity = weakReference.get()
            if (activity != null) {
                // Remove the edition directories and stored selections that no listed edition
                // matches. A null or empty list leaves them in place.
                activity.mClearEditionManager.removeObsoleteEditions()
                // The start sequence runs only while the presenter has not yet prepared the next
                // screen, or after a refetch it asked for, and only while a view is attached.
                activity.mSplashPresenter.onConfigurationAvailable()
                // The purchases are checked again against the configuration's products.
                activity.mSubscriptionPresenter.checkSubscription()
            }
        }

        override fun onConfigurationError() {
            val activity = weakReference.get()
            if (activity != null) {
                // On error, child 1 shows the loader. After 1500 ms child 2, which holds the retry
                // button, replaces it. The posted lambda keeps a strong reference to the activity
                // for that delay.
                activity.mViewFlipper.displayedChild = 1
                activity.mLoaderView.launchAnimation()
                Handler(Looper.getMainLooper()).postDelayed({ activity.mViewFlipper.displayedChild = 2 }, 1500)
            }
        }
    }

    companion object {

        /**
         * Bundle key for the flipper page that onSaveInstanceState saves and onCreate restores.
         */
        private const val BUNDLE_VIEW_FLIPPER_POSITION = "BUNDLE_VIEW_FLIPPER_POSITION"
    }
}
