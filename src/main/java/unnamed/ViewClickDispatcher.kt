/*
 * Handles clicks for several unrelated screens: onClick casts target to the type its kind expects
 * and runs that screen's action. These actions include opening the audio player modal, toggling
 * the mini player's time display, sharing a message and marking the tutorial as shown. A kind with
 * no branch does nothing, and a target of the wrong type fails the cast with a ClassCastException.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.audioplayer.ui.view.MiniPlayerView
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.foundation.navigation.data.DialogRoute
import fr.torralio.googleads.GoogleAdsActivity
import io.purchasely.views.debug.DebugBottomSheet

/**
 * Click listener shared by several views; [kind] selects the action performed on [target].
 * The kinds whose click sites are not in the build stand in ViewClickDispatcherOtherSites, out of the build.
 */
class ViewClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val mainActivity = target as MainActivity
                val audioPlayerManager = mainActivity.audioPlayerManager
                val analyticsSource = mainActivity.analyticsSource
                val playerContainer = audioPlayerManager.miniPlayerContainer
                // The container is hidden even when the modal is already displayed.
                if (playerContainer != null) {
                    playerContainer.visibility = View.GONE
                }
                if (!audioPlayerManager.isModalDisplayed) {
                    val navigator = audioPlayerManager.navigator
                    // A null analytics source puts a null value in the navigation info.
                    val navigationInfo = NavigationInfo(analyticsSource?.value, null, 5)
                    val externalNavigator = navigator.navigationController as ExternalNavigator
                    val arguments = mapOf("lmd_navigation_controller_arg_navigation_info" to navigationInfo)
                    // The dialog route carries the navigation info in its arguments map and is
                    // emitted only when no modal is displayed; the controller must be an
                    // ExternalNavigator or the cast throws.
                    NavigationRoutes.emit(
                        externalNavigator.routes,
                        DialogRoute(
                            MainActivity::class.java.name, AudioPlayerModalFragment::class.java.name, "DialogRoute",
                            "AUDIO_PLAYER_MODAL", arguments, null, false
                        )
                    )
                }
                return
            }
            3 -> {
                DebugBottomSheet.G(target as DebugBottomSheet, view)
                return
            }
            6 -> {
                (target as GoogleAdsActivity).closeAd(false)
                return
            }
            8 -> {
                (target as LoadingScreenFragment).viewModel.retry()
                return
            }
            10 -> {
                val miniPlayerView = target as MiniPlayerView
                val current = miniPlayerView.timeDisplayMode
                val remaining = TimeDisplayMode.REMAINING
                // Only REMAINING switches to TOTAL; any other mode, TOTAL included, becomes
                // REMAINING.
                miniPlayerView.timeDisplayMode = if (current == remaining) TimeDisplayMode.TOTAL else remaining
                // The listener runs after the mode changes and before the text is refreshed with
                // the new mode.
                val timeDurationClickListener = miniPlayerView.timeDurationClickListener
                if (timeDurationClickListener != null) {
                    timeDurationClickListener.invoke()
                }
                miniPlayerView.updateTimeText(miniPlayerView.timeDisplayMode)
                return
            }
            // Kinds 14 and 15 both just invoke the target as a PopupAction.
            14 -> {
                (target as PopupAction).invoke()
                return
            }
            15 -> {
                (target as PopupAction).invoke()
                return
            }
            16 -> {
                val shareItemView = target as ShareItemView
                val shared = shareItemView.analytics
                // Sharing needs analytics data, a callback and an attached activity; if any is
                // null the click is ignored.
                if (shared != null) {
                    val callback = shareItemView.callback
                    if (callback != null) {
                        // The callback must be an ElementsListFragment or the cast throws.
                        val elementsListFragment = callback as ElementsListFragment
                        val activity = elementsListFragment.activity
                        if (activity != null) {
                            val shareMessageConfiguration = shared.genericMessage
                            val intent = Intent("android.intent.action.SEND")
                            intent.type = "text/plain"
                            // Without a generic message the SEND intent goes out with no text or
                            // subject extras.
                            if (shareMessageConfiguration != null) {
                                intent.putExtra("android.intent.extra.TEXT", shareMessageConfiguration.text)
                                intent.putExtra("android.intent.extra.SUBJECT", shareMessageConfiguration.title)
                            }
                            BundleUtils.startActivitySafely(activity, intent, null, 6)
                            val analytics = elementsListFragment.analytics
                            // The share event is tracked after the start call, with the fragment's
                            // analytics source.
                            val event = AnalyticsEvent(25)
                            val analyticsSource = elementsListFragment.analyticsSource
                            (analytics as AnalyticsDispatcher).track(event, analyticsSource)
                        }
                    }
                }
                return
            }
            18 -> {
                val tutorialFragment = target as TutorialFragment
                val navigationController = tutorialFragment.navigationController
                (navigationController as ExternalNavigator).close()
                val storageService = tutorialFragment.defaultStorageService
                // The key is the service's prefix plus the suffix, so prefix p gives
                // p.app.tutorial_shown.
                StorageHelper.put(
                    storageService,
                    (storageService as DefaultStorageService).keyPrefix + ".app.tutorial_shown",
                    true
                )
                return
            }
        }
    }
}
