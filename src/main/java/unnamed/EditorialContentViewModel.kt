package unnamed

import android.content.Context
import android.content.MutableContextWrapper
import android.content.SharedPreferences
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.samskivert.mustache.Mustache
import com.torralio.morning.R
import com.torralio.morning.article.model.LmmArticleTextToSpeechContent
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.editorial.EditorialContentInterface
import fr.torralio.editorial.EditorialHtmlContent
import fr.torralio.editorial.EditorialTemplateContent
import fr.torralio.editorial.EditorialUrlContent
import fr.torralio.editorial.features.article.bottombar.ContributionEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.FavoriteEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.SettingsEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.ShareEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.TTSEditorialBottomBarAction
import fr.torralio.editorial.features.article.di.EditorialContentFragmentModule
import fr.torralio.editorial.features.article.services.api.model.AlternateEditions
import fr.torralio.editorial.features.article.services.api.model.EditorialContent
import fr.torralio.editorial.features.article.services.api.model.EditorialContentElement
import fr.torralio.editorial.features.article.services.api.model.EditorialContentSharing
import fr.torralio.editorial.features.article.services.api.model.EditorialContentTextToSpeechContent
import fr.torralio.editorial.features.article.services.api.model.EditorialShareConfiguration
import fr.torralio.editorial.features.article.services.ReadingData
import fr.torralio.editorial.features.pager.EditorialPagerFragment
import fr.torralio.editorial.features.pager.instanceTag
import fr.torralio.editorial.article.domain.WebviewAction
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper
import fr.torralio.user.favorite.Favorite
import java.lang.ref.WeakReference
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The state of an article page, kept across its view's recreations: the content it loads
 * (ArticleContentLoading, then ArticleContentLoaded or ArticleContentError on [events]), its web
 * view, its bottom-bar actions, and the page's actions (favourite, share).
 */
