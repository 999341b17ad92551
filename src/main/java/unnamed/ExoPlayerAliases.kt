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
