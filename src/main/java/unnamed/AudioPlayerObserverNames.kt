package unnamed

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import fr.torralio.audioplayer.player.model.AudioTrack
import fr.torralio.audioplayer.ui.view.TrackDataView
import fr.torralio.uikit.illustration.ReusableIllustrationView

/**
 * The names AudioPlayerObserver calls the audio player's theme helpers, illustration and queue by
 * (they forward to the helpers in AudioPlayerThemes.kt, ReusableIllustrationView and
 * PlaylistSnapshot).
 */
fun AnalyticsSourceFactory.resolveTrackColor(color: String, themeMode: String?): Int? =
    unnamed.resolveTrackColor(color, themeMode)

fun AnalyticsSourceFactory.getBackgroundColor(theme: AudioPlayerTheme, context: Context): Int =
    unnamed.getBackgroundColor(theme, context)

fun AnalyticsSourceFactory.getTrackActiveColor(theme: AudioPlayerTheme): Int = unnamed.getTrackActiveColor(theme)

fun AnalyticsSourceFactory.getControlBackground(theme: AudioPlayerTheme): Int = unnamed.getControlBackground(theme)

fun AnalyticsSourceFactory.getSecondaryBackground(theme: AudioPlayerTheme): Int = unnamed.getSecondaryBackground(theme)

fun AnalyticsSourceFactory.getStopIconTint(theme: AudioPlayerTheme, context: Context): Int =
    unnamed.getStopIconTint(theme, context)

fun CoroutineScopes.buildTrackTitle(context: Context, title: String, @StyleRes style: Int, @DrawableRes illustration: Int?): CharSequence =
    unnamed.buildTrackTitle(context, title, style, illustration)

/** The illustration's first bundled drawable, or null when none resolves. */
fun fr.torralio.foundation.illustration.ReusableIllustration.Companion.resolveResource(
    illustration: fr.torralio.uikit.illustration.ReusableIllustration,
    context: Context
): Int? = illustration.findFirstDrawableId(context)

/** Shows track in the view for the theme mode ("light" when none is set), placeholder until it loads. */
fun ReusableIllustrationView.display(
    track: fr.torralio.uikit.illustration.ReusableIllustration?,
    theme: String?,
    @DrawableRes placeholder: Int
) = ReusableIllustrationView.bindIllustration(this, track, theme ?: "light", placeholder)

/** The next playable track after the current one, or null at the last one. */
fun PlaylistSnapshot.nextTrack(): AudioTrack? = nextTrackIndex()?.let { tracks[it] }

/** The device's information, from the application graph. */
internal val AudioPlayerFragment.deviceInfo: DeviceInfo
    get() = AppComponentProvider.component().deviceInfo()

/** Binds the track's data for [cardSize] in [theme]. */
internal fun TrackDataView.bind(cardSize: CardSize, theme: AudioPlayerTheme) = bind(size = cardSize, theme = theme)

/** The service's player state: its controller, whose streams the modal reads. */
fun fr.torralio.audio_player.service.AudioPlayerService.playbackStateInfo(): AudioPlayerController = player

/** Whether the remaining or the total time is shown. */
val AudioPlayerController.timeDisplayModeData: MutableLiveData<TimeDisplayMode>
    get() = repeatState

/** The last playback progress published. */
val AudioPlayerController.playbackProgressData: MutableLiveData<Any>
    get() = eventHistory