class EditorialContentViewModel(
    val dispatcher: CoroutineDispatcher,
    val moduleConfiguration: EditorialModuleConfiguration,
    val audioplayerConfiguration: LmdEditorialAudioplayerConfiguration,
    val bottomBarConfiguration: BottomBarConfiguration,
    val ads: LmdEditorialAds,
    val contentDataSource: EditorialDataSource,
    val favoritesService: ArticleFavoritesService,
    val newslettersService: NewslettersService,
    val errorBuilder: AppResources,
    val applicationVarsProvider: ApplicationVarsProvider,
    val userInfoService: UserInfoService,
    val analyticsTracker: AnalyticsTracker,
    val navigationHistory: NavigationHistoryImpl,
    val userSettingsService: UserSettingsService,
    val fragmentModule: EditorialContentFragmentModule,
    val applicationInfo: ApplicationInfo,
    appVisibilityHelper: AppVisibilityHelper,
    val networkInfo: ConnectivityChecker?,
    val webviewCache: WebviewCache,
) : BaseViewModel(
    webviewCache,
    analyticsTracker,
    userSettingsService,
    appVisibilityHelper,
    // The page's web view follows its pager: the app's pager visibility manager, the pager's name, the page's position.
    editorialComponent(fragmentModule.fragment).pagerVisibilityManager,
    (fragmentModule.fragment.parentFragment as? EditorialPagerFragment)?.instanceTag,
    fragmentModule.position,
    fragmentModule.fragment,
) {

    override var webViewReference: WeakReference<WebView>? = null

    val events = MutableLiveData<Any>()

    val bottomBarActions = MutableStateFlow<List<EditorialBottomBarAction>>(emptyList())

    /**
     * One-off requests of the page to its screen (a message to show).
     */
    val viewEvents = MutableSharedFlow<Any>(extraBufferCapacity = 8)

    var content: EditorialContent? = null
        private set

    var webviewState: WebviewState? = null

    /**
     * Set to load the whole page again on the next content, instead of only updating its vars.
     */
    var forceReload = false

    val webviews = LinkedHashMap<String, WebView>()

    val publicationDate: Date?
        get() = content?.element?.publicationDate

    init {
        load(false)
    }

    /**
     * The web view of the page [instanceKey], taken from the app's pool ([obtainWebView]) or made
     * for it; null when the pool's view of that page is gone.
     */
    fun getOrCreateWebView(instanceKey: String, elementId: String): WebView? =
        obtainWebView(instanceKey, elementId)?.also {
            it.tag = elementId
            webviews[instanceKey] = it
        }

    /**
     * In a MutableContextWrapper, so that a later page can take it over.
     */
    private val webViewBaseContext: Context = fragmentModule.fragment.requireContext().applicationContext

    override fun createWebView(): AttachedWebView =
        ArticleWebView(MutableContextWrapper(webViewBaseContext))

    fun reload() {
        forceReload = true
        load(true)
    }

    private fun load(refresh: Boolean) {
        events.value = ArticleContentLoading
        viewModelScope.launch {
            try {
                val page = withContext(dispatcher) {
                    contentDataSource.load(
                        fragmentModule.editorialContentInterface,
                        fragmentModule.elementKey,
                        applicationInfo.httpClient,
                        refresh
                    )
                }
                withContext(dispatcher) { favoritesService.refresh() }
                content = page.content
                webviewState = null
                bottomBarActions.value = actionsFor(page.content)
                events.value = ArticleContentLoaded(
                    ContentLoadedEvent(page.content, false),
                    page.html,
                    page.navigationData,
                    page.baseUrl,
                    ttsStateFor(page.content),
                )
            } catch (e: Exception) {
                events.value = ArticleContentError(errorBuilder.toAppError(e))
            }
        }
    }

    private fun ttsStateFor(content: EditorialContent): TtsState {
        val audio = content.textToSpeech
        return when {
            audio?.enabled != true || audio.data == null -> TtsUnavailableState(AudioAvailability.AUDIO_NOT_AVAILABLE)
            else -> TtsAvailableState(audio.data)
        }
    }

    private fun actionsFor(content: EditorialContent): List<EditorialBottomBarAction> {
        val titles = bottomBarConfiguration
        val actions = ArrayList<EditorialBottomBarAction>()
        if (titles.shareEnabled && content.sharing?.configurations?.get("default") != null) {
            actions.add(ShareEditorialBottomBarAction(R.drawable.ic_bottom_bar_share, titles.shareTitle))
        }
        val element = content.element
        if (titles.favoriteEnabled && element?.id != null) {
            actions.add(
                FavoriteEditorialBottomBarAction(
                    R.drawable.ic_bottom_bar_favorite_checked, R.drawable.ic_bottom_bar_favorite, titles.favoriteCheckedTitle, titles.favoriteTitle,
                    favoritesService.isFavorite(element.id), favoritesService.isAvailable()
                )
            )
        }
        if (titles.settingsEnabled) {
            actions.add(SettingsEditorialBottomBarAction(R.drawable.ic_bottom_bar_settings, titles.settingsTitle, ""))
        }
        if (titles.textToSpeechEnabled && content.textToSpeech?.enabled == true) {
            actions.add(TTSEditorialBottomBarAction(R.drawable.ic_bottom_bar_listen, R.drawable.ic_bottom_bar_listen_pause, titles.listenTitle, false, true))
        }
        return actions
    }

    /**
     * The user's favourites that the page's favourite action changes ([FavoriteToggleContinuation]).
     */
    val favoritesRepository: FavoritesRepository?
        get() = favoritesService.store

    val errorDomain: AppResources
        get() = errorBuilder

    /**
     * A signed-out reader who asks for a favourite is invited to sign in first.
     */
    suspend fun loadLoginFirst(source: AnalyticsSource, analyticsData: Map<String, Any?>) {
        viewEvents.emit(ViewEvent.Login("favorites", analyticsData, source))
    }

    /**
     * The bottom bar after a change of the article's state: its favourite action shows [isFavorite].
     */
    fun updateArticle(
        audioTrack: EditorialAudioTrack?,
        audioState: TtsState?,
        isFavorite: Boolean,
        alternateEditions: AlternateEditions?,
        isColumnOrCartoonIssue: Boolean?,
    ) {
        bottomBarActions.value = bottomBarActions.value.map { action ->
            if (action is FavoriteEditorialBottomBarAction) action.copy(isFavorite = isFavorite) else action
        }
    }

    /**
     * After a favourite change: the favourites the page's script reads are taken again from the
     * server.
     */
    suspend fun refreshFavorite(mode: FavoriteMode, isFavorite: Boolean) {
        withContext(dispatcher) { favoritesService.refresh() }
    }

    /**
     * Tells the reader of [error] (its title, else its message).
     */
    suspend fun showError(error: ErrorDetails) {
        viewEvents.emit(ViewEvent.Message(error.title ?: error.message ?: bottomBarConfiguration.favoriteErrorMessage))
    }

    /**
     * Shares the link of an offered article with its sharing configuration.
     */
    suspend fun offerArticle(url: String, configuration: EditorialShareConfiguration?, source: AnalyticsSource) {
        viewEvents.emit(ViewEvent.Share(configuration?.url ?: url, configuration?.title, configuration?.subject))
    }

    fun trackShare(event: ShareEvent, source: AnalyticsSource) {
        analyticsTracker.track(event, source)
    }

    /**
     * An event the page sent (its tags, opt-outs).
     */
    fun sendEvent(event: AnalyticsEventBase, source: AnalyticsSource?) {
        analyticsTracker.track(event, source)
    }

    /**
     * The vars the page's script reads (lmd.updateApplicationVars): the app's analytics payload
     * (AnalyticsPayloadBuilder: device, apps installed, user, receipts, consent, region), read
     * afresh.
     */
    fun buildApplicationVars(
        webviewContent: EditorialContent,
        deeplink: String?,
        articleReferrer: String? = null,
        webviewConfiguration: WebviewConfigurationType = WebviewConfigurationType.DEFAULT,
    ): HashMap<String, Any?> = HashMap(applicationVarsProvider.source.applicationVars.snapshot())

    /**
     * The application vars with those of the capping (metered access) of this page.
     */
    fun buildCappingApplicationVars(
        webviewContent: EditorialContent,
        isCappingEnabled: Boolean,
        refererName: String?,
        articleReferrer: String?,
        pubdate: String?,
        pageToken: String,
        initiatedBySwipe: Boolean,
        webviewConfiguration: WebviewConfigurationType,
    ): Map<String, Any?> {
        val vars = buildApplicationVars(webviewContent, refererName, articleReferrer, webviewConfiguration)
        vars["capping"] = mapOf(
            "enabled" to isCappingEnabled,
            "isPremium" to (webviewContent.element?.isPremium == true),
            "pubdate" to pubdate,
            "pageToken" to pageToken,
            "initiatedBySwipe" to initiatedBySwipe,
        )
        return vars
    }

    val editorialContent: EditorialContent?
        get() = content

    /**
     * The page's states ([ArticleLoadedState] once loaded).
     */
    val viewState: MutableLiveData<Any>
        get() = events

    val audioPlayerService: LmdEditorialAudioplayerConfigurationImpl
        get() = audioplayerConfiguration as LmdEditorialAudioplayerConfigurationImpl

    fun currentPage(): String? = content?.element?.id

    /**
     * The page told whether the reader contributes ([contributing]): the contribution action of
     * the bottom bar follows.
     */
    fun updatePageState(
        audioState: EditorialAudioTrack?,
        configuration: Map<String, Any?>?,
        page: String?,
        alternateEditions: AlternateEditions?,
        contributing: Boolean,
    ) {
        bottomBarActions.value = bottomBarActions.value.map { action ->
            if (action is ContributionEditorialBottomBarAction) action.copy(isEnabled = contributing) else action
        }
    }

    /**
     * Loads the page at [url] (a page asks to share another content) and gives its content to
     * [onLoaded]; [onError] when it can't be loaded.
     */
    suspend fun loadContentToShare(url: String, onError: () -> Unit, onLoaded: (EditorialContent) -> Unit) {
        val page = try {
            withContext(dispatcher) {
                contentDataSource.load(EditorialUrlContent(url), url, applicationInfo.httpClient, false)
            }
        } catch (e: Exception) {
            onError()
            return
        }
        onLoaded(page.content)
    }

    override fun onCleared() {
        super.onCleared()
        webviews.values.forEach { it.destroy() }
        webviews.clear()
    }
}

