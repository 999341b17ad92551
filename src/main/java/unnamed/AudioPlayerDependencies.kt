package unnamed

/**
 * What the audio player's screens are given by the app graph (AppComponent.audioPlayerDependencies):
 * its repository, its navigation, its error mapper and the app's error handler.
 */
class AudioPlayerDependencies(
    val repository: AudioPlayerRepository,
    val navigation: AudioNavigation,
    val errorMapper: AudioErrorMapper,
    val errorHandler: Any?,
)

/**
 * The audio player's data, from the settings, the user, the user interceptor and the device
 * storage it is built with.
 */
class AudioPlayerRepository

/**
 * The audio player's way to the app's navigator.
 */
class AudioNavigation(val navigator: Navigator)

/**
 * Turns what the player throws into the app's errors, through the app's error builder.
 */
class AudioErrorMapper(val errorBuilder: AppResources)
