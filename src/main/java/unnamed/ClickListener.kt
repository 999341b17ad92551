package unnamed

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.torralio.morning.R
import fr.torralio.audioplayer.player.model.AudioTrack

/**
 * The full list's playlist toggle (ArticleListAdapter): plays the selection's tracks from the
 * first playable one, or pauses / resumes them when they already are the player's playlist.
 * The adapter's rows without a track are null in [tracks].
 */
internal class ClickListener(
    @JvmField val playerButtonClickListener: ElementsListFragment,
    @JvmField val tracks: List<AudioTrack?>,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val fragment = playerButtonClickListener
        val tracks = tracks.filterNotNull()
        // Nothing happens without a bound player service, or, below, without an AnalyticsActivity
        // host or with an empty track list.
        val service = fragment.audioPlayerManager.destination ?: return
        val hostActivity = fragment.activity
        if (hostActivity is AnalyticsActivity && tracks.isNotEmpty()) {
            val controller = service.player
            // The same playlist is paused while it plays, and resumed otherwise.
            if (controller.isSamePlaylist(tracks)) {
                val source = fragment.defaultAnalyticsSource
                if (controller.player.isPlaying) {
                    controller.replayTrack(source)
                } else {
                    controller.play(source)
                }
            } else if (tracks.count { it.isPlayable() } > 0) {
                val position = tracks.indexOfFirst { it.isPlayable() }.takeIf { it >= 0 }
                if (position != null) {
                    hostActivity.onAnalyticsPlaylist(tracks, position, fragment.defaultAnalyticsSource)
                }
            } else if (tracks.count { it.url.isNullOrEmpty() } > 0) {
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle(R.string.playlist_dialog_listen_my_selection)
                    .setMessage(R.string.playlist_dialog_no_free_track)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            } else {
                Toast.makeText(fragment.requireContext(), "L’écoute de cet article est bientôt disponible", 0).show()
            }
        }
    }
}
