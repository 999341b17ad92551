package fr.torralio.audioplayer.player.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fr.torralio.uikit.illustration.ReusableIllustration
import kotlinx.parcelize.Parcelize
import unnamed.AudioTrackType

/**
 * One track of the audio player: an article read by the synthetic voice, or a podcast episode.
 * It comes from the "audio_track" object of an article and travels in bundles (playlist modal).
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class AudioTrack(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "type")
    val type: AudioTrackType = AudioTrackType.TTS,
    @Json(name = "podcast_name")
    val podcastName: String? = null,
    @Json(name = "content_id")
    val contentId: String? = null,
    @Json(name = "available")
    val available: Boolean = true,
    @Json(name = "illustration")
    val illustration: ReusableIllustration? = null,
    @Json(name = "color")
    val color: String? = null,
    @Json(name = "title_illustration")
    val titleIllustration: ReusableIllustration? = null,
    @Json(name = "disclaimer")
    val disclaimer: AudioDisclaimer? = null,
) : Parcelable {

    /**
     * A track plays when it is available and has an address to play.
     */
    fun isPlayable(): Boolean = available && !url.isNullOrEmpty()
}

/**
 * The links under the synthetic voice's explanation: report a problem, give an opinion.
 */
@Parcelize
data class AudioDisclaimer(
    val reportLink: String? = null,
    val feedbackLink: String? = null,
) : Parcelable
