package unnamed

import android.app.Activity
import com.torralio.morning.analytics.MenuSelectionSource
import fr.torralio.audioplayer.player.model.AudioTrack
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo

/**
 * The names ClickDispatcher's listen row calls the track's audio url and the host's playback by.
 */
val AudioTrack.audioUrl: String?
    get() = url

/** [list] is played from [index]; [source] is where the user started it. */
fun AnalyticsActivity.playTracks(list: List<BaseArticleEntity>, index: Int, source: AnalyticsSource?) =
    onAnalyticsPlaylist(list, index, source)

/** Opens the subscription from [currentActivity], through [source] when it is a deeplink. */
fun ExternalNavigator.openSubscription(currentActivity: Activity, navigationInfo: NavigationInfo, source: String?, withTemporaryClear: Boolean) =
    openSubscriptionDeeplink(currentActivity, navigationInfo, source, withTemporaryClear)

/** The card menu's source object, under the name the card options sheet reads it by. */
val MenuSelectionSource.INSTANCE: MenuSelectionSource
    get() = this

/** The source's name, as the navigation request carries it. */
val AnalyticsSource.sourceName: String
    get() = name
