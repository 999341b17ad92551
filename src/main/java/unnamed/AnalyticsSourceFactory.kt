/*
 * Maps a source name, as NavigationInfo carries it, back to an AnalyticsSource. A table built once
 * from the app's own sources answers known names, and any other name gets a new source that holds
 * only that name, so a name lookup never returns null. create and sourceOf are further entry
 * points to the same two lookups, and the object also holds one shared Mustache compiler.
 */
package unnamed

import com.samskivert.mustache.Mustache
import com.torralio.morning.analytics.AuthenticationWallSource
import com.torralio.morning.analytics.EditionSortSource
import com.torralio.morning.analytics.KioskSource
import com.torralio.morning.analytics.LoginToListenTextToSpeechModalSource
import com.torralio.morning.analytics.MenuSelectionSource
import com.torralio.morning.analytics.PartialSelectionButtonSource
import com.torralio.morning.analytics.PremiumStatusChangedSource
import com.torralio.morning.analytics.SubscriptionWallSource
import com.torralio.morning.analytics.TutorialSource
import com.torralio.morning.analytics.UserPartialSelectionSource
import com.torralio.morning.analytics.UserSelectionSource
import fr.torralio.audioplayer.analytics.AudioInterruptionSource
import fr.torralio.audioplayer.analytics.AudioPlayerPlaylistSource
import fr.torralio.audioplayer.analytics.AudioPlayerSource
import fr.torralio.audioplayer.analytics.EndOfTrackSource
import fr.torralio.audioplayer.analytics.TrackChangeSource
import fr.torralio.browser.analytics.CustomBrowserSource
import fr.torralio.editorial.features.anaytics.ArticleActionBarSource
import fr.torralio.editorial.features.anaytics.ArticleContentSource
import fr.torralio.editorial.features.anaytics.ArticleSettingsSource
import fr.torralio.editorial.features.anaytics.PagerSwipeSource
import fr.torralio.editorial.features.anaytics.TabWebViewSource
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.settings.features.analytics.AssociateAccountSource
import fr.torralio.settings.features.analytics.LoginSource
import fr.torralio.settings.features.analytics.ResetPasswordEmailSentSource
import fr.torralio.settings.features.analytics.RestorationSource
import fr.torralio.settings.features.analytics.SettingsSource
import fr.torralio.settings.features.analytics.SignUpSource
import fr.torralio.settings.features.analytics.SubscriptionSource

/**
 * Turns the source name that navigation carries back into the source.
 */
object AnalyticsSourceFactory {

    /**
     * associateBy keys each source by its name; if two listed sources share a name, the later one
     * replaces the earlier in the map. Example: the name of KioskSource looks up that same
     * KioskSource instance, so identity checks against it hold after a round trip through
     * navigation.
     */
    private val known: Map<String, AnalyticsSource> = listOf(
        AuthenticationWallSource, EditionSortSource, EditionSortSource.SELECTION, EditionSortSource.SWIPE, KioskSource, LoginToListenTextToSpeechModalSource,
        MenuSelectionSource, PartialSelectionButtonSource, PartialSelectionButtonSource.SWIPE_CARD,
        PremiumStatusChangedSource, PremiumStatusChangedSource.MAIN, SubscriptionWallSource, TutorialSource,
        UserPartialSelectionSource, UserSelectionSource, AudioInterruptionSource, AudioPlayerPlaylistSource,
        AudioPlayerPlaylistSource.PLAYLIST, AudioPlayerSource, AudioPlayerSource.PLAYER, EndOfTrackSource, TrackChangeSource,
        CustomBrowserSource, ArticleActionBarSource, ArticleContentSource, ArticleSettingsSource, PagerSwipeSource,
        TabWebViewSource, AssociateAccountSource, LoginSource, ResetPasswordEmailSentSource, RestorationSource,
        SettingsSource, SignUpSource, SubscriptionSource,
    ).associateBy { it.name }

    /**
     * The source of that name: one of the app's, else a source known only by its name.
     */
    @JvmStatic
    fun fromName(name: String): AnalyticsSource = known[name] ?: AnalyticsSource(name, null)

    /**
     * Same lookup as fromName; an unknown name builds a new AnalyticsSource on every call, so two
     * calls with the same unknown name give two separate instances.
     */
    @JvmStatic
    fun create(name: String): AnalyticsSource = fromName(name)

    /**
     * Null when the navigation carries no source.
     */
    @JvmStatic
    fun fromNavigationInfo(navigationInfo: NavigationInfo): AnalyticsSource? =
        navigationInfo.analyticsSource?.let { fromName(it) }

    /**
     * Same as fromNavigationInfo: null only when navigationInfo.analyticsSource is null, while any
     * non-null name, known or not, yields a source.
     */
    @JvmStatic
    fun sourceOf(navigationInfo: NavigationInfo): AnalyticsSource? = fromNavigationInfo(navigationInfo)

    /**
     * The tracking properties' templates (TrackingPropertiesRenderer) are compiled by [compiler].
     */
    @JvmStatic
    fun getInstance(): AnalyticsSourceFactory = this

    /**
     * Made once, when the object is first initialized, and shared by every caller that reaches it
     * through getInstance().
     */
    val compiler: Mustache.Compiler = Mustache.compiler()
}
