package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import fr.torralio.foundation.visibility.AppVisibilityHelper

/**
 * The player modal's state: the player service it was opened over, dropped on release.
 */
class AudioPlayerViewModel(
    val analytics: AnalyticsTracker,
    val playerDataSource: AudioDataSourceProvider,
    val appVisibilityHelper: AppVisibilityHelper,
) : ViewModel() {

    var playbackService: PlaybackService? = null

    fun release() {
        playbackService = null
    }
}

/**
 * Builds the player modal's view model with [create] when its store holds none.
 */
class AudioPlayerViewModelFactory(private val create: () -> AudioPlayerViewModel) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
}
