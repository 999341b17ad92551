/*
 * Sends a click on one of the audio player fragment's controls to an action chosen by the integer
 * given at construction, so a single listener class serves many buttons. Most cases reach the
 * playback controller through the fragment's service provider with safe calls, so a click does
 * nothing when there is no playback state or controller. Cases 4 and 5 open dialog routes through
 * the app router instead, and case 6 dismisses the player modal.
 */
package unnamed

import android.view.View
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.audioplayer.analytics.AudioPlayerSource
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.foundation.navigation.data.DialogRoute
import java.util.ArrayList
import kotlin.Pair

/**
 * actionId picks the branch in onClick, and any value outside 0 to 8 falls through to
 * fast-forward.
 */
internal class AudioPlayerClickListener(@JvmField val fragment: AudioPlayerFragment, @JvmField val actionId: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        with(fragment) {
            when (actionId) {
                0 -> audioPlayerServiceProvider.playbackState?.controller?.stopPlayback(AudioPlayerSource.PLAYER)
                1 -> audioPlayerServiceProvider.playbackState?.controller?.skipToNextTrack(AudioPlayerSource.PLAYER)
                2 -> audioPlayerServiceProvider.playbackState?.controller?.skipToPreviousTrack(AudioPlayerSource.PLAYER)
                3 -> audioPlayerServiceProvider.playbackState?.controller?.let { controller ->
                    // Switches the displayed time between remaining and total duration
                    val timeDisplayMode = controller.timeDisplayMode
                    timeDisplayMode.l(
                        if (timeDisplayMode.d() == TimeDisplayMode.REMAINING) TimeDisplayMode.TOTAL
                        else TimeDisplayMode.REMAINING
                    )
                }

                4 -> {
                    val navigator = navigationController
                    val navigationInfo = NavigationInfo(AudioPlayerSource.PLAYER.value, null, 5)
                    // The cast throws ClassCastException if the navigator's router is not an
                    // AppRouter.
                    val router = navigator.router as AppRouter
                    val arguments = mapOf(Pair("lmd_navigation_controller_arg_navigation_info", navigationInfo))
                    navigate(
                        router.navController,
                        DialogRoute(
                            MainActivity::class.java.name, SpeedRateDialog::class.java.name, "DialogRoute",
                            "SPEED_RATE_MODAL", arguments, null, false
                        )
                    )
                }

                // The playlist modal opens only when the queue's current value is non-null and has
                // a track list; a non-null queue value that is not a PlaylistState throws on the
                // cast.
                5 -> (audioPlayerServiceProvider.playbackState?.controller?.playlistQueue?.d() as PlaylistState?)
                    ?.tracks?.let { tracks ->
                        val navigator = navigationController
                        val playlistTheme = theme
                        val navigationInfo = NavigationInfo(AudioPlayerSource.PLAYER.value, null, 5)
                        val router = navigator.router as AppRouter
                        // The tracks go into a new ArrayList and are passed to the dialog as
                        // arguments, together with the fragment theme and the navigation info.
                        val arguments = mapOf(
                            Pair("lmd_navigation_controller_arg_navigation_info", navigationInfo),
                            Pair("playlist_modal_theme", playlistTheme),
                            Pair("playlist_audio_track_list", ArrayList(tracks))
                        )
                        navigate(
                            router.navController,
                            DialogRoute(
                                MainActivity::class.java.name, PlaylistDialog::class.java.name, "DialogRoute",
                                "playlist_modal", arguments, null, false
                            )
                        )
                    }

                6 -> navigationController.dismissDialog(activity, "AUDIO_PLAYER_MODAL")
                // The player's current state decides the action: if it is playing it pauses,
                // otherwise it starts.
                7 -> audioPlayerServiceProvider.playbackState?.controller?.let { controller ->
                    if (controller.player.isPlaying()) {
                        controller.pause(AudioPlayerSource.PLAYER)
                    } else {
                        controller.play(AudioPlayerSource.PLAYER)
                    }
                }

                // Case 8 rewinds, and every unmatched id fast-forwards.
                8 -> audioPlayerServiceProvider.playbackState?.controller?.rewind(AudioPlayerSource.PLAYER)
                else -> audioPlayerServiceProvider.playbackState?.controller?.fastForward(AudioPlayerSource.PLAYER)
            }
        }
    }
}
