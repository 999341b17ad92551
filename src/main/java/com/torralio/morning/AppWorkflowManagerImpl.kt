/*
 * Runs a chain of startup checks on several triggers: a MainActivity resume, the public rule
 * methods, a configuration change, the consent module's STANDARD screen, or the closing of a
 * qualifying fragment. Each run cancels the previous coroutine and goes through its gates in
 * order: forced update, outdated OS, deferred deep-link open, blocking route, consent, prestitial,
 * Smart AD, tutorial, optional update incentive and messaging. Most gates end the run when they
 * act. Lifecycle callbacks keep the state the chain reads: the weak MainActivity reference, the
 * last paused activity, the background flag and the pending-reopen flag.
 */
package com.torralio.morning

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.refonte.feature.main.MainActivity
import com.torralio.morning.refonte.feature.smartad.SmartAdActivity
import fr.torralio.cmp.CmpModuleScreen
import fr.torralio.configuration.ConfManager
import fr.torralio.editorial.features.pager.EditorialConfiguration
import fr.torralio.editorial.features.pager.EditorialFragment
import fr.torralio.googleads.GoogleAdsActivity
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.AppState
import unnamed.BlockingRoute
import unnamed.CmpDisplayHelper
import unnamed.DefaultStorageService
import unnamed.ForcedUpdateHelper
import unnamed.GoogleAdsPrestitialService
import unnamed.LmdEditorialSchemeService
import unnamed.MessagingHelper
import unnamed.NavigationController
import unnamed.ReceiptCheckManager
import unnamed.RefreshableFragment
import unnamed.RouteController
import unnamed.SilentLoginManager
import unnamed.SmartAdAdvertisingHelper
import unnamed.TutorialFragment
import unnamed.UpdateManager
import unnamed.UpdateState
import unnamed.AppLogger