/**
 * The favourite of a loaded content: its element.
 */
fun EditorialContent.toFavorite(): Favorite? = element?.id?.let { Favorite(it, element?.type) }

/**
 * Whether the page's web view has shown its content.
 */
class WebviewState(val isLoaded: Boolean)

/**
 * The content of a page was loaded; [initiatedBySwipe] when the reader came by swiping.
 */
class ContentLoadedEvent(val content: EditorialContent, val initiatedBySwipe: Boolean)

/**
 * The content states of an article page.
 */
sealed class ArticleContentState

object ArticleContentLoading : ArticleContentState()

class ArticleContentLoaded(
    val event: ContentLoadedEvent,
    val html: String,
    val navigationData: Map<String, Any?>?,
    val baseUrl: String,
    val ttsState: TtsState?,
) : ArticleContentState()

class ArticleContentError(val error: ErrorDetails) : ArticleContentState()

/**
 * One-off requests of an article page to its screen.
 */
sealed class ViewEvent {
    class Message(val text: String) : ViewEvent()
    class Share(val url: String, val title: String?, val subject: String?) : ViewEvent()
    class Login(val configurationName: String, val analyticsData: Map<String, Any?>, val source: AnalyticsSource) : ViewEvent()
}

/**
 * The app's HTTP client, as the pages load with it.
 */
