package unnamed

import android.content.Context
import android.content.res.Configuration
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource

/**
 * What the audio player is built with.
 */
interface AudioPlayerConfiguration {
    val seekBackIncrementMillis: Long
    val seekForwardIncrementMillis: Long
}

/**
 * Gives the player a data source factory for the tracks' addresses.
 */
fun interface AudioDataSourceProvider {
    fun create(): DataSource.Factory
}

/**
 * The app's configuration: 15 s seeks, the speeds offered, the saved speed (an index into
 * [playbackSpeeds], under [speedKey]) and data sources over the network or files.
 */
class DefaultAudioPlayerConfiguration(
    context: Context,
    val preferences: PreferencesStore = DefaultStorageService(context.getSharedPreferences("audio_player", Context.MODE_PRIVATE)),
    val dataSourceProvider: AudioDataSourceProvider = AudioDataSourceProvider { DefaultDataSource.Factory(context) },
) : AudioPlayerConfiguration, ThemeSettings {

    private val resources = context.resources

    val speedKey: String = "audio_player_speed_index"

    override val seekBackIncrementMillis: Long = 15000L
    override val seekForwardIncrementMillis: Long = 15000L

    /**
     * "dark" when the app is shown in night mode, else "light".
     */
    override fun getThemeMode(): String? =
        if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) "dark" else "light"

    fun playbackSpeeds(): List<Float> = listOf(0.75f, 1f, 1.25f, 1.5f, 2f)
}
