/*
 * Runs the app's startup gates in a fixed priority order: forced update, one-shot tutorial skip,
 * loading screen, consent (CMP), tutorial routing, incentive update, push campaigns, and finally
 * the push prompt plus enabling Purchasely deeplinks and campaigns. A step that blocks returns
 * early, so later steps run only when every earlier one passes. The constructor flags only decide
 * whether the optional steps may act. Shared state such as skipTutorial and currentActivity is
 * read and reset on the enclosing receivers, so calling run again behaves differently.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.batch.android.Batch
import com.torralio.morning.refonte.application.services.AppWorkflowManagerImpl
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.foundation.navigation.data.FragmentRoute
import fr.torralio.uikit.debug.DevSettingsActivity
import io.purchasely.ext.Purchasely
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class TutorialStartupTask(
    private val appWorkflowManager: AppWorkflowManagerImpl,
    private val activity: FragmentActivity,
    private val forceShow: Boolean,
    private val allowCmpDialog: Boolean,
    private val allowDeeplink: Boolean,
    private val allowCampaigns: Boolean,
    private val askPush: Boolean,
) {

    /**
     * The caller's scope is used for the push-registration wait, so cancelling that scope cancels
     * this run.
     */
    suspend fun run(coroutineScope: CoroutineScope) {
        try {
            with(receiver = appWorkflowManager) {
                this@TutorialStartupTask.run {
                    forcedUpdateConfig.load()

                    // A forced update ends the whole flow; finishAffinity closes this task's
                    // activities before the update screen opens.
                    if (forcedUpdateConfig.isForcedIsTrue) {
                        activity.finishAffinity()
                        forcedUpdateHelper.navigator.open(activity, ForcedUpdateType.FORCED)
                        return
                    }

                    if (skipTutorial) {
                        // The skip flag is consumed here, so only one run is skipped and the next
                        // run goes through the gates.
                        skipped = skipTutorial
                        skipTutorial = false
                        return
                    }

                    // With no current activity this is also true, so the CMP dialog, push prompt
                    // and activity reference are allowed by default.
                    val isMainScreen = currentActivity == null ||
                            currentActivity is MainActivity ||
                            currentActivity is DevSettingsActivity

                    if (fragmentNavigator.state.getCurrentActualFragment() is LoadingScreenFragment) {
                        return
                    }

                    // An already visible consent dialog stops the run unless forceShow is set.
                    if (cmpHolder.isCmpShown(activity) && forceShow.not()) {
                        return
                    }

                    val cmpService = cmpHolder.cmpService
                    // The missing start is reported, then the service is started so the
                    // requirement check below runs on a started service.
                    if (cmpService.isStarted.not()) {
                        CrashReporter.report(Throwable("The cmp service is not started"))
                        cmpService.start()
                    }

                    val isCmpRequired = cmpService.isRequiredAndNotShownAndNeverAccepted()
                    if (isCmpRequired.not()) {
                        AppLogger.info()
                    }

                    // Consent takes priority over tutorial, incentive and campaigns; if consent is
                    // required but the screen or flag disallows the dialog, the run falls through.
                    if (isCmpRequired && allowCmpDialog && isMainScreen) {
                        cmpHolder.showCmp(activity)
                        return
                    }

                    // A missing or null preference counts as false, so a fresh install routes to
                    // the tutorial.
                    val isTutorialShown = preferenceHost.get(
                        preferenceHost.keyPrefix + ".app.tutorial_shown",
                        false,
                        Boolean::class
                    ) as Boolean? ?: false

                    // Tutorial routing does not return, so the incentive and campaign checks below
                    // still run afterwards.
                    if (isTutorialShown.not()
                        && allowDeeplink
                        && activity.supportFragmentManager.fragments.any { it is TutorialFragment }
                            .not()
                    ) {
                        RouteNavigator.navigate(
                            navigationController.router,
                            FragmentRoute(
                                MainActivity::class.java.name,
                                TutorialFragment::class.java.name,
                                "FragmentRoute",
                                "TutorialFragment",
                                false,
                                null,
                                null,
                                null
                            ),
                            null
                        )
                    }

                    val isIncentiveForcedUpdate = forcedUpdateConfig.isIncentiveActive && forcedUpdateConfig.isIncentive()
                    val isIncentive = forcedUpdateConfig.isIncentive()
                    val isIncentiveProcess = isIncentiveForcedUpdate && isIncentive
                    // The run ends here even when the helper's own config declines to open the
                    // incentive screen.
                    if (isIncentiveProcess) {
                        if (forcedUpdateHelper.config.isIncentive()) {
                            forcedUpdateHelper.navigator.open(activity, ForcedUpdateType.INCENTIVE)
                        }
                        return
                    }

                    if (pushNotificationHandlerHolder.isCampaignsActive && allowCampaigns) {
                        // This suspends until registration finishes; a non-null result hands off
                        // to notification handling and skips the push prompt.
                        val registration = coroutineScope.async {
                            awaitPushRegistration()
                        }.await()

                        if (registration != null) {
                            navigationController.handleNotification()
                            return
                        }
                    }

                    if (askPush && isMainScreen) {
                        Batch.Push.requestNotificationPermission(activity)
                    }

                    Purchasely.setAllowDeeplink(true)
                    Purchasely.setAllowCampaigns(true)
                    // Drop the reference to an activity that is not a main screen
                    if (isMainScreen.not()) {
                        currentActivity = null
                    }
                }

            }
        } catch (e: CancellationException) {
            // Cancellation is logged and swallowed, so the caller sees a normal return instead of
            // the exception.
            AppLogger.debug()
        }
    }
}