class ApplicationInfo(val httpClient: OkHttpClient)

/**
 * A page: its content, the html to show (a template the page fills), the values the template
 * reads ("base": the site's base url) and the url the page is shown from.
 */
class LoadedPage(
    val content: EditorialContent,
    val html: String,
    val navigationData: Map<String, Any?>,
    val baseUrl: String,
)

/**
 * Loads the pages of the editorial contents. The combining source ([articles], [editorial])
 * gives article elements (a named url template of the configuration, e.g. "element") to the
 * article source and urls or html to the editorial one.
 */
class EditorialDataSource private constructor(
    val moduleConfiguration: EditorialModuleConfiguration,
    val storage: StorageAccessor?,
    val errorBuilder: AppResources,
    val dispatcher: CoroutineDispatcher?,
    val kind: Int,
    val articles: EditorialDataSource?,
    val editorial: EditorialDataSource?,
) {

    constructor(
        moduleConfiguration: EditorialModuleConfiguration,
        storage: StorageAccessor,
        errorBuilder: AppResources,
        dispatcher: CoroutineDispatcher,
        kind: Int,
    ) : this(moduleConfiguration, storage, errorBuilder, dispatcher, kind, null, null)

    constructor(
        moduleConfiguration: EditorialModuleConfiguration,
        articles: EditorialDataSource,
        editorial: EditorialDataSource,
        errorBuilder: AppResources,
    ) : this(moduleConfiguration, null, errorBuilder, null, 0, articles, editorial)

    private val configuration: Configuration?
        get() = (moduleConfiguration as? EditorialModuleConfigurationAdapter)?.configurationHolder?.current() as? Configuration

    fun load(content: EditorialContentInterface, elementId: String, client: OkHttpClient, refresh: Boolean): LoadedPage {
        if (articles != null && editorial != null) {
            return (if (content is EditorialTemplateContent) articles else editorial).load(content, elementId, client, refresh)
        }
        val configuration = configuration
        val baseUrl = configuration?.application?.baseUrl.orEmpty()
        val navigationData = mapOf<String, Any?>("base" to baseUrl)
        val url: String? = when (content) {
            is EditorialTemplateContent -> {
                val template = when (content.template) {
                    "element" -> configuration?.application?.urlTemplates?.element
                    else -> configuration?.application?.urlTemplates?.feedback
                } ?: throw IllegalStateException("No url template " + content.template)
                val values = LinkedHashMap<String, Any?>(content.parameters)
                values["base"] = baseUrl
                content.parameters["id"]?.let { values.putIfAbsent("element_id", it) }
                Mustache.compiler().defaultValue("").compile(template).execute(values)
            }
            is EditorialUrlContent -> content.url
            else -> null
        }
        val html = when (content) {
            is EditorialHtmlContent -> content.html
            else -> fetch(client, url!!, refresh)
        }
        val id = (content as? EditorialTemplateContent)?.parameters?.get("id") as? String ?: elementId
        val sharing = configuration?.sharing
        val title = TITLE.find(html)?.groupValues?.get(1)
        val audio = (content as? EditorialTemplateContent)?.parameters?.get("audio") as? LmmArticleTextToSpeechContent
        val editorialContent = EditorialContent(
            element = EditorialContentElement(id = id, type = if (kind == 12) "article" else null, url = url),
            html = html,
            baseUrl = url ?: baseUrl,
            analyticsData = linkedMapOf("element_id" to id, "element_type" to (if (kind == 12) "article" else null), "url" to url),
            sharing = url?.let {
                EditorialContentSharing(
                    configurations = mapOf(
                        "default" to EditorialShareConfiguration(
                            title = title ?: sharing?.title,
                            subject = title,
                            url = it,
                        )
                    )
                )
            },
            textToSpeech = audio?.let { EditorialContentTextToSpeechContent(it.enabled, it.audioTrackMap) },
        )
        return LoadedPage(editorialContent, html, navigationData, url ?: baseUrl)
    }

    /**
     * The page at [url]; the copy kept from an earlier load when the network fails.
     */
    private fun fetch(client: OkHttpClient, url: String, refresh: Boolean): String {
        try {
            client.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
                val body = response.body()?.string()
                if (response.isSuccessful && body != null) {
                    storage?.put(url, body)
                    return body
                }
                throw IllegalStateException("HTTP " + response.code() + " for " + url)
            }
        } catch (e: Exception) {
            if (!refresh) storage?.get(url)?.let { return it }
            throw e
        }
    }

    private companion object {
        val TITLE = Regex("<title>(.*?)</title>", RegexOption.DOT_MATCHES_ALL)
    }
}

