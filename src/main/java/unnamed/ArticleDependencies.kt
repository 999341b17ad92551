package unnamed

import android.app.Activity
import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import com.torralio.fr.embeddedcontent.EmbeddedContentManager
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper
import okhttp3.OkHttpClient

/**
 * What the article pages take from the app (through [EditorialModule.articleDependencies]).
 */
interface ArticleDependencies {
    val errorBuilder: AppResources
    val userInfoService: UserInfoService
    val userSettingsService: UserSettingsService
    val favoritesService: FavoritesService?
    val sharedPreferences: SharedPreferences
    val httpClient: OkHttpClient
    val appVisibilityHelper: AppVisibilityHelper

    /**
     * The configuration as the app has it now.
     */
    val configurationHolder: ConfigurationHolder

    /**
     * The app's audio player, as the text-to-speech action uses it.
     */
    val audioController: EditorialAudioController

    /**
     * The app's rules that run when a screen opens (null when it has none).
     */
    val routeController: com.torralio.morning.refonte.application.services.AppWorkflowManager

    /**
     * The capping session and what its lock is shown with.
     */
    val cappingManager: CappingManager
    val cappingConfiguration: ModuleConfiguration

    /**
     * The embedded contents of the app (the capping lock page, ...).
     */
    val embeddedContentManager: EmbeddedContentManager

    val moshi: Moshi
}

/**
 * The configuration the app has now.
 */
fun interface ConfigurationHolder {
    fun current(): Any?
}

/**
 * The app's audio player as the article pages see it: the track it has and how to play one.
 */
interface EditorialAudioController {

    /**
     * The track loaded in the player, a [PlayingAudioTrack] while it plays; null when none.
     */
    val currentTrack: EditorialAudioTrack?

    fun play(activity: Activity?, audioElement: Map<String, Any?>, analyticsData: Map<String, Any?>?, source: AnalyticsSource)
}

open class EditorialAudioTrack(val id: String?)

class PlayingAudioTrack(id: String?) : EditorialAudioTrack(id)

