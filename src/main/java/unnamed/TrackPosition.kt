package unnamed

/**
 * What the controller last read from the player for the analytics of a track: item, positions
 * (ms), duration (ms), whether it is meant to play, and speed.
 */
class TrackPosition {
    var mediaItemIndex: Int = 0
    var position: Long = 0L
    var previousPosition: Long = 0L
    var duration: Long = 0L
    var playWhenReady: Boolean = true
    var speed: Float = 1f

    override fun toString(): String =
        "TrackPosition(mediaItemIndex=$mediaItemIndex, position=$position, previousPosition=$previousPosition, " +
            "duration=$duration, playWhenReady=$playWhenReady, speed=$speed)"
}