/**
 * The article pages' data source.
 */
typealias ArticleDataSource = EditorialDataSource

/**
 * Pages kept on the device (kind 0: the last copy of each page, by url).
 */
class StorageAccessor(val kind: Int, private val preferences: SharedPreferences) {

    fun get(key: String): String? = preferences.getString(PREFIX + key, null)

    fun put(key: String, value: String) {
        preferences.edit().putString(PREFIX + key, value).apply()
    }

    private companion object {
        const val PREFIX = "editorial.page."
    }
}

/**
 * The user's favourites as the article pages see them, kept from the server's answers; they are
 * changed through [store] (the favourites kept on the device, then the server).
 */
class ArticleFavoritesService(private val service: FavoritesService?, val store: FavoritesStore?) {

    @Volatile
    private var favorites: Set<String> = emptySet()

    fun isAvailable(): Boolean = service != null

    fun isFavorite(id: String): Boolean = id in favorites

    fun refresh() {
        val result = service?.getFavorites() ?: return
        update(result)
    }

    private fun update(result: ApiResult): Boolean {
        if (result !is ApiSuccess) return false
        favorites = (result.value as? List<*>)?.mapNotNull { (it as? Favorite)?.id }?.toSet() ?: emptySet()
        return true
    }
}

/**
 * The user's newsletter subscriptions as the pages see them (none are served).
 */
class NewslettersService {
    fun statusOf(id: String): Boolean = false
}

/**
 * The favourite and newsletter status lists the page's script reads.
 */
object StatusMapper {

    @JvmStatic
    fun favoritesStatus(favorites: List<Favorite>?, service: ArticleFavoritesService): List<Map<String, Any?>> =
        favorites.orEmpty().map { mapOf("id" to it.id, "type" to it.type, "status" to service.isFavorite(it.id)) }

    @JvmStatic
    fun newslettersStatus(newsletters: List<String>?, service: NewslettersService): Map<String, Any?> =
        newsletters.orEmpty().associateWith { service.statusOf(it) }
}

/**
 * The vars every page gets, whatever its content: the app's analytics payload.
 */
class ApplicationVarsSource(payloadBuilder: AnalyticsPayloadBuilder) {
    val applicationVars = ApplicationVars(payloadBuilder)
}

class ApplicationVars(private val payloadBuilder: AnalyticsPayloadBuilder) {

    /** The payload as it is now. */
    @Suppress("UNCHECKED_CAST")
    fun snapshot(): Map<String, Any?> = payloadBuilder.build() as Map<String, Any?>
}

class ApplicationVarsProvider(val source: ApplicationVarsSource)

/**
 * The last page the reader navigated to inside the article web views.
 */
class NavigationHistoryImpl {
    var lastEntry: String? = null
}

/**
 * The actions the pages' scripts asked, kept per key so that a page doesn't run them twice.
 */
class ActionHistoryStoreImpl {
    private val actions = HashMap<String, MutableList<String>>()

    fun add(key: String, action: String) = synchronized(actions) { actions.getOrPut(key) { ArrayList() }.add(action) }

    fun clear(key: String) {
        synchronized(actions) { actions.remove(key) }
    }

    fun contains(key: String, action: String): Boolean = synchronized(actions) { actions[key]?.contains(action) == true }
}

class WebviewActionHistoryHandler(val historyStore: ActionHistoryStoreImpl, val historyKey: Any) {

    /**
     * False when the page already asked for [action] (same key) since its history was cleared;
     * an action without a key always runs.
     */
    fun shouldExecute(action: WebviewAction?): Boolean {
        if (action == null) return true
        val entry = action.actionName + ":" + action.actionKey
        if (historyStore.contains(historyKey.toString(), entry)) return false
        historyStore.add(historyKey.toString(), entry)
        return true
    }
}

/**
 * The web views kept between pages ([BaseViewModel.obtainWebView]): one entry per page url, the
 * oldest first.
 */
