package unnamed

import android.content.Context
import fr.torralio.foundation.visibility.AppVisibilityHelper
import javax.inject.Provider

/**
 * Where the player modal takes its dependencies: the application graph.
 */
internal object AudioPlayerInjection {
    fun component(fragment: AudioPlayerFragment): AudioPlayerModalComponent = AudioPlayerModalComponent(AppComponentProvider.component())
}

/**
 * The application graph's providers as the player modal reads them: its navigator is the audio
 * player's (navigation and route controllers).
 */
internal class AudioPlayerModalComponent(app: AppComponent) {
    val analyticsProvider: Provider<AnalyticsTracker> = app.analyticsProvider
    val playerDataSourceProvider: Provider<AudioDataSourceProvider> = app.playerDataSourceProvider
    val appVisibilityHelperProvider: Provider<AppVisibilityHelper> = Provider { app.appVisibilityHelperProvider.get() as AppVisibilityHelper }
    val audioPlayerConfigurationProvider: Provider<AudioPlayerConfiguration> = app.audioPlayerConfigurationProvider
    val audioPlayerManagerProvider: Provider<AudioPlayerManager> = app.audioPlayerManagerProvider
    val navigatorProvider: Provider<Navigator> = Provider { app.audioPlayerManagerProvider.get().navigator }
    val contextProvider: Provider<Context> = Provider { app.contextProvider.get() as Context }
}
