package unnamed

import androidx.appcompat.app.AlertDialog
import fr.torralio.editorial.article.domain.WebviewAction
import fr.torralio.editorial.features.article.services.ReadingData
import fr.torralio.editorial.features.article.services.api.model.EditorialContent
import fr.torralio.editorial.modal.data.Modal
import fr.torralio.editorial.features.pager.EditorialPagerFragment
import fr.torralio.foundation.navigation.NavigationInfo
import java.util.Date

/**
 * What [ArticleBridgeHandler] (the article page's handler of its script's messages) reaches
 * through the page's web view: the page's fragment and view model under the names it uses.
 */
typealias ArticleFragmentWebViewListener = ArticleListenerImpl

/**
 * The page's loaded state.
 */
typealias ArticleLoadedState = ArticleContentLoaded

/**
 * The values the loaded page's template read.
 */
val ArticleLoadedState.configuration: Map<String, Any?>?
    get() = navigationData

/**
 * The track the player has (a [PlayingAudioTrack] while it plays).
 */
val EditorialAudioController.state: EditorialAudioTrack?
    get() = currentTrack

/**
 * Scrolls of a page (a pull on the page's top): a start, its progress in percent, an end.
 */
sealed class ScrollEvent

object ScrollStartEvent : ScrollEvent()

class ScrollProgressEvent(val progress: Int) : ScrollEvent()

object ScrollEndEvent : ScrollEvent()

interface ScrollEventListener {
    fun onScrollEvent(event: ScrollEvent)
}

/**
 * The kinds of pages whose reading is kept.
 */
enum class ReadingContentType {
    ARTICLE,
    LIVE,
}

/**
 * A page read: where the reader got ([readingData]) and when.
 */
class ReadHistoryEntry(
    val type: ReadingContentType,
    val content: EditorialContent,
    val readingData: ReadingData,
    val lastReadDate: Date,
)

val ArticleFragment.readHistoryService: ReadingHistoryService
    get() = readingHistoryService

val ArticleFragment.readingContentType: ReadingContentType
    get() = ReadingContentType.ARTICLE

val ArticleFragment.articleWebView: ArticleWebView?
    get() = contentWebView

val ArticleFragment.router: ArticlePageRouter
    get() = ArticlePageRouter(this)

val ArticleFragment.audioPlayerService: LmdEditorialAudioplayerConfigurationImpl
    get() = lmdEditorialAudioplayerConfiguration as LmdEditorialAudioplayerConfigurationImpl

val ArticleFragment.editorialActionsService: ArticleFavoritesService
    get() = viewModel.favoritesService

val ArticleFragment.lmdEditorialNotificationConfiguration: NotificationConfiguration
    get() = notificationConfiguration

val NotificationConfiguration.notificationProvider: ConfigurationHolder
    get() = configurationHolder

val ArticleFragment.contentKey: String
    get() = editorialElementId

val ArticleFragment.pageTitle: String?
    get() = viewModel.content?.sharing?.configurations?.get("default")?.title

val ArticleFragment.pageSubtitle: String?
    get() = viewModel.content?.sharing?.configurations?.get("default")?.subject

fun ArticleFragment.shareContent(content: EditorialContent) = shareArticle(content)

/**
 * Shows the modal a page asked for ("core.showModal") unless the page already asked for it
 * ([webviewAction]): a deeplink action opens its url in the app, a close action closes it.
 */
fun ArticleFragment.displayModal(webviewAction: WebviewAction?, modal: Modal) {
    val activity = activity ?: return
    if (!isAdded || !webviewActionHistoryHandler.shouldExecute(webviewAction)) return
    val builder = AlertDialog.Builder(activity).setTitle(modal.title).setMessage(modal.text)
    modal.actions.take(3).forEachIndexed { index, action ->
        val label = action.text ?: activity.getString(android.R.string.cancel)
        val onClick = { _: android.content.DialogInterface, _: Int ->
            val url = action.url
            if (action.type == ModalActionType.DEEPLINK && url != null) {
                (lmdEditorialSchemeService as LmdEditorialSchemeServiceImpl).openUri(activity, url, pageAnalyticsSource)
            }
        }
        when (index) {
            0 -> builder.setPositiveButton(label, onClick)
            1 -> builder.setNegativeButton(label, onClick)
            else -> builder.setNeutralButton(label, onClick)
        }
    }
    builder.show()
}

/**
 * The page's routes to the incitements (sign in, subscribe) and its navigation history.
 */
class ArticlePageRouter(val fragment: ArticleFragment) {

    private val schemeService: LmdEditorialSchemeServiceImpl
        get() = fragment.lmdEditorialSchemeService as LmdEditorialSchemeServiceImpl

    fun showSubscriptionIncitement(key: String, analyticsData: Map<String, Any>?, navigationInfo: NavigationInfo) =
        schemeService.openSubscriptionDialog(key, analyticsData, navigationInfo)

    fun showAuthenticationIncitement(key: String, analyticsData: Map<String, Any>?, navigationInfo: NavigationInfo) =
        schemeService.openAuthenticationDialog(key, analyticsData, navigationInfo)

    fun reset() = fragment.resetWebViewHistory()
}

fun ArticleWebView.evaluateScript(script: String) = WebViewJavascript.evaluate(this, script)

/**
 * The pager's part of the keys of its filters' results.
 */
internal val EditorialPagerFragment.filterKeySuffix: String
    get() = tag.orEmpty()

fun Map<String, Any?>.toStringMap(): Map<String, String> =
    entries.mapNotNull { (key, value) -> value?.let { key to it.toString() } }.toMap()

fun readList(key: String, data: Map<String, Any?>): List<*>? = data[key] as? List<*>