class WebviewCache {
    val entries = ArrayList<WeakListenerEntry>()

    fun removeEntry(url: String) {
        synchronized(entries) { entries.removeAll { it.key == url } }
    }
}

/**
 * The articles the reader has read, kept on the device.
 */
class ReadingHistoryService(private val preferences: SharedPreferences) {

    /** The articles read past the reading threshold (the kept articles' screen tracks them). */
    val articlesOverReadingThreshold = MutableSharedFlow<List<ReadingRecord>>(replay = 1)

    fun isRead(elementId: String, elementType: String?): Boolean = preferences.getBoolean(KEY + elementId, false)

    fun markRead(elementId: String) {
        preferences.edit().putBoolean(KEY + elementId, true).apply()
    }

    private val history = LinkedHashMap<String, ReadHistoryEntry>()

    /**
     * Keeps where the reader is in [content] (its page reported [readingData]); the page counts
     * as read.
     */
    fun saveReadingData(type: ReadingContentType, readingData: ReadingData, content: EditorialContent) {
        val id = content.element?.id ?: return
        synchronized(history) { history[id] = ReadHistoryEntry(type, content, readingData, Date()) }
        markRead(id)
    }

    fun getReadHistory(): List<ReadHistoryEntry> = synchronized(history) { ArrayList(history.values) }

    private companion object {
        const val KEY = "editorial.read."
    }
}

/**
 * Handles the contents the pages open inside the app.
 */
class EditorialContentHandler

/**
 * The analytics context of a page: the source it was opened from.
 */
class AnalyticsEnvironment(val sourceName: String?)

/**
 * Builds the article page's view model.
 */
class EditorialContentPresenterFactory(
    val dispatcher: CoroutineDispatcher,
    val moduleConfiguration: EditorialModuleConfiguration,
    val audioplayerConfiguration: LmdEditorialAudioplayerConfiguration,
    val bottomBarConfiguration: BottomBarConfiguration,
    val ads: LmdEditorialAds,
    val contentDataSource: EditorialDataSource,
    val favoritesService: ArticleFavoritesService,
    val newslettersService: NewslettersService,
    val errorBuilder: AppResources,
    val applicationVarsProvider: ApplicationVarsProvider,
    val userInfoService: UserInfoService,
    val analyticsTracker: AnalyticsTracker,
    val navigationHistory: NavigationHistoryImpl,
    val userSettingsService: UserSettingsService,
    val fragmentModule: EditorialContentFragmentModule,
    val applicationInfo: ApplicationInfo,
    val appVisibilityHelper: AppVisibilityHelper,
    val networkInfo: ConnectivityChecker?,
    val webviewCache: WebviewCache,
) {
    fun create(): EditorialContentViewModel = EditorialContentViewModel(
        dispatcher, moduleConfiguration, audioplayerConfiguration, bottomBarConfiguration, ads, contentDataSource,
        favoritesService, newslettersService, errorBuilder, applicationVarsProvider, userInfoService, analyticsTracker,
        navigationHistory, userSettingsService, fragmentModule, applicationInfo, appVisibilityHelper, networkInfo,
        webviewCache,
    )
}

/**
 * A ViewModelProvider factory over a screen's own factory: the page's (kind 7), the card options
 * sheet's (kind 3), the loading screen's (kind 16).
 */
class ViewModelFactoryAdapter(val kind: Int, val factory: Any) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        (if (kind == 16) (factory as EditionViewModelFactory).create(modelClass) else if (kind == 3) (factory as CardBottomSheetViewModelFactory).create() else (factory as EditorialContentPresenterFactory).create()) as T
}

/**
 * The page's bottom-bar favourite action, run in the view model's scope.
 */
class FavoriteToggleTask(
    val origin: FavoriteSource,
    val viewModel: EditorialContentViewModel,
    val isFavorite: Boolean,
    val analyticsData: Map<String, Any?>?,
    val source: AnalyticsSource,
    val unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FavoriteToggleContinuation().toggleFavorite(origin, viewModel, isFavorite, analyticsData.orEmpty(), source)
    }
}

/**
 * The page's bottom-bar offer action, run in the view model's scope.
 */
class OfferArticleTask(
    val url: String,
    val analyticsData: Map<String, Any?>,
    val sharingConfiguration: EditorialShareConfiguration?,
    val source: AnalyticsSource,
    val origin: OfferSource,
    val viewModel: EditorialContentViewModel,
    val unused: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.offerArticle(url, sharingConfiguration, source)
    }
}
