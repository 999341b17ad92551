package unnamed

import fr.torralio.audioplayer.service.AudioPlayerService

/**
 * The application gives the player service its dependencies through this.
 */
interface PlayerComponentProvider {
    fun getPlayerComponent(): PlayerComponent?
}

/**
 * Sets the service's injected fields (focus manager, error builder, tracker, configuration,
 * status manager).
 */
interface PlayerComponent {
    fun inject(service: AudioPlayerService)
}

/**
 * The player service under the name the current screens give it.
 */
typealias PlaybackService = AudioPlayerService
