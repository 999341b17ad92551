package unnamed

import androidx.fragment.app.FragmentActivity
import com.torralio.morning.refonte.configuration.model.other.WebviewsConfiguration
import fr.torralio.editorial.capping.CappingDisplayHelper
import fr.torralio.editorial.features.article.bottombar.AlternateEditionsBottomBarAction
import fr.torralio.editorial.features.article.bottombar.ContributionEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.OfferArticleEditorialBottomBarAction
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo

/**
 * The names the article page (ArticleFragment) gives to members that its classes have under other names.
 */
fun ErrorMapper.Companion.fromThrowable(resources: AppResources, throwable: Throwable?): AppError =
    ErrorMapper.mapThrowable(resources, throwable)

/** The contribution page's address. */
val ContributionEditorialBottomBarAction.url: String
    get() = id

val OfferArticleEditorialBottomBarAction.isOfferable: Boolean
    get() = isEnabled

val AlternateEditionsBottomBarAction.isAvailable: Boolean
    get() = isEnabled

val AlternateEditionsBottomBarAction.availableMessage: String
    get() = descriptionText

val AlternateEditionsBottomBarAction.unavailableMessage: String
    get() = disableDescriptionText

fun EditorialSchemeServiceImpl.openDeeplink(activity: FragmentActivity?, uri: String, source: AnalyticsSource) =
    openUri(activity, uri, source)

fun EditorialSchemeServiceImpl.openLoginWall(configurationName: String, analyticsData: Map<*, *>?, navigationInfo: NavigationInfo) =
    openAuthenticationDialog(configurationName, analyticsData, navigationInfo)

fun EditorialSchemeServiceImpl.openSubscriptionWall(configurationName: String, analyticsData: Map<*, *>?, navigationInfo: NavigationInfo) =
    openSubscriptionDialog(configurationName, analyticsData, navigationInfo)

/** The delay before the page's script runs, as the configuration's ready timeout gives it. */
val WebviewsConfiguration.evaluateJavascriptDelay: Double?
    get() = readyTimeOut

/** The lock states of the page's action views. */
val CappingDisplayHelper.actionViews
    get() = lockLiveDatas

/** What shows the capping lock. */
val CappingDisplayHelper.displayer
    get() = cappingManager

/**
 * The script the page runs once loaded: the configuration's webviews section carries none (its adapter reads
 * ready_timeout and protected_media_id_allowed_domains only).
 */
val WebviewsConfiguration.fullPageScript: String?
    get() = null

/** The error's title, message and action label as the page's error view shows them. */
fun ErrorDetails.title(): String? = title

fun ErrorDetails.description(): String? = message

/** No error of the app carries an action label ("title_key" and "message_key" only): the view shows its retry label. */
fun ErrorDetails.actionLabel(): String? = null
