package unnamed

/**
 * Where the audio player reads its tracks from (bound in the application graph:
 * AppComponent.audioPlayerRepositoryProvider).
 */
interface AudioPlayerRepository

/**
 * The screens the audio player opens (AppComponent.audioNavigationProvider).
 */
interface AudioNavigation

/**
 * Turns the audio player's failures into the app's errors (AppComponent.audioErrorMapperProvider).
 */
interface AudioErrorMapper

/**
 * What the audio player takes from the application graph (AppComponent.audioPlayerDependencies()).
 */
class AudioPlayerDependencies(
    val repository: AudioPlayerRepository,
    val navigation: AudioNavigation,
    val errorMapper: AudioErrorMapper,
    val errorHandler: AppResources,
)
