package unnamed

import fr.torralio.audio_player.service.AudioPlayerService
import com.google.android.exoplayer2.source.MediaSource
import javax.inject.Provider

/**
 * The application gives the player service its dependencies through this.
 */
interface PlayerComponentProvider {
    fun getPlayerComponent(): PlayerComponent?
}

/**
 * Sets the service's injected fields (notification builder, media source factory, focus manager,
 * error builder, tracker, configuration, status manager).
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
    private val playerNotificationManagerBuilder: Provider<PlayerNotificationController.Builder>,
    private val mediaSourceFactory: MediaSource.Factory,
    private val audioFocusManager: AudioFocusManager,
    private val errorBuilder: AppResources,
    private val analyticsTracker: AnalyticsTracker,
    private val audioPlayerConfiguration: AudioPlayerConfiguration,
    private val audioPlayerStatusManager: AudioPlayerStatusManager,
) : PlayerComponent {
    override fun inject(service: AudioPlayerService) {
        service.playerNotificationManagerBuilder = playerNotificationManagerBuilder.get()
        service.mediaSourceFactory = mediaSourceFactory
        service.audioFocusManager = audioFocusManager
        service.errorBuilder = errorBuilder
        service.analyticsTracker = analyticsTracker
        service.audioPlayerConfiguration = audioPlayerConfiguration
        service.audioPlayerStatusManager = audioPlayerStatusManager
    }
}
