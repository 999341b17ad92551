package unnamed

import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo

/**
 * A page of the editorial pager: navigation reaches it again while it is shown, back goes to it
 * first, and it reports where it was opened from. Its page id is its instance key.
 */
interface EditorialNavigable : Navigable, BackHandler {

    /**
     * The source the page reports when it was given none.
     */
    val pageAnalyticsSource: AnalyticsSource

    /**
     * True when the page used the back press.
     */
    fun onBackPressed(): Boolean

    override fun navigate(navigationInfo: NavigationInfo?)

    /**
     * The key of this page instance, fixed for its life.
     */
    fun getInstanceKey(): String

    override fun getPageId(): String = getInstanceKey()

    override fun handleBackPressed(): Boolean = onBackPressed()
}

/**
 * A page whose web view can show a video full screen (custom view of the web chrome client).
 */
interface FullscreenCustomViewCallback

/**
 * A page that hosts the capping lock over its content.
 */
interface CappingDisplayListener

/**
 * Whether the article can be listened to, as the text-to-speech action reads it.
 */
sealed class TtsState

/**
 * No audio for the article, now or not yet.
 */
class TtsUnavailableState(val availability: AudioAvailability) : TtsState()

/**
 * Listening needs a signed-in user.
 */
object TtsLoginRequiredState : TtsState()

/**
 * Listening needs a subscription.
 */
object TtsSubscriptionRequiredState : TtsState()

/**
 * The article can be listened to; [audioElement] is the audio track as the content gives it
 * ("id", "url", ...).
 */
class TtsAvailableState(val audioElement: Map<String, Any?>?) : TtsState()

enum class AudioAvailability {
    AUDIO_NOT_YET_AVAILABLE,
    AUDIO_NOT_AVAILABLE
}

/**
 * The kind of web view a page builds its application vars for.
 */
enum class WebviewConfigurationType {
    DEFAULT
}

/**
 * Where a favourite change was asked: the native bottom bar or the page's script.
 */
enum class FavoriteSource {
    NATIVE,
    WEBVIEW
}

/**
 * The same origin under the name the favourite toggle gives it.
 */
typealias FavoriteMode = FavoriteSource

/**
 * The page's loaded state, as the favourite toggle reads it.
 */
typealias ArticleState = ArticleContentLoaded

/**
 * The audio state of the loaded page, which the bottom bar follows.
 */
val ArticleState.contributionInfo: TtsState?
    get() = ttsState

/**
 * The reader added (kind 1) or removed (kind 2) the article from the favourites; its properties
 * are the article's analytics data.
 */
class FavoriteEvent(val kind: Int, val analyticsData: Map<String, Any?>) : AnalyticsEventBase() {
    override val eventName: String
        get() = if (kind == 1) "add_favorite_action" else "remove_favorite_action"

    override fun propertiesFor(provider: String): Map<String, Any?> = analyticsData
}

/**
 * Where an article offer was asked: the native bottom bar or the page's script.
 */
enum class OfferSource {
    NATIVE,
    WEBVIEW
}

/**
 * An activity that can open the full audio player.
 */
interface AudioPlayerHost {
    fun openAudioPlayer(analyticsSource: AnalyticsSource?)

    fun pauseAudio(analyticsSource: AnalyticsSource?)
}

/**
 * A change of the reader's settings the pages follow.
 */
sealed class SettingEvent

/**
 * The theme (light, dark, system) changed.
 */
object ThemeSettingChanged : SettingEvent()

/**
 * The text size changed.
 */
object TextSizeSettingChanged : SettingEvent()
