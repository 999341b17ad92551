package unnamed

/**
 * The host of the player's screens (MainActivity): gives the bound player service, null while
 * none is bound.
 */
interface AudioPlayerServiceProvider {
    val playbackState: PlaybackService?
}
