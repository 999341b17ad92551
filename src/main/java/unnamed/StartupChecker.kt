package unnamed

import com.torralio.morning.transversal.manager.NetworkManager

/**
 * What the launch checks at start, as MainActivity gives it to the [LaunchScreenInteractor]: the
 * user's state, the cached editions, whether audio can play, the edition feed, the newsletters,
 * the dispatchers of the work and the user's settings.
 */
class StartupChecker(
    val userStateRepository: UserInfoService,
    val editionCacheReader: EditionCacheReader,
    val audioAvailabilityChecker: AudioAvailabilityChecker,
    val editionFetcher: EditionFeed,
    val newsletterService: NewslettersService,
    val dispatcherProvider: DispatcherProvider,
    val userSettingsService: UserSettingsService
)

/** Reads the editions the [editionCache] holds. */
class EditionCacheReader(val editionCache: EditionCache)

/** Whether audio can play: the player's configuration and the device's network state. */
class AudioAvailabilityChecker(
    val audioConfiguration: AudioPlayerConfiguration,
    val networkState: NetworkManager
)
