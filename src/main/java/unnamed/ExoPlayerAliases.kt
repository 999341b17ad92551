package unnamed

/**
 * The player the audio controller drives: ExoPlayer's own.
 */
typealias PlayerWrapper = com.google.android.exoplayer2.ExoPlayer

typealias PlaybackParams = com.google.android.exoplayer2.PlaybackParameters

/**
 * ExoPlayer's listener (the app's PlayerListener2.java is a second copy of it, left out).
 */
typealias PlayerListener2 = com.google.android.exoplayer2.Player.Listener

typealias PlayerTracks = com.google.android.exoplayer2.Tracks

typealias MediaTimeline = com.google.android.exoplayer2.Timeline

typealias ItemMetadata = com.google.android.exoplayer2.MediaMetadata

typealias ExtractorsFactoryImpl = com.google.android.exoplayer2.extractor.DefaultExtractorsFactory

typealias ProgressiveSourceFactory = com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory

typealias MediaItem = com.google.android.exoplayer2.MediaItem

typealias ClippingConfigBuilder = com.google.android.exoplayer2.MediaItem.ClippingConfiguration.Builder

typealias LiveConfig = com.google.android.exoplayer2.MediaItem.LiveConfiguration

typealias RequestInfo = com.google.android.exoplayer2.MediaItem.RequestMetadata

typealias PlayerUtil = com.google.android.exoplayer2.util.Util

typealias Preconditions = com.google.common.base.Preconditions
