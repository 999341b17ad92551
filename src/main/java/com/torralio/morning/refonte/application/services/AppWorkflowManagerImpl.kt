package com.torralio.morning.refonte.application.services

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.batch.android.Batch
import com.batch.android.BatchPushRegistration
import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.googleads.GoogleAdsActivity
import fr.torralio.configuration.ConfManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.CmpDisplayHelper
import unnamed.DefaultStorageService
import unnamed.ForcedUpdateConfig
import unnamed.ForcedUpdateHelper
import unnamed.FragmentNavigator
import unnamed.GoogleAdsPrestitialService
import unnamed.NavigationController
import unnamed.PushManager
import unnamed.ReceiptCheckManager
import unnamed.RouteController
import unnamed.RouteControllerImpl
import unnamed.SilentLoginManager
import unnamed.TutorialStartupTask
import unnamed.WorkflowCallback
import unnamed.WorkflowMode

/**
 * Runs the startup rules (TutorialStartupTask) over MainActivity: after the loading screen, when
 * MainActivity comes back from background (the Google Ads prestitial first, when it is due), when
 * the configuration changes and when the consent page opened by the rules closes.
 */
class AppWorkflowManagerImpl(
    val confManager: ConfManager<Configuration>,
    val forcedUpdateConfig: ForcedUpdateConfig,
    val forcedUpdateHelper: ForcedUpdateHelper,
    val preferenceHost: DefaultStorageService,
    val cmpHolder: CmpDisplayHelper,
    val navigationController: NavigationController,
    val routeController: RouteController,
    val pushNotificationHandlerHolder: PushManager,
    private val silentLoginManager: SilentLoginManager,
    private val receiptCheckManager: ReceiptCheckManager,
    val googleAdsPrestitialService: GoogleAdsPrestitialService,
) : AppWorkflowManager {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var job: Job? = null

    private var activityWeakReference: WeakReference<FragmentActivity>? = null

    /**
     * The last paused activity; null or MainActivity counts as the main screen.
     */
    var currentActivity: Activity? = null

    /**
     * Set when a run was skipped because the app was opened from a push, a deeplink or a
     * universal link; close or checkRulesOnArticleOpenFromPush then run the rules.
     */
    var skipped = false

    override var isOpenSincePushAndDeeplinkAndUniversalLink = false

    private var fromBackground = true

    /**
     * Set when the app goes to the background; the first start is no return from it.
     */
    private var returnedFromBackground = false

    val fragmentNavigator: FragmentNavigator
        get() = (routeController as RouteControllerImpl).fragmentNavigator

    private val cmpScreenCallback = WorkflowCallback(this, 1)

    /**
     * The consent page opened by the rules closed: the rules run again, tutorial included.
     */
    private val cmpScreenListener: (WorkflowMode) -> Unit = { mode -> cmpScreenCallback.invoke(mode) }

    /**
     * A configuration change is never treated as a return from background and never shows the
     * consent page.
     */
    private val configurationChangeListener: (Configuration, Configuration) -> Unit = { _, _ ->
        runWorkflow(false, false, false, false, false)
    }

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Only the latest run goes on, so two runs never navigate at once. Needs a resumed
     * MainActivity that is not finishing (the forced update finishes it before it pauses).
     */
    fun runWorkflow(
        forceShow: Boolean,
        allowCmpDialog: Boolean,
        allowDeeplink: Boolean,
        allowCampaigns: Boolean,
        askPush: Boolean,
    ) {
        val activity = activityWeakReference?.get()?.takeUnless { it.isFinishing } ?: return
        job?.cancel()
        job = scope.launch {
            TutorialStartupTask(
                this@AppWorkflowManagerImpl,
                activity,
                forceShow,
                allowCmpDialog,
                allowDeeplink,
                allowCampaigns,
                askPush,
            ).run(this)
        }
    }

    suspend fun awaitPushRegistration(): BatchPushRegistration? = Batch.Push.getRegistration()

    override fun checkRulesAndDisplayIfNecessaryAfterLoadingScreen() {
        runWorkflow(false, true, false, true, true)
    }

    override fun checkRulesAndDisplayTutorial() {
        runWorkflow(false, true, true, true, true)
    }

    override fun checkRulesOnArticleOpenFromPush() {
        // Runs only after an open from a push, deeplink or universal link deferred the rules.
        if (skipped) {
            runWorkflow(false, false, false, false, false)
        }
    }

    override fun close(fragment: Fragment) {
        if (!skipped) {
            return
        }
        skipped = isOpenSincePushAndDeeplinkAndUniversalLink
        runWorkflow(false, true, false, true, true)
    }

    override fun onAppStarted() {
    }

    override fun onAppStopped() {
    }

    override fun onForeground() {
    }

    override fun onBackground() {
        fromBackground = true
        returnedFromBackground = true
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        silentLoginManager.forceRefresh = silentLoginManager.forceRefresh
        receiptCheckManager.forceRefresh = receiptCheckManager.forceRefresh
        if (activity is MainActivity) {
            // Registered only while MainActivity is resumed and removed when it pauses.
            confManager.listeners.add(configurationChangeListener)
            cmpHolder.addScreenListener(cmpScreenListener)
            activityWeakReference = WeakReference<FragmentActivity>(activity)
            // CMP prime sur Google Ads: the prestitial opens only when the app comes back from the
            // background onto the main screen with no consent due, in place of the other rules.
            val isMainScreen = currentActivity == null || currentActivity is MainActivity
            if (returnedFromBackground && isMainScreen &&
                !cmpHolder.cmpService.isRequiredAndNotShownAndNeverAccepted() &&
                googleAdsPrestitialService.isAvailable()
            ) {
                googleAdsPrestitialService.setDisplaying(true)
                navigationController.openGoogleAdsPrestitial()
            } else {
                // The first resume after background runs the rules; coming back from another
                // activity of the app does not ask for the push permission.
                runWorkflow(false, true, false, fromBackground, fromBackground)
            }
            fromBackground = false
            returnedFromBackground = false
        }
    }

    override fun onActivityPaused(activity: Activity) {
        currentActivity = activity
        if (activity is MainActivity) {
            confManager.listeners.remove(configurationChangeListener)
            cmpHolder.removeScreenListener(cmpScreenListener)
            activityWeakReference?.clear()
        }
        isOpenSincePushAndDeeplinkAndUniversalLink = false
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is GoogleAdsActivity) {
            googleAdsPrestitialService.setDisplaying(false)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is GoogleAdsActivity) {
            googleAdsPrestitialService.setDisplaying(false)
        }
    }

    override val lifecycle: Lifecycle
        get() = ProcessLifecycleOwner.get().lifecycle
}
