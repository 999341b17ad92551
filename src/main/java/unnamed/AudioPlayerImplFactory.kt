package unnamed

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource

/**
 * The player the service builds, in the form it calls: the audio controller over [player]. The
 * controller makes each track's source itself from the configuration's data source (what
 * [mediaSourceFactory] makes), so it is not handed on.
 */
fun AudioPlayerImpl(
    context: android.content.Context,
    audioFocusManager: AudioFocusManager,
    player: ExoPlayer,
    mediaSourceFactory: MediaSource.Factory,
    audioPlayerConfiguration: AudioPlayerConfiguration,
    audioPlayerStatusManager: AudioPlayerStatusManager,
    analyticsTracker: AnalyticsTracker,
    errorBuilder: PlayerErrorBuilder,
): AudioPlayerImpl = AudioPlayerController(
    context,
    audioFocusManager,
    player,
    audioPlayerConfiguration,
    audioPlayerStatusManager,
    analyticsTracker,
    errorBuilder
)
