package unnamed

import android.app.Activity
import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import com.torralio.morning.article.model.Article
import com.torralio.morning.article.model.LmmArticleContent
import com.torralio.morning.article.model.LmmArticleTextToSpeechContent
import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.refonte.configuration.model.other.FooterSubscriptionData
import com.torralio.morning.refonte.configuration.model.other.SubscriptionConfiguration
import com.torralio.morning.refonte.edition.model.Edition
import com.torralio.morning.transversal.tools.BrandedArticleManager
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.DeeplinkInfo
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.uikit.view.BottomSubscriptionView
import android.widget.TextView
import fr.torralio.audioplayer.player.model.AudioTrack

/*
 * What ElementsListFragment and its states (DispatchFunction kind 6) name on the app's classes.
 */

/** The navigator, as the elements list names it. */
typealias EditionListNavigationController = NavigationController

/** The reading history service, as the list's states name it. */
typealias ReadingHistoryServiceImpl = ReadingHistoryService

/** The article's audio version. */
val LmmArticleContent.textToSpeech: LmmArticleTextToSpeechContent?
    get() = lmmTextToSpeechContent

/** Sends [event] to the trackers, from [source]. */
fun AnalyticsTracker.sendEvent(event: AnalyticsEventBase, source: AnalyticsSource?) = track(event, source)

/** The subscription part of the configuration. */
val Configuration.subscriptionConfiguration: SubscriptionConfiguration?
    get() = subscription

/** Opens the subscription through [deeplink] (the footer's button). */
fun NavigationController.openSubscriptionOrAccount(
    currentActivity: Activity,
    navigationInfo: NavigationInfo,
    deeplink: String?,
    withTemporaryClear: Boolean
) = openSubscriptionDeeplink(currentActivity, navigationInfo, deeplink, withTemporaryClear)

/**
 * Leaves the screen: the navigator goes back one screen, or with the clear mode CLEAR back to the
 * first screen of the stack (the kiosk), closing every screen above it.
 */
fun NavigationController.popBackstack(navigationInfo: NavigationInfo? = null) {
    val navigator = this as ExternalNavigator
    val routes = navigator.lifecycleTracker as RouteControllerImpl
    if (navigationInfo?.clearMode == NavigationClearMode.CLEAR && routes.stackRoutes.size > 1) {
        while (routes.stackRoutes.size > 1) {
            navigator.close()
        }
    } else {
        navigator.close()
    }
}

/** Opens the selection screen of [edition]. */
fun NavigationController.openEditionList(navigationInfo: NavigationInfo, edition: Edition, skipExpirationDate: Boolean) =
    openSelection(navigationInfo, edition, skipExpirationDate)

/** The signed-in user's status. */
val UserInfoService.userStatus: UserInfo
    get() = userInfo

/** The route's NavigationInfo from the arguments, null when none. */
val BaseFragment.navigationInfo: NavigationInfo?
    get() = getNavigationInfo()

/** A copy of [deeplinkInfo]. */
fun DeeplinkInfo.Companion.from(deeplinkInfo: DeeplinkInfo): DeeplinkInfo = copyOf(deeplinkInfo)

/** Sets the view's accessibility delegate. */
fun View.bindAccessibilityDelegate(delegate: AccessibilityDelegateCompat?) = ViewCompat.setAccessibilityDelegate(this, delegate)

/** Writes an error line to the debug log. */
fun logError() = Log2.logError()

/** Shows or hides the footer, animated. */
fun BottomSubscriptionView.display(visible: Boolean) = setVisibleAnimated(visible)

/** The footer's description line. */
val BottomSubscriptionView.descriptionView: TextView
    get() = titleView

/** The kept articles that are not branded. */
object BrandedArticleUtils {
    fun countBranded(articles: List<Article>?): Int = BrandedArticleManager().getRealSelectedArticleCount(articles)
}

/** The edition the list shows. */
internal fun ElementsListFragment.getEdition(): Edition = edition

/** The audio tracks of the kept articles, which the playlist toggle plays. */
internal fun ElementsListFragment.isHighlightEnabled(): ArrayList<AudioTrack?> = getAudioTracks()

/** The screen's analytics tracker. */
internal fun ElementsListFragment.getAnalytics(): AnalyticsTracker = analytics

/** The list's adapter. */
internal var ElementsListFragment.articlesAdapter: ArticleListAdapter?
    get() = adapter
    set(value) {
        adapter = value
    }

/** Marks the articles read past the reading threshold. */
internal fun ArticleListAdapter.updateReadArticles(readArticles: List<ReadingRecord>) = updateArticleFlags(readArticles)

/** The articles read past the reading threshold, as last told. */
fun ReadingHistoryService.getReadArticles(): List<ReadingRecord> = articlesOverReadingThreshold.replayCache.lastOrNull().orEmpty()

/** The elements list's footer configuration. */
val SubscriptionConfiguration.footer: FooterSubscriptionData?
    get() = userSelection

/** The user's stored status. */
val UserInfoServiceImpl.userInfoStore: UserInfo
    get() = userInfo

/** Whether the user is a subscriber. */
fun UserInfo.isSubscriber(): Boolean = isPremium()

/** Whether the article is for subscribers only. */
val Article.locked: Boolean
    get() = isRestricted

/** The footer's title text. */
val FooterSubscriptionData.text: String?
    get() = titleText

/** The footer's title bold ranges. */
val FooterSubscriptionData.textStyles: List<String>?
    get() = titleBoldRanges

/** The list's recycler view, for the list's states (the fragment's own field is private). */
internal val ElementsListFragment.recyclerView: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById(com.torralio.morning.R.id.list_articles)

/** The list's error layout, for the list's states. */
internal val ElementsListFragment.errorLayout: com.torralio.morning.refonte.feature.elementslist.ui.ElementsListErrorLayout
    get() = requireView().findViewById(com.torralio.morning.R.id.error_layout)

/** The list's loader, for the list's states. */
internal val ElementsListFragment.loader: androidx.core.widget.ContentLoadingProgressBar
    get() = requireView().findViewById(com.torralio.morning.R.id.loader)

/** The list's subscription footer, for the list's states. */
internal val ElementsListFragment.subscriptionView: BottomSubscriptionView
    get() = requireView().findViewById(com.torralio.morning.R.id.subscription_view)

/** The source the navigation info names, null when it names none. */
fun NavigationInfo.toAnalyticsSource(): AnalyticsSource? = AnalyticsSourceFactory.fromNavigationInfo(this)
