package unnamed

/**
 * Where the player modal takes its dependencies: the application graph.
 */
internal object AudioPlayerInjection {
    fun component(fragment: AudioPlayerFragment): AppComponent = AppComponentProvider.component()
}
