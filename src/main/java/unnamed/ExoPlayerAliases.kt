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

/**
 * The player interface the audio controller implements (it forwards to ExoPlayer).
 */
typealias Player = com.google.android.exoplayer2.Player

typealias PlayerTracks = com.google.android.exoplayer2.Tracks

typealias MediaTimeline = com.google.android.exoplayer2.Timeline

typealias ItemMetadata = com.google.android.exoplayer2.MediaMetadata

typealias ExtractorsFactoryImpl = com.google.android.exoplayer2.extractor.DefaultExtractorsFactory

typealias ProgressiveSourceFactory = com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory
