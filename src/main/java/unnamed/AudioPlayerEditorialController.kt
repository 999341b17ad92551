package unnamed

import android.app.Activity
import com.squareup.moshi.Moshi
import fr.torralio.audioplayer.player.model.AudioTrack
import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The app's audio player as the article pages use it: their audio element (the article's
 * "audio_track" object) is played as a playlist of one track.
 */
class AudioPlayerEditorialController(private val manager: AudioPlayerManager, private val moshi: Moshi) :
    EditorialAudioController {

    override val currentTrack: EditorialAudioTrack?
        get() {
            val controller = manager.connection.service?.player ?: return null
            val track = controller.getCurrentAudioTrack() ?: return null
            return if (controller.player.isPlaying) PlayingAudioTrack(track.id) else EditorialAudioTrack(track.id)
        }

    override fun play(activity: Activity?, audioElement: Map<String, Any?>, analyticsData: Map<String, Any?>?, source: AnalyticsSource) {
        val track = moshi.adapter(AudioTrack::class.java).fromJsonValue(audioElement) ?: return
        manager.onAnalyticsPlaylist(listOf(track), 0, source)
    }
}
