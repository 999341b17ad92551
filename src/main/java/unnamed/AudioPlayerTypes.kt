package unnamed

import android.content.Context
import android.os.Parcelable
import com.squareup.moshi.Json
import com.torralio.morning.R
import java.util.Locale
import kotlinx.parcelize.Parcelize

/**
 * Colours of the audio player screens: light, dark, or the accent colour a track carries. The
 * player hands its theme to the playlist modal in the route's arguments.
 */
sealed interface AudioPlayerTheme : Parcelable

@Parcelize
object LightTheme : AudioPlayerTheme

@Parcelize
object DarkTheme : AudioPlayerTheme

@Parcelize
data class CustomColorTheme(val color: Int) : AudioPlayerTheme

/**
 * What a track is: an article read by the synthetic voice, or a podcast episode.
 */
enum class AudioTrackType {
    @Json(name = "tts")
    TTS,

    @Json(name = "podcast")
    PODCAST,
}

/**
 * What the mini player shows of the player: playing, paused, or loading (buffering).
 */
enum class PlaybackState {
    PLAYING,
    PAUSED,
    LOADING,
}

/**
 * The time shown next to the progress: what is left to play, or the whole length.
 */
enum class TimeDisplayMode {
    REMAINING,
    TOTAL,
}

/**
 * Where playback stands in the current track, in milliseconds.
 */
data class PlaybackProgress(val position: Long, val duration: Long)

/**
 * The playback speed and its index in the configuration's speeds (the index is what is saved).
 */
data class PlaybackSpeed(val speed: Float, val index: Int)

/**
 * Milliseconds as "m:ss" (or "h:mm:ss" from one hour on); [remaining] marks a time left to play
 * with a leading "-".
 */
fun Long.timeAsFormattedString(remaining: Boolean): String {
    val totalSeconds = Math.max(0L, this) / 1000L
    val hours = totalSeconds / 3600L
    val minutes = (totalSeconds % 3600L) / 60L
    val seconds = totalSeconds % 60L
    val time = if (hours > 0) {
        String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(Locale.ROOT, "%d:%02d", minutes, seconds)
    }
    return if (remaining) "-$time" else time
}

/**
 * The colour of the player's icons: dark on the light theme, light on the others.
 */
fun iconTint(theme: AudioPlayerTheme, context: Context): Int = context.getColor(
    when (theme) {
        is LightTheme -> R.color.audio_player_icon_color_light
        is DarkTheme, is CustomColorTheme -> R.color.audio_player_icon_color_night
    }
)

/**
 * The colour resource of the player's labels for [theme].
 */
fun labelColor(theme: AudioPlayerTheme): Int = when (theme) {
    is LightTheme -> R.color.audio_player_label_color_light
    is DarkTheme, is CustomColorTheme -> R.color.audio_player_label_color_night
}
