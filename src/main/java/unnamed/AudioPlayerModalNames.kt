package unnamed

import android.app.Activity
import androidx.lifecycle.LiveData
import fr.torralio.audio_player.service.AudioPlayerService
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper
import fr.torralio.foundation.navigation.data.Route

/**
 * The names the player modal (AudioPlayerFragment) and its buttons (AudioPlayerClickListener) give
 * the player service's controller, its streams and the app's navigation.
 */
val AudioPlayerService.controller: AudioPlayerController
    get() = player

val AudioPlayerService.playerState: AudioPlayerController
    get() = player

/** The playlist the controller plays. */
val AudioPlayerController.trackQueue: MutableLiveData<PlaylistSnapshot>
    get() = playlistQueue

/** The playback speed. */
val AudioPlayerController.seekState: MutableLiveData<PlaybackSpeed>
    get() = volumeState

/** Whether the remaining or the total time is shown. */
val AudioPlayerController.timeDisplayMode: MutableLiveData<TimeDisplayMode>
    get() = repeatState

/** Pauses from [source]: the controller gives up the audio focus and reports the pause. */
fun AudioPlayerController.pause(source: AnalyticsSource) = replayTrack(source)

typealias PlaylistState = PlaylistSnapshot

/** The current value. */
fun <T> LiveData<T>.d(): T? = value

/** The modal's navigator. */
internal val AudioPlayerFragment.navigationController: Navigator
    get() = navigator

/** The app's navigation controller. */
val Navigator.router: NavigationController
    get() = navigationController

typealias AppRouter = ExternalNavigator

/** The route controller that shows the navigator's routes. */
val ExternalNavigator.navController: RouteController
    get() = navigator

/** Shows [route] through [routes]. */
fun navigate(routes: RouteController, route: Route) = routes.navigate(route)

/** Closes the modal whose dialog has the tag [key]. */
fun Navigator.dismissDialog(activity: Activity?, key: String) = closeModal(activity, key)

/**
 * The player modal (route "AUDIO_PLAYER_MODAL") is this fragment.
 */
internal typealias AudioPlayerModalFragment = AudioPlayerFragment

/** The player modal's module: it builds the modal's view model. */
internal fun AudioPlayerFragmentModule(fragment: AudioPlayerFragment) = AudioPlayerViewModelModule

internal object AudioPlayerViewModelModule {
    fun provideViewModel(analytics: AnalyticsTracker, playerDataSource: AudioDataSourceProvider, appVisibilityHelper: AppVisibilityHelper) =
        AudioPlayerViewModel(analytics, playerDataSource, appVisibilityHelper)
}
