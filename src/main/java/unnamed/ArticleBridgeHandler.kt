/*
 * Receives named actions with a loosely typed payload from the JavaScript side of an article web
 * view and turns them into calls on the hosting fragment, its view model, router and services; it
 * also reacts to scroll events. Most branches first read and safe-cast the payload fields they
 * need, returning silently when a required one is missing or has the wrong type, and only then
 * resolve the fragment by casting the web view's listener to ArticleFragmentWebViewListener. Some
 * branches answer the page by evaluating a script whose argument is a JSON array built from Kotlin
 * maps. Coroutine work is launched in the view model's scope. The handler keeps no state besides
 * the web view reference, so the listener is re-read on each call and the message is dropped when
 * it is null.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import fr.torralio.editorial.features.article.WebviewAction
import fr.torralio.editorial.features.article.services.ReadingData
import fr.torralio.editorial.features.article.services.api.model.ReadHistoryStatus
import fr.torralio.editorial.features.modal.data.Modal
import fr.torralio.editorial.features.modal.data.ModalAction
import fr.torralio.editorial.features.pager.EditorialPagerFragment
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.user.favorite.Favorite
import kotlinx.coroutines.launch
import org.json.JSONArray
import java.time.format.DateTimeFormatter

/**
 * A [BridgeMessageListener] which is attached to an [ArticleWebView].
 */
