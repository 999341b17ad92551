package unnamed

import com.google.android.exoplayer2.source.MediaSource

/**
 * ExoPlayer's MediaSource under its short name: [a] is the factory of a track's source that the
 * player service is given and hands to the player it builds.
 */
interface ei1 {
    class a(factory: MediaSource.Factory) : MediaSource.Factory by factory
}