@Suppress("TooManyFunctions")
class AppWorkflowManagerImpl
@Inject constructor(
    private val confManager: ConfManager<Configuration>,
    private val updateManager: UpdateManager,
    private val forcedUpdateHelper: ForcedUpdateHelper,
    private val defaultStorageService: DefaultStorageService,
    private val cmpDisplayHelper: CmpDisplayHelper,
    private val smartAdAdvertisingHelper: SmartAdAdvertisingHelper,
    private val googleAdsPrestitialService: GoogleAdsPrestitialService,
    private val navigationController: NavigationController,
    private val messagingHelper: MessagingHelper,
    private val silentLoginManager: SilentLoginManager,
    private val receiptCheckManager: ReceiptCheckManager,
    private val lmdEditorialSchemeService: LmdEditorialSchemeService,
    private val routeController: RouteController
) : AppWorkflowManager {

    // Assigned when a MainActivity resumes and cleared when it pauses, so it must be set before
    // the first call to displayIfNecessary.
    private lateinit var activityWeakReference: WeakReference<FragmentActivity>

    // The run in flight; each new run cancels it, so the latest trigger's flags decide what is
    // shown.
    private var job: Job? = null

    // Set when a deep-link open defers a run, and lets checkRulesOnArticleOpenFromPush and close
    // run the checks later.
    private var reopenPending = false
    // Last activity to pause; null or a MainActivity means the main screen is in front, otherwise
    // consent display, ads and messaging are skipped.
    private var currentActivity: Activity? = null

    override var isOpenSincePushAndDeeplinkAndUniversalLink = false

    // Starts as BACKGROUND so the first MainActivity resume counts as coming from the background.
    private var appState = AppState.BACKGROUND

    // Uses the main dispatcher because runs start activities and show screens, and the supervisor
    // job keeps one failed run from cancelling later ones.
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private inner class CloseFragmentListener:
        (Fragment) -> Unit {
        override operator fun invoke(fragment: Fragment) {
            close(fragment)
        }
    }

    private val closeFragmentListener = CloseFragmentListener()

    private inner class CmpScreenListener:
        (CmpModuleScreen) -> Unit {
        override operator fun invoke(cmpModuleScreen: CmpModuleScreen) {
            // Uses fromBackground true and allowCmpDisplay false, so ads may still show but the
            // consent screen is not reopened.
            if (cmpModuleScreen == CmpModuleScreen.STANDARD) {
                // Check the rules again, tutorial included, even if a CMP is required
                displayIfNecessary(true, false, true, true, true)
            }
        }
    }

    private val cmpScreenListener = CmpScreenListener()

    private inner class ConfigurationChangeListener:
        (Configuration, Configuration) -> Unit {
        override operator fun invoke(oldConfiguration: Configuration, newConfiguration: Configuration) {
            // The run counts as a foreground event with no tutorial or messaging, so only the
            // update, consent and incentive gates can act.
            displayIfNecessary(false, true, checkMessaging = false)
        }
    }

    private val configurationChangeListener =
        ConfigurationChangeListener()

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    // fromBackground enables the prestitial and Smart AD steps, allowCmpDisplay the consent
    // screen, checkTutorial the tutorial and checkMessaging the messaging. forceCmp skips the exit
    // taken while consent is required.
    private fun displayIfNecessary(
        fromBackground: Boolean,
        allowCmpDisplay: Boolean,
        checkTutorial: Boolean = false,
        checkMessaging: Boolean,
        forceCmp: Boolean = false
    ) {
        // Returns without launching anything while no MainActivity is resumed, because the
        // reference is cleared on pause.
        val activity = activityWeakReference.get() ?: return

        job?.cancel()
        job = coroutineScope.launch {
            try {
                updateManager.checkUpdate()
                val isForcedUpdate = updateManager.isForcedUpdate()

                if (isForcedUpdate) {
                    // finishAffinity closes this activity and those below it with the same
                    // affinity, so no app screen stays behind the update screen.
                    activity.finishAffinity()
                    forcedUpdateHelper.updateNavigator.display(activity, UpdateState.FORCED)
                    return@launch
                }

                if (updateManager.isOutdatedOs()) {
                    activity.finishAffinity()
                    forcedUpdateHelper.updateNavigator.display(activity, UpdateState.OUTDATED_OS)
                    return@launch
                }

                // Opened from a push, a deeplink or a universal link: the checks are postponed
                if (isOpenSincePushAndDeeplinkAndUniversalLink) {
                    // The flag is true here, so reopenPending becomes true and the flag is
                    // cleared; the next trigger then runs the checks normally.
                    reopenPending = isOpenSincePushAndDeeplinkAndUniversalLink
                    isOpenSincePushAndDeeplinkAndUniversalLink = false
                    return@launch
                }

                // Example: MainActivity opens an ad activity, that activity pauses and stores
                // itself, then MainActivity resumes, so isMainScreen is false for this run.
                val isMainScreen = (currentActivity == null || currentActivity is MainActivity)

                if (routeController.currentRoute() is BlockingRoute) {
                    return@launch
                }

                if (cmpDisplayHelper.isCmpRequired(activity) && !forceCmp) {
                    return@launch
                }

                // All three conditions are needed: consent is displayable, the caller allows it,
                // and the main screen is in front.
                if (cmpDisplayHelper.isCmpDisplayable() && allowCmpDisplay && isMainScreen) {
                    cmpDisplayHelper.displayCmp(activity)
                    return@launch
                }

                // CMP prime sur Google Ads
                val isPrestitialAvailable = googleAdsPrestitialService.isAvailable()
                if (isPrestitialAvailable && fromBackground && isMainScreen) {
                    navigationController.openMainScreen()
                    return@launch
                }

                // Smart AD
                if (smartAdAdvertisingHelper.isReady() && fromBackground && isMainScreen) {
                    activity.startActivity(Intent(activity, SmartAdActivity::class.java))
                    return@launch
                }
                // A missing stored value reads as false, so the tutorial counts as not yet shown.
                val isTutorialAlreadyShown = defaultStorageService.read(
                    "${defaultStorageService.storagePrefix()}.app.tutorial_shown",
                    false,
                    Boolean::class
                ) ?: false
                val haveTutorialFragment: Fragment?  = activity.supportFragmentManager.fragments.find { it is TutorialFragment }

                // This step never ends the run, so the incentive and messaging can follow; the
                // fragment lookup keeps a second tutorial from opening.
                if (checkTutorial && !isTutorialAlreadyShown) {
                    if (haveTutorialFragment == null) {
                        navigationController.openTutorial()
                    }
                }

                val isOptionUpdate = updateManager.isOptionalUpdate()
                val isIncentiveDisplayable = updateManager.isIncentiveDisplayable()
                // Example: with an optional update, a displayable incentive and canDisplay false,
                // nothing shows, yet the run returns and messaging is skipped.
                if (isOptionUpdate && isIncentiveDisplayable) {
                    if (forcedUpdateHelper.incentiveChecker.canDisplay()) {
                        forcedUpdateHelper.updateNavigator.display(activity, UpdateState.INCENTIVE)
                    }
                    return@launch
                }

                if (checkMessaging && isMainScreen) {
                    messagingHelper.showMessaging(activity)
                }

                // Resetting lets the next run treat the main screen as in front; the early returns
                // above leave the stored activity set.
                if (!isMainScreen) {
                    currentActivity = null
                }
            } catch (e: CancellationException) {
                AppLogger.log("Job cancel")
            }
        }
    }

    override fun checkRulesAndDisplayIfNecessaryAfterLoadingScreen() {
        displayIfNecessary(true, true, checkMessaging = true)
    }

    override fun checkRulesAndDisplayTutorial() {
        displayIfNecessary(true, true, true, true)
    }

    override fun checkRulesOnArticleOpenFromPush() {
        // This acts only after a deferred run and does not clear reopenPending; it runs without
        // consent display, ads or messaging.
        if (reopenPending) {
            displayIfNecessary(false, false, checkMessaging = false)
        }
    }

    override fun onAppStarted() {
        // Note: keep the override
    }

    override fun onAppStopped() {
        // Note: keep the override
    }

    override fun onForeground() {
        // Note: keep the override
    }

    override fun onBackground() {
        // After this, the next MainActivity resume passes fromBackground true.
        appState = AppState.BACKGROUND
        smartAdAdvertisingHelper.isDisplaying = false
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // Note: keep the override
    }

    override fun onActivityStarted(activity: Activity) {
        // Note: keep the override
    }

    override fun onActivityResumed(activity: Activity) {
        silentLoginManager.setState(silentLoginManager.getState())
        receiptCheckManager.setState(receiptCheckManager.getState())

        // Only MainActivity registers listeners; each add here is matched by a remove in
        // onActivityPaused.
        if (activity is MainActivity) {
            confManager.listeners.add(configurationChangeListener)
            cmpDisplayHelper.addScreenListener(cmpScreenListener)
            lmdEditorialSchemeService.addCloseListener(closeFragmentListener)
            activityWeakReference = WeakReference(activity)
            // Example: the first resume after launch or onBackground gives true and turns
            // messaging on; a return from another app screen gives false.
            val fromBackground = appState == AppState.BACKGROUND
            displayIfNecessary(fromBackground, true, checkMessaging = fromBackground)
            appState = AppState.FOREGROUND
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Every pause is recorded, MainActivity included, so the next run can tell whether another
        // screen was in front.
        currentActivity = activity
        if (activity is MainActivity) {
            confManager.listeners.remove(configurationChangeListener)
            cmpDisplayHelper.removeScreenListener(cmpScreenListener)
            lmdEditorialSchemeService.removeCloseListener(closeFragmentListener)
            activityWeakReference.clear()
        }
        // Any pause drops the deep-link flag, so it defers only runs triggered before the next
        // pause.
        isOpenSincePushAndDeeplinkAndUniversalLink = false
    }

    override fun onActivityStopped(activity: Activity) {
        // Stop and destroy both reset the ad flags, so the flags are cleared whichever callback
        // arrives.
        if (activity is SmartAdActivity) {
            smartAdAdvertisingHelper.isDisplaying = false
        }
        if (activity is GoogleAdsActivity) {
            googleAdsPrestitialService.setDisplaying(false)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        // Note: keep the override
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is SmartAdActivity) {
            smartAdAdvertisingHelper.isDisplaying = false
        }
        if (activity is GoogleAdsActivity) {
            googleAdsPrestitialService.setDisplaying(false)
        }
    }

    override fun close(fragment: Fragment?) {
        if (fragment == null) {
            return
        }
        // When a run was deferred, reopenPending takes the current deep-link flag, which is
        // normally false. An editorial article or refreshable fragment then starts a full run; a
        // fragment that is both starts two, and the second cancels the first.
        if (!reopenPending) {
            return
        }
        reopenPending = isOpenSincePushAndDeeplinkAndUniversalLink
        if (fragment is EditorialFragment &&
            fragment.configuration is EditorialConfiguration.EditorialArticleConfiguration
        ) {
            displayIfNecessary(fromBackground = true, allowCmpDisplay = true, checkMessaging = true)
        }
        if (fragment is RefreshableFragment) {
            displayIfNecessary(fromBackground = true, allowCmpDisplay = true, checkMessaging = true)
        }
    }

    // Reports the process lifecycle rather than an activity's, the same lifecycle observed in
    // init.
    override val lifecycle: Lifecycle
        get() = ProcessLifecycleOwner.get().lifecycle
}
