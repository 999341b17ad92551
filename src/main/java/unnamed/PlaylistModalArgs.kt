/*
 * Acts as a no-argument function whose result depends on kind. Kinds 0 to 2 read one value from
 * the modal's argument bundle and fall back to a default when the bundle or entry is missing. Any
 * other kind dismisses three modals by tag and then navigates with the playlist source.
 */
package unnamed

import fr.torralio.audioplayer.analytics.AudioPlayerPlaylistSource
import fr.torralio.foundation.navigation.NavigationInfo

/**
 * Supplies the playlist modal's theme, title and subtitle visibility from its arguments,
 * or opens the playlist after closing the audio modals, depending on [kind].
 */
class PlaylistModalArgs(
    val modal: PlaylistModalFragment,
    val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> modal.arguments?.let {
                BundleHelpers.getTyped(it, "playlist_modal_theme", PlaylistModalTheme::class.java)
            } ?: DefaultModalTheme
            1 -> modal.arguments?.getString("playlist_audio_title_text") ?: "Ma sélection audio"
            // A missing bundle and an absent key both yield false.
            2 -> modal.arguments?.getBoolean("playlist_audio_subtitle_text_gone", false) ?: false
            else -> {
                val navigator = modal.navigator
                val activity = modal.requireActivity()
                val source = AudioPlayerPlaylistSource.PLAYLIST.value
                navigator.dismissModal(activity, "playlist_modal")
                navigator.dismissModal(activity, "SPEED_RATE_MODAL")
                navigator.dismissModal(activity, "AUDIO_PLAYER_MODAL")
                val info = NavigationInfo(source, null, 5)
                (navigator.router as AppRouter).navigate(activity, info, null, false)
                Unit
            }
        }
    }
}
