/*
 * Runs the splash screen. It observes the view model's loading, edition and error streams through
 * handlers and fades out the big logo. onCreate registers with the event bus, which onDestroy
 * later unregisters. It also cancels notification id 1, hands the launch intent to the
 * launch-source manager, and flags deep-link launches on startupController and splashTracker. The
 * network retry, edition retry, and a failed or closed interstitial ad all call
 * viewModel.reProcessSplash(). The displayed page of the view flipper survives recreation through
 * the saved instance state.
 */
package com.torralio.morning.refonte.feature.splash.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.ViewFlipper
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import com.torralio.morning.MorningApplication
import com.torralio.morning.R
import com.torralio.morning.push.manager.AppLaunchSourceManager
import com.torralio.morning.refonte.feature.splash.di.SplashActivityModule
import unnamed.ScreenActivity as BaseActivity
import com.torralio.morning.transversal.ui.view.LoaderView
import com.torralio.morning.transversal.ui.view.TypefaceTextView
import javax.inject.Inject
import kotlin.jvm.internal.FunctionAdapter
import unnamed.BaseScreen
import unnamed.DaggerSplashActivityComponent
import fr.torralio.foundation.analytics.source.AnalyticsSource
import unnamed.EditionHandler
import unnamed.ErrorHandler
import unnamed.ExtractSuccessEvent
import unnamed.getDeepLink
import unnamed.InterstitialAdState
import unnamed.LoadingHandler
import unnamed.RetryClickListener
import unnamed.SplashEvent
import unnamed.SplashEvents
import unnamed.SplashViewModel
import unnamed.setLaunchedFromDeepLink
import unnamed.TrackingScreens
import com.squareup.otto.Subscribe
import unnamed.trackEvent

@StabilityInferred(parameters = 0)
class SplashActivity : BaseActivity(), BaseScreen, SplashEvents {

    companion object {
        const val SPLASH_DELAY_MS = 500L
    }

    @Inject
    lateinit var viewModel: SplashViewModel

    @Inject
    lateinit var appLaunchSourceManager: AppLaunchSourceManager

    lateinit var bigLogoImageView: ImageView
    lateinit var loaderView: LoaderView
    lateinit var viewFlipper: ViewFlipper

    private var startTime: Long = 0

    private var hasDeepLink: Boolean = false

