package unnamed

import android.view.View
import fr.torralio.audioplayer.analytics.AudioPlayerSource
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.foundation.navigation.data.DialogRoute
import java.util.ArrayList
import kotlin.Pair

/**
 * One listener class serves every player button. actionId picks the action, and any id outside 0
 * to 8 falls through to fast-forward.
 */
internal class AudioPlayerClickListener(@JvmField val fragment: AudioPlayerFragment, @JvmField val actionId: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        with(fragment) {
            when (actionId) {
                // Each playback action is skipped silently when there is no playback state or
                // controller.
                0 -> audioPlayerServiceProvider.playbackState?.player?.stopPlayback(AudioPlayerSource.PLAYER)
                1 -> audioPlayerServiceProvider.playbackState?.player?.skipToNextTrack(AudioPlayerSource.PLAYER)
                2 -> audioPlayerServiceProvider.playbackState?.player?.skipToPreviousTrack(AudioPlayerSource.PLAYER)
                3 -> audioPlayerServiceProvider.playbackState?.player?.let { controller ->
                    // Switches the displayed time between remaining and total duration
                    val timeDisplayMode = controller.repeatState
                    timeDisplayMode.postValue(
                        if (timeDisplayMode.value == TimeDisplayMode.REMAINING) TimeDisplayMode.TOTAL
                        else TimeDisplayMode.REMAINING
                    )
                }

                4 -> {
                    val navigationInfo = NavigationInfo(analyticsSource = AudioPlayerSource.PLAYER.value)
                    val arguments = mapOf(Pair("lmd_navigation_controller_arg_navigation_info", navigationInfo))
                    navigator.openModal(
                        DialogRoute(
                            requireActivity().javaClass.name, SpeedRateDialog::class.java.name, "DialogRoute",
                            "SPEED_RATE_MODAL", arguments, null, false
                        )
                    )
                }

                // The playlist dialog opens only when the queue holds a PlaylistState with a
                // non-null track list. Otherwise the click does nothing.
                5 -> audioPlayerServiceProvider.playbackState?.player?.playlistQueue?.value
                    ?.tracks?.let { tracks ->
                        val playlistTheme = theme
                        val navigationInfo = NavigationInfo(analyticsSource = AudioPlayerSource.PLAYER.value)
                        val arguments = mapOf(
                            Pair("lmd_navigation_controller_arg_navigation_info", navigationInfo),
                            Pair("playlist_modal_theme", playlistTheme),
                            Pair("playlist_audio_track_list", ArrayList(tracks))
                        )
                        navigator.openModal(
                            DialogRoute(
                                requireActivity().javaClass.name, PlaylistDialog::class.java.name, "DialogRoute",
                                "playlist_modal", arguments, null, false
                            )
                        )
                    }

                // Closes the player modal by its dialog tag, without touching playback.
                6 -> navigator.closeModal(activity, "AUDIO_PLAYER_MODAL")
                // Play and pause share one button. The player's current isPlaying state decides
                // which command is sent.
                7 -> audioPlayerServiceProvider.playbackState?.player?.let { controller ->
                    if (controller.player.isPlaying) {
                        controller.replayTrack(AudioPlayerSource.PLAYER)
                    } else {
                        controller.play(AudioPlayerSource.PLAYER)
                    }
                }

                8 -> audioPlayerServiceProvider.playbackState?.player?.rewind(AudioPlayerSource.PLAYER)
                else -> audioPlayerServiceProvider.playbackState?.player?.fastForward(AudioPlayerSource.PLAYER)
            }
        }
    }
}
