/*
 * Shows the playlist's tracks from the arguments as radio rows and restarts playback from a tapped
 * row. The current track and the playback both go through the host activity's player controller.
 * When that controller is null, no row is checked and a tap only closes the sheet.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.os.BundleCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torralio.morning.R
import fr.torralio.audioplayer.analytics.AudioPlayerPlaylistSource
import fr.torralio.audioplayer.player.model.AudioTrack

/**
 * The tracks of the playlist (route "playlist_modal", tracks under "playlist_audio_track_list"):
 * the current one is checked, and a tap plays the playlist from the tapped track.
 */
class PlaylistDialog : BottomSheetDialogFragment() {

    private val controller: AudioPlayerController?
        get() = (activity as? AudioPlayerServiceProvider)?.playbackState?.player

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.audio_playlist_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the argument list, the return leaves the radio group empty.
        val tracks: List<AudioTrack> = arguments
            ?.let { BundleCompat.getParcelableArrayList(it, "playlist_audio_track_list", AudioTrack::class.java) }
            ?: return
        val currentId = controller?.getCurrentAudioTrack()?.id
        val group = view.findViewById<RadioGroup>(R.id.playlistTrackGroup)
        tracks.forEachIndexed { index, track ->
            val row = RadioButton(requireContext())
            // RadioGroup checks a row by its id, so each row needs its own id.
            row.id = View.generateViewId()
            // The number is 1-based: the row at index 0 reads as track 1.
            row.text = track.title ?: getString(R.string.audio_playlist_untitled_track, index + 1)
            // A track that can't be played is shown but can't be chosen.
            row.isEnabled = track.isPlayable()
            group.addView(row)
            // If several tracks share the current id, each check moves the selection, and the last
            // one stays checked.
            if (track.id == currentId) {
                group.check(row.id)
            }
            row.setOnClickListener {
                // The whole list is passed, unplayable tracks included, so the tapped index
                // matches the argument list.
                controller?.setPlaylist(tracks, index, AudioPlayerPlaylistSource.PLAYLIST)
                dismiss()
            }
        }
    }
}