    /**
     * Stays null until setListener stores a value; getListener returns whatever was last set.
     */
    private var listener: AnalyticsSource? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_splash
    }

    override fun getListener(): AnalyticsSource? {
        return listener
    }

    /**
     * Idle only records the screen view. Failed or Closed restart splash processing, and every
     * other state is ignored.
     */
    override fun onInterstitialAdStateChanged(interstitialAdState: InterstitialAdState) {
        if (interstitialAdState == InterstitialAdState.Idle) {
            screenTracker.trackScreen(screenTracking)
        }

        if (interstitialAdState == InterstitialAdState.Failed || interstitialAdState == InterstitialAdState.Closed) {
            viewModel.reProcessSplash()
        }
    }

    override fun setListener(listener: AnalyticsSource) {
        this.listener = listener
    }

    override fun injectDependencies() {
        super.injectDependencies()
        DaggerSplashActivityComponent.builder()
            .appComponent(MorningApplication.component())
            .splashActivityModule(SplashActivityModule(this))
            .build()
            .inject(this)
    }

    override fun onNetworkRetry() {
        viewModel.reProcessSplash()
    }

    override fun onEditionRetry() {
        viewModel.reProcessSplash()
    }

    override fun onCreate(bundle: Bundle?) {
        // Set before super.onCreate so this activity is created with night mode already off.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        super.onCreate(bundle)

        // Each handler receives the emitted value through ObserverAdapter. The observers are bound
        // to this activity's lifecycle.
        viewModel.loading.observe(this, ObserverAdapter(LoadingHandler(this)))
        viewModel.edition.observe(this, ObserverAdapter(EditionHandler(this)))
        viewModel.error.observe(this, ObserverAdapter(ErrorHandler(this)))

        bigLogoImageView = findViewById(R.id.imageview_big_logo)
        loaderView = findViewById(R.id.loader_view)
        viewFlipper = findViewById(R.id.view_flipper)
        findViewById<TypefaceTextView>(R.id.button_retry_to_retrieve_edition).setOnClickListener(
            RetryClickListener(this, 2)
        )

        startTime = System.currentTimeMillis()
        eventBus.register(this)
        NotificationManagerCompat.from(applicationContext).cancel(1)
        appLaunchSourceManager.handleIntent(intent)

        // Tries the lookup with false first and then with true, and falls back to an empty string.
        // For example, if the first call returns null and the second returns a link, the launch is
        // still flagged as a deep-link launch.
        val linkDeepLink = linkResolver.getDeepLink(intent, false) ?: linkResolver.getDeepLink(intent, true) ?: ""
        if (linkDeepLink.isNotEmpty()) {
            startupController.setLaunchedFromDeepLink(true)
            splashTracker.setLaunchedFromDeepLink(true)
        }

        // The bundle is non-null only on recreation. It restores the page stored by
        // onSaveInstanceState under the same key, and getInt yields 0 if that key is absent.
        if (bundle != null) {
            viewFlipper.displayedChild = bundle.getInt("BUNDLE_VIEW_FLIPPER_POSITION")
        }
        // Cleared on every creation so that a recreated activity processes and navigates again.
        viewModel.hasNavigated = false
        viewModel.hasProcessed = false

        // Only intents that carry a data URI set this flag, and it is never reset to false here.
        if (intent != null && intent.data != null) {
            hasDeepLink = true
        }

        // Fades the logo from fully opaque to transparent over 2000 ms. The accelerate
        // interpolator keeps it visible longer at the start.
        val fadeOutAnimImageView =
            ObjectAnimator.ofFloat(bigLogoImageView, "alpha", 1f, 0f).apply {
                interpolator = AccelerateInterpolator()
                duration = 2000L
                start()
            }
        AnimatorSet().apply {
            play(
                fadeOutAnimImageView
            )
        }
    }

    /**
     * Unregisters before super.onDestroy, mirroring the registration made in onCreate.
     */
    override fun onDestroy() {
        eventBus.unregister(this)
        super.onDestroy()
    }

    override fun getScreenTracking(): AnalyticsSource {
        return TrackingScreens.SPLASH
    }

    /**
     * Invoked through the Otto bus while this activity is registered. It drops any extraction the
     * view model still holds as pending.
     */
    @Subscribe
    fun onExtractSuccessEvent(event: ExtractSuccessEvent) {
        viewModel.pendingExtraction = null
    }

    override fun onPause() {
        super.onPause()
        screenTracker.trackBackS(screenTracking)
    }

    override fun onResume() {
        super.onResume()
        // Unlike onCreate, only the lookup with true counts here, and the event is tracked on
        // every resume while that link is present.
        if (!linkResolver.getDeepLink(intent, true).isNullOrEmpty()){
            analytics.trackEvent(SplashEvent(), TrackingScreens.SPLASH)
        }
        viewModel.checkTimeBeforeBlockingScreen()
        screenTracker.trackForegroundS(
            screenTracking
        )
    }

    override fun onSaveInstanceState(savedInstanceSate: Bundle) {
        super.onSaveInstanceState(savedInstanceSate)
        // The key must match the one read in onCreate, or the flipper position is lost on
        // recreation.
        savedInstanceSate.putInt(
            "BUNDLE_VIEW_FLIPPER_POSITION",
            viewFlipper.displayedChild
        )
    }

    /**
     * Adapts a plain function to a LiveData Observer. Each onChanged forwards the emitted value to
     * that function unchanged.
     */
    class ObserverAdapter(private val function: (Any?) -> Unit): Observer<Any?>,
        FunctionAdapter {
        override fun getFunctionDelegate(): Function<Any?> = function

        override fun onChanged(o: Any?) {
            function.invoke(o)
        }

        /**
         * Two adapters are equal when they wrap the same function, and hashCode uses that function
         * so equality and hashing agree.
         */
        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }

    }
}