class ArticleBridgeHandler(val webView: ArticleWebView) : BridgeMessageListener,
    ScrollEventListener {

    /**
     * Dispatches on the exact action string, and an action with no matching branch is ignored.
     * Safe casts make a malformed payload end its branch by returning. The non-safe casts (`as
     * Map<*, *>` on list items, and the listener cast to ArticleFragmentWebViewListener) throw
     * ClassCastException when the type is unexpected.
     */
    override fun handleMessage(
        action: String,
        data: HashMap<String, Any>,
    ) {
        when (action) {
            "editorial.readHistoryStatus" -> {
                // A missing or non-list "elements" value stops the branch before the listener is
                // touched.
                val rawElements = data["elements"] as? ArrayList<*> ?: return
                val elements =
                    rawElements.mapNotNull { item ->
                        val map = item as Map<*, *>
                        // Each list item must be a map. Items without a string "elementId" are
                        // dropped by mapNotNull, while "elementType" may be absent and stays null.
                        val elementId = map["elementId"] as? String ?: return@mapNotNull null
                        ReadHistoryStatus(
                            elementId = elementId,
                            elementType = map["elementType"] as? String,
                        )
                    }
                // The listener is resolved only after parsing, so a payload that fails parsing
                // returns without reaching the fragment.
                val listener = webView.listener ?: return
                val fragment = (listener as ArticleFragmentWebViewListener).fragment
                val readHistoryService = fragment.readHistoryService
                val statuses =
                    elements.map { status ->
                        val elementId = status.elementId
                        val elementType = status.elementType
                        val isRead =
                            if (elementId == null) false else readHistoryService.isRead(elementId, elementType)
                        // Each element is echoed back with its id and type, plus the boolean from
                        // readHistoryService.isRead under "elementStatus". For example, two
                        // elements where only the first was read produce two maps, with
                        // elementStatus true and then false, in the order the page sent them.
                        mapOf(
                            "elementId" to status.elementId,
                            "elementType" to elementType,
                            "elementStatus" to isRead,
                        )
                    }
                // The reply is a script call whose argument is the JSONArray's string form, so the
                // page receives an array literal. When articleWebView is null, no reply is sent.
                fragment.articleWebView?.evaluateScript("lmd.updateReadHistoryStatus(${JSONArray(statuses)})")
            }
            "platforms.showFilters" -> {
                val listener = webView.listener ?: return
                val fragment = (listener as ArticleFragmentWebViewListener).fragment
                fragment.analyticsSource.value
                // The branch continues only when the fragment's parent is an
                // EditorialPagerFragment.
                val pagerFragment = fragment.parentFragment as? EditorialPagerFragment ?: return
                fragment.router
                "platforms.apply_filters" + pagerFragment.filterKeySuffix
            }
            "core.reloadWebview" -> {
                val listener = webView.listener ?: return
                // With an "action_key" the request becomes a WebviewAction keyed by this action
                // name and that key. Without one, null is passed to shouldExecute.
                val actionKey = data["action_key"] as? String
                val webviewAction =
                    if (actionKey == null) null else WebviewAction(type = action, key = actionKey)
                val fragment = (listener as ArticleFragmentWebViewListener).fragment
                // The reload runs only when webviewActionHistoryHandler.shouldExecute accepts the
                // action.
                if (fragment.webviewActionHistoryHandler.shouldExecute(webviewAction)) {
                    // The router is reset and loadRetryCount is zeroed before viewModel.reload
                    // starts, so the new load begins with a retry count of 0.
                    fragment.router.reset()
                    fragment.loadRetryCount = 0
                    fragment.viewModel.reload()
                }
            }
            "audioplayer.play" -> {
                @Suppress("UNCHECKED_CAST")
                val audioTrack = data["audioTrack"] as? HashMap<String, Any> ?: return
                @Suppress("UNCHECKED_CAST")
                val analyticsData = data["analyticsData"] as? Map<String, Any>
                val sourceLabel = data["source"] as? String
                val listener = webView.listener ?: return
                val fragment = (listener as ArticleFragmentWebViewListener).fragment
                // A missing "article_is_premium" defaults to true, so an unflagged track is
                // treated as premium. The later check compares with `== true`, so a non-boolean
                // value counts as not premium.
                val isPremium = audioTrack["article_is_premium"] ?: true
                fragment.editorialActionsService
                // A "source" label is converted with toAnalyticsSource. When the label is absent,
                // or the conversion gives null, the page's analytics source is used instead.
                val source = sourceLabel?.toAnalyticsSource() ?: fragment.pageAnalyticsSource
                // The track type is read only when "type" holds a list. A track whose first type
                // entry is "podcast" plays at once, skipping both the subscription and the account
                // checks.
                val types = if (audioTrack["type"] is List<*>) audioTrack["type"] as List<*> else null
                if (types?.firstOrNull() == "podcast") {
                    fragment.audioPlayerService.play(fragment.activity, audioTrack, analyticsData, source)
                    return
                }
                // Premium tracks require a subscription, other tracks at least an account
                if (isPremium == true && !fragment.userInfoService.userInfo.isSubscriber()) {
                    fragment.router.showSubscriptionIncitement(
                        "text_to_speech",
                        analyticsData,
                        NavigationInfo(analyticsSource = source.value),
                    )
                    return
                }
                // A non-premium track still needs a connected user. For example, isPremium false
                // with a user who is neither subscriber nor connected leads to the authentication
                // incitement, and the track does not play.
                if (!fragment.userInfoService.userInfo.isSubscriber() &&
                    !fragment.userInfoService.userInfo.isConnected()
                ) {
                    fragment.router.showAuthenticationIncitement(
                        "text_to_speech",
                        analyticsData,
                        NavigationInfo(analyticsSource = source.value),
                    )
                    return
                }
                // Reached only when the user is a subscriber, or when the track is not premium and
                // the user is connected.
                fragment.audioPlayerService.play(fragment.activity, audioTrack, analyticsData, source)
            }
            "audioplayer.pause" -> {
                val rawSourceLabel = data["source"] as? String
                val listener = webView.listener ?: return
                val fragment = (listener as ArticleFragmentWebViewListener).fragment
                fragment.editorialActionsService
                val source = rawSourceLabel?.toAnalyticsSource()
                fragment.audioPlayerService
                val activity = fragment.activity
                // Pausing goes through the activity, and only when it implements AudioPlayerHost.
                // The source is null when the page sends no label.
                if (activity is AudioPlayerHost) {
                    activity.pauseAudio(source)
                }
            }
            "editorial.notificationStatus" -> {
                @Suppress("UnusedVariable")
                val rawChannels = data["channels"] as? ArrayList<*> ?: return
                val listener = webView.listener ?: return
                val fragment = (listener as ArticleFragmentWebViewListener).fragment
                fragment.lmdEditorialNotificationConfiguration.notificationProvider
                val notificationStatuses = emptyList<Any>()
                fragment.articleWebView?.evaluateScript(
                    "lmd.updateNotificationStatus(${JSONArray(notificationStatuses)})",
                )
            }
            "editorial.subscribeNotification" -> {
                @Suppress("UnusedVariable")
                val collectionKey = data["collectionKey"] as? String ?: return
                @Suppress("UnusedVariable")
                val channelId = data["channelId"] as? String ?: return

                val listener = webView.listener ?: return
                (listener as ArticleFragmentWebViewListener).fragment
                    .lmdEditorialNotificationConfiguration.notificationProvider
            }
            "editorial.unsubscribeNotification" -> {
                @Suppress("UnusedVariable")
                val collectionKey = data["collectionKey"] as? String ?: return
                @Suppress("UnusedVariable")
                val channelId = data["channelId"] as? String ?: return

                val listener = webView.listener ?: return
                (listener as ArticleFragmentWebViewListener).fragment
                    .lmdEditorialNotificationConfiguration.notificationProvider
            }
            "editorial.newslettersStatus" -> {
                @Suppress("UnusedVariable")
                val rawNewslettersIds = data["newslettersIds"] as? ArrayList<*> ?: return

                val listener = webView.listener ?: return
                (listener as ArticleFragmentWebViewListener).fragment.editorialActionsService
            }
            "editorial.subscribeNewsletter" -> {
                @Suppress("UnusedVariable")
                val newsletterId = data["newsletterId"] as? String ?: return
                data["isPremium"]
                data["analyticsData"]

                val listener = webView.listener ?: return
                (listener as ArticleFragmentWebViewListener).fragment.editorialActionsService
            }
            "editorial.unsubscribeNewsletter" -> {
                @Suppress("UnusedVariable")
                val newsletterId = data["newsletterId"] as? String ?: return
                data["isPremium"]
                data["analyticsData"]

                val listener = webView.listener ?: return
                (listener as ArticleFragmentWebViewListener).fragment.editorialActionsService
            }
            "article.comment" -> {
                val listener = webView.listener ?: return
                val fragmentListener = listener as ArticleFragmentWebViewListener
                data.toStringMap()
                val fragment = fragmentListener.fragment
                fragment.analyticsSource.value
                fragment.router
                fragment.contentKey
            }
            "article.rate" -> {
                val listener = webView.listener ?: return
                val fragmentListener = listener as ArticleFragmentWebViewListener
                data.toStringMap()
                val fragment = fragmentListener.fragment
                fragment.analyticsSource.value
                fragment.router
                fragment.contentKey
            }
            "editorial.share" -> {
                // "url" is optional and decides which content is shared.
                val url = data["url"] as? String
                val listener = webView.listener ?: return
                val fragment = (listener as ArticleFragmentWebViewListener).fragment
                // With a url, the content to share is loaded in viewModelScope and shared from the
                // callback that receives it. The return keeps the currently loaded article from
                // also being shared.
                if (url != null) {
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch {
                        viewModel.loadContentToShare(url, {}, { content -> fragment.shareContent(content) })
                    }
                    return
                }
                // Without a url, the currently loaded editorial content is shared. Nothing is
                // shared when no content is loaded.
                val content = fragment.viewModel.editorialContent ?: return
                fragment.shareContent(content)
            }
            "editorial.showContext" -> {
                @Suppress("UnusedVariable")
                val templateId = data["template_id"] as? String ?: return
                @Suppress("UnusedVariable")
                val parameters = data["template_parameters"] as? Map<*, *> ?: return
                data["title"]

                val listener = webView.listener ?: return
                val fragment = (listener as ArticleFragmentWebViewListener).fragment
                fragment.analyticsSource.value
                fragment.router
                fragment.viewModel
            }
            "editorial.showComments" -> {
                @Suppress("UnusedVariable")
                val articleId = data["articleId"] as? String ?: return
                data["title"]

                val listener = webView.listener ?: return
                val fragment = (listener as ArticleFragmentWebViewListener).fragment
                fragment.analyticsSource.value
                fragment.router
                fragment.viewModel
            }
            "editorial.contribution" -> {
                @Suppress("UnusedVariable")
                val id = data["id"].toString()
                val listener = webView.listener ?: return
                val fragment = (listener as ArticleFragmentWebViewListener).fragment
                fragment.analyticsSource.value
                fragment.router
                fragment.viewModel
            }

            "editorial.contributionStatus" -> {
                // A missing or non-boolean "active" counts as false.
                val contributing = data["active"] as? Boolean ?: false

                val listener = webView.listener ?: return
                val viewModel = (listener as ArticleFragmentWebViewListener).fragment.viewModel
                // The page state is rebuilt from current values: the player state, the
                // configuration (null unless the view state is ArticleLoadedState), the current
                // page and the alternate editions. Only the contribution flag comes from the
                // message.
                val audioPlayerState = viewModel.audioPlayerService.player.state
                val loadedState = viewModel.viewState.value as? ArticleLoadedState
                val configuration = loadedState?.configuration
                val alternateEditions = viewModel.editorialContent?.alternateEditions
                viewModel.updatePageState(
                    audioPlayerState,
                    configuration,
                    viewModel.currentPage(),
                    alternateEditions,
                    contributing,
                )
            }
            "editorial.favoritesStatus" -> {
                val rawElements = data["elements"] as? ArrayList<*> ?: return
                @Suppress("UnusedVariable")
                val elements =
                    rawElements.mapNotNull { item ->
                        val map = item as Map<*, *>
                        val elementId = map["elementId"] as? String ?: return@mapNotNull null
                        Favorite(
                            elementId = elementId,
                            source = map["elementType"] as? String,
                        )
                    }

                val listener = webView.listener ?: return
                (listener as ArticleFragmentWebViewListener).fragment.editorialActionsService
            }
            "editorial.removeFavorite" -> {
                // "elementId" is required and "elementType" is optional. The same parsing applies
                // to addFavorite below.
                val elementId = data["elementId"] as? String ?: return
                data["analyticsData"]
                val elementType = data["elementType"] as? String

                val listener = webView.listener ?: return
                Favorite(
                    elementId = elementId,
                    source = elementType,
                )
                (listener as ArticleFragmentWebViewListener).fragment.editorialActionsService
            }
            "editorial.addFavorite" -> {
                val elementId = data["elementId"] as? String ?: return
                data["analyticsData"]
                val elementType = data["elementType"] as? String

                val listener = webView.listener ?: return
                Favorite(
                    elementId = elementId,
                    source = elementType,
                )
                (listener as ArticleFragmentWebViewListener).fragment.editorialActionsService
            }

            "editorial.offer" -> {
                val listener = webView.listener ?: return
                (listener as ArticleFragmentWebViewListener).fragment.editorialActionsService
            }

            "cinemas.selection" -> {
                val listener = webView.listener ?: return
                val fragment = (listener as ArticleFragmentWebViewListener).fragment
                fragment.analyticsSource.value
                fragment.contentKey
                fragment.viewModel.editorialContent?.element
                fragment.router
            }
            "platforms.watchOn" -> {
                val listener = webView.listener ?: return
                val fragment = (listener as ArticleFragmentWebViewListener).fragment
                fragment.analyticsSource.value
                fragment.router
            }
            "platforms.clearFilters" -> {
                val listener = webView.listener ?: return
                val fragment = (listener as ArticleFragmentWebViewListener).fragment
                // Nothing is posted when the parent is not an EditorialPagerFragment or when the
                // activity is null.
                val pagerFragment = fragment.parentFragment as? EditorialPagerFragment ?: return
                // An empty result is posted under "platforms.clear_filters" followed by the
                // pager's filterKeySuffix. Only a fragment result listener registered under that
                // exact key receives it.
                fragment.activity?.supportFragmentManager?.setFragmentResult(
                    "platforms.clear_filters" + pagerFragment.filterKeySuffix,
                    Bundle.EMPTY,
                )
            }
            "paris.setDate" -> webView.listener
            "core.showSubscriptionIncitement" -> {
                // "incitementKey" is required. analyticsData is optional and is passed on even
                // when null.
                val incitementKey = data["incitementKey"] as? String ?: return
                @Suppress("UNCHECKED_CAST")
                val analyticsData = data["analyticsData"] as? Map<String, Any>
                val listener = webView.listener ?: return
                val fragment = (listener as ArticleFragmentWebViewListener).fragment
                // Here the navigation source is always the fragment's analyticsSource, unlike
                // audio playback, which may use a label sent by the page.
                val navigationInfo = NavigationInfo(analyticsSource = fragment.analyticsSource.value)
                fragment.router.showSubscriptionIncitement(incitementKey, analyticsData, navigationInfo)
            }
            "core.showAuthenticationIncitement" -> {
                // Same parsing and source rules as the subscription incitement, but this branch
                // routes to the authentication incitement.
                val incitementKey = data["incitementKey"] as? String ?: return
                @Suppress("UNCHECKED_CAST")
                val analyticsData = data["analyticsData"] as? Map<String, Any>
                val listener = webView.listener ?: return
                val fragment = (listener as ArticleFragmentWebViewListener).fragment
                val navigationInfo = NavigationInfo(analyticsSource = fragment.analyticsSource.value)
                fragment.router.showAuthenticationIncitement(incitementKey, analyticsData, navigationInfo)
            }
            "core.showModal" -> {
                // The "modal" map is required. The modal type, the title and at least one usable
                // action must also parse, or no modal is shown.
                @Suppress("UNCHECKED_CAST")
                val modalData = data["modal"] as? HashMap<String, Any> ?: return

                @Suppress("UNCHECKED_CAST")
                val styles = modalData["style"] as? List<String>
                // The style list is scanned in order. Unknown styles are skipped and the first
                // recognised one wins. For example, ["fullscreen", "system_alert", "bottom_sheet"]
                // gives SYSTEM_ALERT, and a list with no recognised style ends the branch.
                val modalType =
                    styles.orEmpty().mapNotNull {
                        when (it) {
                            "bottom_sheet" -> ModalType.BOTTOM_SHEET
                            "system_alert" -> ModalType.SYSTEM_ALERT
                            else -> null
                        }
                    }.firstOrNull()
                        ?: return

                // The title is required, while "text" and "visibility_event" are optional and may
                // be null.
                val title =
                    readString("title", modalData)
                        ?: return
                val text = readString("text", modalData)
                val closeClickEvent = readMap("visibility_event", modalData)

                // A missing or non-list "actions" value becomes an empty list. When every action
                // is dropped, takeIf gives null and the branch returns. For example, a single
                // deeplink action with "text" but no "url" yields no modal at all.
                val modalActions =
                    (readList("actions", modalData) as? List<*> ?: emptyList<Map<String, Any>>())
                        .mapNotNull { item ->
                            @Suppress("UNCHECKED_CAST")
                            val actionData = item as Map<String, Any>
                            @Suppress("UNCHECKED_CAST")
                            val type =
                                (actionData["type"] as? List<String>).orEmpty().firstNotNullOfOrNull {
                                    when (it) {
                                        "deeplink" -> ModalActionType.DEEPLINK
                                        "close" -> ModalActionType.CLOSE
                                        else -> null
                                    }
                                } ?: return@mapNotNull null
                            // Click analytics are read for both action types and may be null.
                            val clickEventAnalyticsData = readMap("click_event", actionData)
                            when (type) {
                                ModalActionType.DEEPLINK -> {
                                    // A deeplink needs both a label and a url; if either is
                                    // missing, that action is dropped.
                                    val label = readString("text", actionData) ?: return@mapNotNull null
                                    val url = readString("url", actionData) ?: return@mapNotNull null

                                    ModalAction(
                                        label = label,
                                        type = type,
                                        url = url,
                                        clickEventAnalyticsData = clickEventAnalyticsData,
                                    )
                                }
                                else -> {
                                    // Close actions carry no label or url.
                                    ModalAction(
                                        label = null,
                                        type = type,
                                        url = null,
                                        clickEventAnalyticsData = clickEventAnalyticsData,
                                    )
                                }
                            }
                        }.takeIf { it.isNotEmpty() } ?: return

                val modal =
                    Modal(
                        type = modalType,
                        title = title,
                        message = text,
                        actions = modalActions,
                        closeClickEventAnalyticsData = closeClickEvent,
                    )

                // The listener is checked only after the whole modal has parsed.
                val listener = webView.listener ?: return
                // The action_key handling is the same as in core.reloadWebview, with this action's
                // name as the WebviewAction type.
                val actionKey = data["action_key"] as? String
                val webviewAction =
                    if (actionKey == null) null else WebviewAction(type = action, key = actionKey)
                val fragment = (listener as ArticleFragmentWebViewListener).fragment
                // displayModal runs in a coroutine tied to viewModelScope, so it is cancelled when
                // the view model is cleared.
                fragment.viewModel.viewModelScope.launch {
                    fragment.displayModal(webviewAction, modal)
                }
            }
            "editorial.showFullscreen" -> {
                val listener = webView.listener ?: return
                val fragment = (listener as ArticleFragmentWebViewListener).fragment
                fragment.router
                fragment.contentKey
                fragment.pageTitle
                fragment.pageSubtitle
                fragment.analyticsSource.value
            }
            "changeSize", "webview.changeSize" -> {
                // "height", "animated" and "duration" are all required. A missing or wrongly typed
                // one ends the branch.
                val height = data["height"] as? Number ?: return
                @Suppress("UnusedVariable")
                val animated = data["animated"] as? Boolean ?: return
                val duration = data["duration"] as? Number ?: return

                if (webView.listener != null) {
                    height.toInt()
                    duration.toLong()
                }
            }
            "editorial.articleReadingStatus" -> {
                // "percent" may be a Number, truncated by toInt (42.9 gives 42), or a numeric
                // String ("42" gives 42). Any other type returns. A non-numeric string such as
                // "42%" makes parseInt throw; the error is logged and the branch returns.
                val percent =
                    try {
                        when (val percentValue = data["percent"]) {
                            is Number -> percentValue.toInt()
                            is String -> Integer.parseInt(percentValue)
                            else -> return
                        }
                    } catch (ignored: Exception) {
                        Logger.logError()
                        return
                    }
                // The anchor is optional and is stored alongside the percent.
                val anchor = data["anchor"] as? String
                val readingData = ReadingData(anchor, percent)
                val listener = webView.listener ?: return
                val fragment = (listener as ArticleFragmentWebViewListener).fragment
                // Reading data is saved only while editorial content is loaded, under the
                // fragment's readingContentType.
                val content = fragment.viewModel.editorialContent ?: return
                fragment.readHistoryService.saveReadingData(fragment.readingContentType, readingData, content)
            }
            "editorial.liveReadingStatus" -> {
                // Only a value boxed as Long passes this cast. Any other type skips saving without
                // returning early.
                val totalPost = data["total_post"] as? Long
                if (totalPost != null) {
                    // The post count is stored as the reading value with no anchor given.
                    val readingData = ReadingData(value = totalPost.toInt())
                    val listener = webView.listener ?: return
                    val fragment = (listener as ArticleFragmentWebViewListener).fragment
                    val content = fragment.viewModel.editorialContent ?: return
                    fragment.readHistoryService.saveReadingData(fragment.readingContentType, readingData, content)
                }
            }

            "editorial.allReadHistoryStatus" -> {
                val listener = webView.listener ?: return
                val fragment = (listener as ArticleFragmentWebViewListener).fragment
                // History entries are sorted newest first by lastReadDate, so the page receives
                // them in that order.
                val entries =
                    fragment.readHistoryService.getReadHistory()
                        .sortedWith(compareByDescending { it.lastReadDate })
                val statuses =
                    entries.map { entry ->
                        val type = entry.type
                        val content = entry.content
                        val readingData = entry.readingData
                        val value = readingData.value
                        // The when has no else branch, so ARTICLE and LIVE cover every
                        // ReadingContentType. editorialType labels the content's own reading
                        // metric: "time" for articles and "total_post" for lives.
                        val editorialType =
                            when (type) {
                                ReadingContentType.ARTICLE -> "time"
                                ReadingContentType.LIVE -> "total_post"
                            }
                        // currentReadingData holds the user's saved progress. For an article it is
                        // the percent and the anchor; for a live it is the post count under
                        // "posts".
                        val currentReadingData =
                            when (type) {
                                ReadingContentType.ARTICLE ->
                                    mapOf(
                                        "type" to "article",
                                        "percent" to value,
                                        "anchor" to readingData.anchor,
                                    )
                                ReadingContentType.LIVE ->
                                    mapOf(
                                        "type" to "live",
                                        "posts" to value,
                                    )
                            }
                        buildMap<String, Any?> {
                            val element = content.element
                            // "elementId" is always put, even when null. "elementType" is added
                            // only when present.
                            put("elementId", element?.elementId)
                            element?.elementType?.let { put("elementType", it) }
                            // The value in editorialReadingData comes from the element's own
                            // readingData, not from the user's saved progress.
                            put(
                                "editorialReadingData",
                                mapOf(
                                    "type" to editorialType,
                                    "value" to element?.readingData?.value,
                                ),
                            )
                            put("currentReadingData", currentReadingData)
                            // ISO_INSTANT formats in UTC, giving an ISO-8601 instant that ends in
                            // "Z".
                            put("latestReadingDate", DateTimeFormatter.ISO_INSTANT.format(entry.lastReadDate.toInstant()))
                        }
                    }
                // The whole history goes back in one script call. When articleWebView is null, no
                // reply is sent.
                fragment.articleWebView?.evaluateScript("lmd.updateAllReadHistoryStatus(${JSONArray(statuses)})")
            }
        }
    }

    /**
     * Scroll events are ignored when no listener is attached. A start event shows the loader. A
     * progress value above 75 shows the web view, and anything up to 75 shows the loader; for
     * example, 76 reveals the page while 75 keeps the loader. An end event changes nothing.
     */
    override fun onScrollEvent(event: ScrollEvent) {
        webView.listener?.let { listener ->
            val fragment = (listener as ArticleFragmentWebViewListener).fragment
            when (event) {
                is ScrollStartEvent -> fragment.showLoader()
                is ScrollProgressEvent -> {
                    if (event.progress > 75) {
                        fragment.showWebView()
                    } else {
                        fragment.showLoader()
                    }
                }
                is ScrollEndEvent -> Unit
            }
        }
    }
}
