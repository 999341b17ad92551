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

/**
 * The player service's component: hands it the app's single instances.
 */
class AudioPlayerComponent(
    private val audioFocusManager: AudioFocusManager,
    private val errorBuilder: AppResources,
    private val analyticsTracker: AnalyticsTracker,
    private val audioPlayerConfiguration: AudioPlayerConfiguration,
    private val audioPlayerStatusManager: AudioPlayerStatusManager,
) : PlayerComponent {
    override fun inject(service: AudioPlayerService) {
        service.audioFocusManager = audioFocusManager
        service.errorBuilder = errorBuilder
        service.analyticsTracker = analyticsTracker
        service.audioPlayerConfiguration = audioPlayerConfiguration
        service.audioPlayerStatusManager = audioPlayerStatusManager
    }
}
