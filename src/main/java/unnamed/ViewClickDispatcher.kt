package unnamed

import android.view.View
import fr.torralio.audioplayer.ui.view.MiniPlayerView
import fr.torralio.googleads.GoogleAdsActivity
import io.purchasely.views.debug.DebugBottomSheet

/**
 * Click listener shared by several views; [kind] selects the action performed on [target]. The kinds whose click
 * sites are not in the build stand in ViewClickDispatcherOtherSites, out of the build.
 */
class ViewClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {

    /**
     * Each branch casts target to the type its kind expects, and a target of another type throws
     * ClassCastException.
     */
    override fun onClick(view: View) {
        when (kind) {
            3 -> {
                DebugBottomSheet.G(target as DebugBottomSheet, view)
                return
            }
            6 -> {
                (target as GoogleAdsActivity).closeAd(false)
                return
            }
            10 -> {
                val miniPlayerView = target as MiniPlayerView
                val current = miniPlayerView.timeDisplayMode
                val remaining = TimeDisplayMode.REMAINING
                // Switches between REMAINING and TOTAL; any other mode becomes REMAINING.
                miniPlayerView.timeDisplayMode = if (current == remaining) TimeDisplayMode.TOTAL else remaining
                val timeDurationClickListener = miniPlayerView.timeDurationClickListener
                if (timeDurationClickListener != null) {
                    // The listener runs after the mode is switched but before the text is updated.
                    timeDurationClickListener.invoke()
                }
                miniPlayerView.updateTimeText(miniPlayerView.timeDisplayMode)
                return
            }
            18 -> {
                val tutorialFragment = target as TutorialFragment
                val navigationController = tutorialFragment.navigationController
                (navigationController as ExternalNavigator).close()
                val storageService = tutorialFragment.defaultStorageService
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
