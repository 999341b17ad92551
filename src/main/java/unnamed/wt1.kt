package unnamed

/**
 * ExoPlayer's player interface under the short name the session callback gives it.
 */
typealias wt1 = com.google.android.exoplayer2.Player
