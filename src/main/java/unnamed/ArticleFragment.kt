/*
 * Shows one editorial article inside a WebView that the view model owns and hands out by instance
 * key and element id, and wires that WebView to a bottom bar, a swipe-to-refresh layout, an error
 * view and capping displays. onAttach must run first with a MainActivity context: it fills every
 * lateinit dependency and builds the view model through a factory, so onCreateView can fetch and
 * attach the WebView and onViewCreated can configure its listeners and start observing view-model
 * events. Loaded content reaches loadContent, which either pushes fresh application variables to a
 * page that is already loaded or renders a script template and loads it after a delay. The resume
 * and pause callbacks register and unregister the capping observers and the scroll listener as a
 * pair, and onPause saves the scroll position into the arguments bundle that onViewCreated later
 * reads back.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.torralio.morning.R
import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.refonte.feature.main.MainActivity

import fr.torralio.editorial.EditorialContentInterface
import fr.torralio.editorial.features.anaytics.ArticleActionBarSource
import fr.torralio.editorial.features.anaytics.ArticleContentSource
import fr.torralio.editorial.features.anaytics.TabWebViewSource
import fr.torralio.editorial.features.article.RateCommentData
import fr.torralio.editorial.features.article.bottombar.AlternateEditionsBottomBarAction
import fr.torralio.editorial.features.article.bottombar.CommentArticleBottomBarAction
import fr.torralio.editorial.features.article.bottombar.ContributionEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.FavoriteEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.OfferArticleEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.RateArticleBottomBarAction
import fr.torralio.editorial.features.article.bottombar.RateCommentArticleBottomBarAction
import fr.torralio.editorial.features.article.bottombar.SettingsEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.ShareEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.TTSEditorialBottomBarAction
import fr.torralio.editorial.features.article.di.EditorialContentFragmentModule
import fr.torralio.editorial.features.article.services.api.model.EditorialContent
import fr.torralio.editorial.capping.CappingDisplayHelper
import fr.torralio.editorial.features.pager.EditorialConfiguration
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.DeeplinkInfo
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.foundation.navigation.data.DialogRoute
import fr.torralio.uikit.view.LoaderView
import fr.torralio.user.favorite.Favorite

import java.util.Date
import java.util.Objects

import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

/**
 * Fragment that hosts one article page and answers navigation, analytics, fullscreen custom-view
 * and capping callbacks from the surrounding app.
 */
class ArticleFragment :
    Fragment(),
    EditorialNavigable,
    AnalyticsSourceProvider,
    AnalyticsSourceSetter,
    AnalyticsSourceHolder,
    FullscreenCustomViewCallback,
    CappingDisplayListener {

    /**
     * These configuration and service fields are assigned only in onAttach, and only when the
     * context is a MainActivity; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lmdEditorialModuleConfiguration: LmdEditorialModuleConfiguration
    lateinit var lmdEditorialAudioplayerConfiguration: LmdEditorialAudioplayerConfiguration
    lateinit var lmdEditorialRouteConfiguration: LmdEditorialRouteConfiguration
    lateinit var lmdCmpConfigHolder: LmdCmpConfigHolder
    lateinit var notificationConfiguration: NotificationConfiguration
    lateinit var lmdEditorialSchemeService: LmdEditorialSchemeService
    lateinit var bottomBarConfiguration: BottomBarConfiguration
    lateinit var lmdEditorialAds: LmdEditorialAds

    /**
     * Obtained through ViewModelProvider with this fragment as owner, so the same instance, with
     * its content and WebView map, is returned while the fragment's view-model store lives.
     */
    lateinit var viewModel: EditorialContentViewModel
    lateinit var userInfoService: UserInfoService
    lateinit var cappingDisplayHelper: CappingDisplayHelper
    lateinit var userSettingsService: UserSettingsService
    lateinit var errorBuilder: ErrorBuilder
    lateinit var webviewActionHistoryHandler: WebviewActionHistoryHandler
    lateinit var readingHistoryService: ReadingHistoryService
    lateinit var invokeWebMessageBridge: InvokeWebMessageBridge
    lateinit var editorialContentHandler: EditorialContentHandler

    /**
     * Set in onAttach; stays null when the fragment is attached to any other context.
     */
    var mainActivity: MainActivity? = null

    /**
     * Created in onCreate; onResume makes the observer watch the live data and onPause removes it,
     * so the two always change state together.
     */
    lateinit var observerActionView: EventActionHandler
    lateinit var cappingActionView: CappingActionLiveData

    /**
     * Bound in onCreateView from the inflated layout, before any code path that can call
     * showError, which uses them.
     */
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var containerArticleView: FrameLayout
    lateinit var loaderView: LoaderView
    lateinit var errorStateView: ComposeView
    lateinit var bottomBarComposeView: ComposeView
    lateinit var closeButtonComposeView: ComposeView
    /**
     * Null when the view model returns something that is not an ArticleWebView or WebView creation
     * throws; every use goes through a null-safe call for that reason.
     */
    var contentWebView: ArticleWebView? = null

    /**
     * Decides onBackPressed: while true, back hides the fullscreen custom view instead of leaving
     * the page.
     */
    var customViewShowing = false
    /**
     * Read by handleTtsAction; a null value falls through to the empty branch and the TTS button
     * does nothing.
     */
    var ttsState: TtsState? = null
    var scrollOffset = 0
    var loadRetryCount = 0

    /**
     * Analytics
     */

    /**
     * A source set here is handed to the navigation and article sources, then cleared.
     */
    override var analyticsSource: AnalyticsSource? = null
        set(analyticsSource) {
            field = analyticsSource
            // onPause assigns null here, which also clears both copies, so the referrer sent to
            // the page is reset whenever the fragment pauses.
            this.navigationAnalyticsSource = analyticsSource
            this.articleAnalyticsSource = analyticsSource
            Objects.toString(analyticsSource)
            AppLogger.tree.debug()
            // Clearing the backing field means the getter always returns null; the value survives
            // only in navigationAnalyticsSource and articleAnalyticsSource.
            field = null
        }
    var navigationAnalyticsSource: AnalyticsSource? = null
    var articleAnalyticsSource: AnalyticsSource? = null
    val applicationVarsMap = emptyMap<String, Any>()

    /**
     * Each lazy value is computed once, on first read, by an ArticleFieldInitializer built with
     * this fragment and a selector number; callers cast the results, so a value of the wrong type
     * throws ClassCastException at the cast site.
     */
    val lazyEditorialContentInterface by lazy(ArticleFieldInitializer(this, 2))
    val lazyEditorialElementKey by lazy(ArticleFieldInitializer(this, 5))
    val lazyIntParam by lazy(ArticleFieldInitializer(this, 6))
    val lazyBooleanParam by lazy(ArticleFieldInitializer(this, 7))
    val cappingEnabledFlag by lazy(ArticleFieldInitializer(this, 8))
    val lazyAnalyticsEnvironment by lazy(ArticleFieldInitializer(this, 9))
    /**
     * Passed to buildApplicationVars and buildCappingApplicationVars in loadContent so both script
     * paths use the same WebView configuration type.
     */
    val defaultConfiguration = WebviewConfigurationType.DEFAULT
    val lazyInstanceKey by lazy(ArticleFieldInitializer(this, 10))
    /**
     * Returned unchanged by isAnalyticsEnabled.
     */
    val analyticsEnabled = true

    /**
     * Kept in a field because onPause must remove the exact instance that onResume added to the
     * view tree observer; a new instance would never be removed.
     */
    val scrollChangedListener = ArticleScrollListener(1, this)

    /**
     * Methods
     */

    fun clearFragmentResults(requestKey: String) {
        // Each key is a fixed prefix, the instance key and the request key concatenated; with
        // instance key "k1" and element id "42" the first becomes
        // "ARG_MORE_ACTION_REQUEST_KEYk142", so the caller must pass the same element id that
        // loadContent used when registering.
        requireActivity().supportFragmentManager.clearFragmentResultListener("ARG_MORE_ACTION_REQUEST_KEY" + getInstanceKey() + requestKey)
        requireActivity().supportFragmentManager.clearFragmentResultListener("ARG_REQUEST_KEY_RATE_COMMENT" + getInstanceKey() + requestKey)
        requireActivity().supportFragmentManager.clearFragmentResultListener("ARG_REQUEST_KEY_CINEMA_SELECTION" + getInstanceKey() + requestKey)
    }

    /**
     * Fetches the WebView again from the view model, attaches it and reconfigures it; returns true
     * on success, and on any exception shows the error state and returns false.
     */
    fun restoreWebView(savedScrollPosition: Int): Boolean {
        try {
            // Recréer la WebView avec le contenu existant
            val instanceKey = getInstanceKey()
            val elementId = editorialElementId
            isCappingEnabled
            // The safe cast turns any non-ArticleWebView result into null, which the check below
            // converts into an exception so the catch block handles both cases the same way.
            val recreatedWebView = viewModel.getOrCreateWebView(instanceKey, elementId) as? ArticleWebView
            // Assigned before the null check, so after a failed restore contentWebView is null and
            // the later null-safe calls become no-ops.
            contentWebView = recreatedWebView
            if (recreatedWebView == null) {
                throw IllegalStateException("Failed to recreate EditorialContentView")
            }
            recreatedWebView.setInvokeWebMessageBridge(invokeWebMessageBridge)
            // addView throws if this WebView still has a parent; that exception also lands in the
            // catch block and produces the error state.
            containerArticleView.addView(recreatedWebView)

            // Reconfigurer tous les listeners
            configureWebView(savedScrollPosition)
            return true
        } catch (e: Exception) {
            AppLogger.tree.error()
            // The underlying exception is mapped through the error builder and stored under the
            // underlying-error key of the EditorialError shown to the user.
            val underlyingError = ErrorMapper.fromThrowable(errorBuilder, e)
            showError(
                EditorialError(
                    errorBuilder,
                    10,
                    mapOf("lmd_error_underlying_error_key" to underlyingError),
                    9
                )
            )
            return false
        }
    }

    /**
     * Applies the saved scroll position, a transparent background and all listeners to the current
     * WebView; each call is null-safe, so without a WebView the method does nothing.
     */
    fun configureWebView(savedScrollPosition: Int) {
        // Scroll position to restore
        contentWebView?.setScrollPosition(savedScrollPosition)

        // WebView config
        contentWebView?.setBackgroundColor(Color.TRANSPARENT)

        // Name of the JavaScript interface exposed to the page
        contentWebView?.let {
            lmdEditorialModuleConfiguration
            it.setDefaultInterfaceName("LMDAndroid")
        }
        // The same ArticleRequestInterceptor class serves as request interceptor and as
        // render-process-gone listener, each time as a separate instance bound to this fragment.
        contentWebView?.setRequestInterceptor(ArticleRequestInterceptor(this))
        contentWebView?.setPermissionRequestListener(ArticlePermissionListener(29, this))
        contentWebView?.setRenderProcessGoneListener(ArticleRequestInterceptor(this))
        contentWebView?.setInvokeWebMessageBridge(invokeWebMessageBridge)
        contentWebView?.setListener(ArticleListenerImpl(this))
        // Registers this fragment so the WebView can report fullscreen custom views through
        // FullscreenCustomViewCallback.
        contentWebView?.setFullscreenCustomViewCallback(this)
    }

    /**
     * Applies incoming navigation: a non-null analytics source derived from it replaces the
     * current one, the stored navigation info is rewritten, and a loaded page receives updated
     * application variables. A null argument changes nothing.
     */
    fun applyNavigation(navigationInfo: NavigationInfo?) {
        navigationInfo?.let {
            // Read from the deeplink if it exists
            val deeplink = it.deeplinkInfo
            lmdEditorialModuleConfiguration
            val ais = EditorialUtils.analyticsSourceOf(it)
            ais?.let { info -> analyticsSource = info }
            // Only the deeplink is kept in the stored navigation info and the other two fields are
            // written as null, so the next onResume, which reapplies the stored info, sees only
            // the deeplink.
            arguments?.putParcelable(
                "lmd_navigation_controller_arg_navigation_info",
                NavigationInfo(
                    deeplink?.let { info -> DeeplinkInfo.from(info) },
                    null,
                    null
                )
            )
            // Runs only once content exists; before that, loadContent builds the variables itself
            // when the page is first rendered.
            viewModel.content?.let { webviewConfig ->
                updateApplicationVars(
                    viewModel.buildApplicationVars(
                        webviewContent = webviewConfig,
                        deeplink = deeplink?.url,
                        articleReferrer = navigationAnalyticsSource?.name,
                    )
                )
            }
        }
    }

    /**
     * Final step of a successful load: stops the refresh spinner, hides the loader and the error
     * view and makes the WebView visible.
     */
    fun showWebView() {
        swipeRefreshLayout.isRefreshing = false
        loaderView.hide()
        contentWebView?.visibility = View.VISIBLE
        errorStateView.visibility = View.GONE
    }

    /**
     * Shows a snackbar that is anchored to the bottom bar while the bar is shown and unanchored
     * otherwise; any handler already on the snackbar is detached first so two handlers never act
     * on the same snackbar.
     */
    fun showSnackbar(message: String) {
        val snackbar = LmdSnackbar.make(requireView(), message)
        val anchorView = if (shouldShowBottomBar) bottomBarComposeView else null
        val currentHandler = snackbar.anchorHandler
        currentHandler?.detach()

        val anchorHandler = if (anchorView != null) {
            SnackbarAnchorHandler(
                snackbar,
                anchorView
            ).also {
                // The global layout listener is added right away only when the anchor is attached;
                // for a detached anchor the attach-state listener added below does the work once
                // it attaches.
                if (anchorView.isAttachedToWindow()) {
                    anchorView.viewTreeObserver.addOnGlobalLayoutListener(it)
                }

                // add listener so the handler will be invoked again
                // when it will be reattached to window
                anchorView.addOnAttachStateChangeListener(it)
            }
        } else {
            null
        }

        snackbar.anchorHandler = anchorHandler
        snackbar.show()
    }

    /**
     * Dispatches a bottom-bar action by its type; actions that are disabled or lack the data they
     * need end without any effect, except where a snackbar explains why.
     */
    fun onBottomBarAction(action: EditorialBottomBarAction) {
        when (action) {
            is ContributionEditorialBottomBarAction -> {
                // An enabled contribution action returns before the snackbar; only a disabled one
                // shows the message that this live has no contribution.
                if (action.isEnabled) {
                    val contributionUrl = action.url
                    val sourceName = ArticleActionBarSource.name
                    lmdEditorialSchemeService
                    viewModel
                    return
                }
                showSnackbar("Il n'y a pas de contribution pour ce live.")
            }

            is FavoriteEditorialBottomBarAction -> {
                if (action.isEnabled) {
                    // The requested state is the opposite of the current one: an action with
                    // isFavorite true launches the task with false, which removes the favorite.
                    val isFavorite = !action.isFavorite
                    val currentViewModel = viewModel
                    val origin = FavoriteSource.NATIVE
                    val analyticsData = viewModel.content?.analyticsData
                    // Launched in the view model's scope on its own dispatcher, so the toggle
                    // keeps running if the fragment view goes away before it finishes.
                    currentViewModel.viewModelScope.launch(
                        currentViewModel.dispatcher,
                        block = FavoriteToggleTask(
                            origin,
                            currentViewModel,
                            isFavorite,
                            analyticsData,
                            ArticleActionBarSource,
                            null
                        )
                    )
                }
            }

            is SettingsEditorialBottomBarAction -> {
                val analyticsData = viewModel.content?.analyticsData
                val settingsNavigationInfo = NavigationInfo(null, ArticleActionBarSource.name)
                // Both casts assume the concrete implementation and router types; any other
                // implementation throws ClassCastException here.
                val router = (lmdEditorialSchemeService as LmdEditorialSchemeServiceImpl).router as EditorialRouter
                val params = mapOf(
                    "ARG_ANALYTICS_DATA" to analyticsData,
                    "arg_customization_capability" to CustomizationCapability.DEFAULT,
                    "lmd_navigation_controller_arg_navigation_info" to settingsNavigationInfo,
                )
                // Opens ArticleSettingsBottomSheet as a dialog route on MainActivity, passing the
                // page analytics data, the default customization capability and navigation info
                // that names the action-bar source.
                RouteDispatcher.dispatch(
                    router.navigator,
                    DialogRoute(
                        MainActivity::class.java.name,
                        ArticleSettingsBottomSheet::class.java.name,
                        "DialogRoute",
                        "ARTICLE_SETTINGS_BOTTOM_SHEET",
                        params,
                        null,
                        true
                    )
                )
            }

            is ShareEditorialBottomBarAction -> {
                // Sharing needs loaded content; before that the action is ignored.
                viewModel.content?.let { shareArticle(it) }
            }

            is OfferArticleEditorialBottomBarAction -> {
                // A non-offerable article only shows a message saying it is readable without a
                // subscription and cannot be offered.
                if (!action.isOfferable) {
                    showSnackbar("Cet article est accessible sans abonnement, il ne peut pas être offert.")
                    return
                }
                val currentViewModel = viewModel
                val origin = OfferSource.NATIVE
                val source = ArticleActionBarSource
                // Content, element URL and analytics data are all required, and each missing one
                // ends the action silently; the sharing configuration is optional and may be
                // passed as null.
                val content = currentViewModel.content ?: return
                val url = content.element?.url ?: return
                val analyticsData = content.analyticsData ?: return
                val sharingConfiguration = content.offeredArticle?.sharingConfigurations?.defaultConfiguration
                currentViewModel.viewModelScope.launch(
                    block = OfferArticleTask(url, analyticsData, sharingConfiguration, source, origin, currentViewModel, null, 1)
                )
            }

            is TTSEditorialBottomBarAction -> {
                handleTtsAction()
            }

            is AlternateEditionsBottomBarAction -> {
                val isAvailable = action.isAvailable
                if (!isAvailable) {
                    // Inside this branch isAvailable is false, so the snackbar always shows
                    // unavailableMessage.
                    showSnackbar(if (isAvailable) action.availableMessage else action.unavailableMessage)
                    return
                }
                val alternateEditions = viewModel.content?.alternateEditions
                if (alternateEditions != null) {
                    bottomBarConfiguration
                    // The deeplink must be a String under the "deeplink" key of the alternate
                    // editions data; a missing or non-string value leaves the action without
                    // effect.
                    val deeplink = alternateEditions.data?.get("deeplink") as? String
                    if (deeplink != null) {
                        (lmdEditorialSchemeService as LmdEditorialSchemeServiceImpl).openDeeplink(
                            activity,
                            deeplink,
                            ArticleActionBarSource
                        )
                    }
                }
            }

            is RateArticleBottomBarAction -> {
                if (action.isEnabled) {
                    val content = viewModel.content
                    val element = content?.element
                    val analyticsData = content?.analyticsData
                    if (element != null) {
                        val rateOptions = element.rateOptions
                        val url = element.url
                        val id = element.id
                        if (id != null && url != null && !rateOptions.isNullOrEmpty()) {
                            RateCommentData(id, url, rateOptions, analyticsData)
                        }
                    }
                    val sourceName = ArticleActionBarSource.name
                    lmdEditorialSchemeService
                    getInstanceKey()
                }
            }

            is RateCommentArticleBottomBarAction -> {
                if (action.isEnabled) {
                    val content = viewModel.content
                    val element = content?.element
                    val analyticsData = content?.analyticsData
                    if (element != null) {
                        val rateOptions = element.rateOptions
                        val url = element.url
                        val id = element.id
                        if (id != null && url != null && !rateOptions.isNullOrEmpty()) {
                            RateCommentData(id, url, rateOptions, analyticsData)
                        }
                    }
                    val sourceName = ArticleActionBarSource.name
                    lmdEditorialSchemeService
                    getInstanceKey()
                }
            }

            is CommentArticleBottomBarAction -> {
                val commentsData = viewModel.content?.element?.commentsData
                if (action.isEnabled && commentsData?.id != null) {
                    val commentsUrl = commentsData.url
                    val commentsId = commentsData.id
                    val sourceName = ArticleActionBarSource.name
                    lmdEditorialSchemeService
                    viewModel
                }
            }
        }
    }

    /**
     * Internal
     */

    val editorialConfiguration: EditorialConfiguration
        get() = arguments?.let {
            AndroidCompat.getParcelableCompat(
                it,
                "editorial.editorial_configuration",
                EditorialConfiguration::class.java
            ) as EditorialConfiguration?
        } ?: EditorialConfiguration.EditorialArticleConfiguration()

    /**
     * Falls back to an empty string, which still serves as the element part of the WebView key and
     * of the result request keys.
     */
    val editorialElementId: String
        get() = arguments?.getString("editorial_element_id") ?: ""

    /**
     * Casts the lazily computed flag; a non-Boolean value throws ClassCastException on the first
     * read.
     */
    val isCappingEnabled: Boolean
        get() = cappingEnabledFlag as Boolean

    /**
     * True only for an article configuration without a close button: an article with
     * hasCloseButton null or false shows the bar, one with hasCloseButton true shows the close
     * button instead, and every other configuration type shows neither.
     */
    val shouldShowBottomBar: Boolean
        get() =
            editorialConfiguration is EditorialConfiguration.EditorialArticleConfiguration &&
                    (editorialConfiguration as? EditorialConfiguration.EditorialArticleConfiguration)?.hasCloseButton != true

    /**
     * Null when the fragment has no arguments or the navigation info key is absent.
     */
    val navigationInfo: NavigationInfo?
        get() = arguments?.let {
            AndroidCompat.getParcelableCompat(
                it,
                "lmd_navigation_controller_arg_navigation_info",
                NavigationInfo::class.java
            ) as NavigationInfo?
        }

    /**
     * Both conditions must hold; with no content yet, or a null refreshDisabled flag, only the
     * configuration decides.
     */
    val isRefreshEnabled: Boolean
        get() {
            return editorialConfiguration.isRefreshable() &&
                    viewModel.content?.refreshDisabled != true
        }

    fun initBottomBar() {
        // The composition is disposed when the view leaves the window, so it does not outlive the
        // fragment view.
        bottomBarComposeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        bottomBarComposeView.setContent {
            ArticleBottomBarContent(
                articleFragment = this
            )
        }
    }

    /**
     * Must run after views are bound and configuration is available, which onViewCreated
     * guarantees.
     */
    fun updateBottomBarVisibility() {
        if (shouldShowBottomBar) bottomBarComposeView.visibility = View.VISIBLE else bottomBarComposeView.visibility =
            View.GONE
    }

    /**
     * Does nothing while the fragment is not added. A webview configuration that handles tab
     * reselection gets the page's reselectTab script; every other case, including a null flag,
     * scrolls the WebView back to the top.
     */
    fun onTabReselected() {
        if (isAdded) {
            val reselectInWebview =
                (editorialConfiguration as? EditorialConfiguration.EditorialWebviewConfiguration)?.handlesTabReselection
                    ?: false
            val webView = contentWebView
            if (reselectInWebview) {
                if (webView != null) {
                    WebViewJavascript.evaluate(webView, "lmd.reselectTab()")
                }
            } else if (webView != null) {
                webView.scrollY = 0
            }
        }
    }

    /**
     * Chooses the TTS reaction from the last known state: unavailable states show one of two
     * messages, login and subscription states open the matching wall with the "text_to_speech"
     * origin, and an available state opens or starts the audio player. A null or unlisted state
     * does nothing.
     */
    fun handleTtsAction() {
        when (val state = ttsState) {
            is TtsUnavailableState -> {
                showSnackbar(
                    if (state.availability == AudioAvailability.AUDIO_NOT_YET_AVAILABLE) {
                        "L’écoute de cet article est bientôt disponible"
                    } else {
                        "Il n’y a pas de version audio pour cet article"
                    }
                )
            }

            is TtsLoginRequiredState -> {
                (lmdEditorialSchemeService as LmdEditorialSchemeServiceImpl).openLoginWall(
                    "text_to_speech",
                    viewModel.content?.analyticsData,
                    NavigationInfo(null, ArticleActionBarSource.name)
                )
            }

            is TtsSubscriptionRequiredState -> {
                (lmdEditorialSchemeService as LmdEditorialSchemeServiceImpl).openSubscriptionWall(
                    "text_to_speech",
                    viewModel.content?.analyticsData,
                    NavigationInfo(null, ArticleActionBarSource.name)
                )
            }

            is TtsAvailableState -> {
                val currentTrack =
                    (lmdEditorialAudioplayerConfiguration as LmdEditorialAudioplayerConfigurationImpl).playerController.currentTrack
                val currentArticleIdPlaylist = currentTrack?.id
                val audioElementInfos = state.audioElement

                // A HashMap copy of the audio element map serves both as the id lookup and as the
                // payload for playAudio.
                val audioElementIdHashmap = audioElementInfos?.let { HashMap(it) }
                val newArticleIdPlaylist = (audioElementIdHashmap?.get("id")) as? String

                // With a playing track whose id is "a1" and an audio element whose id is "a1", the
                // player screen opens; a different id, or a track that is not a PlayingAudioTrack,
                // starts playback of this article's audio instead.
                if (currentTrack is PlayingAudioTrack && currentArticleIdPlaylist == newArticleIdPlaylist) {
                    val sourceName = ArticleActionBarSource.name
                    lmdEditorialModuleConfiguration
                    val ais = if (sourceName != null) EditorialUtils.analyticsSourceNamed(sourceName) else null
                    lmdEditorialAudioplayerConfiguration
                    val activity = activity
                    // The player screen opens only when the hosting activity implements
                    // AudioPlayerHost; otherwise the tap has no effect.
                    if (activity != null && activity is AudioPlayerHost) {
                        activity.openAudioPlayer(ais)
                    }
                } else {
                    // Without an audio element map nothing is played.
                    audioElementIdHashmap?.let {
                        (lmdEditorialAudioplayerConfiguration as LmdEditorialAudioplayerConfigurationImpl).playAudio(
                            activity,
                            audioElementIdHashmap,
                            viewModel.content?.analyticsData,
                            ArticleActionBarSource
                        )
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Shares the article link from the "default" sharing configuration, which must exist and carry
     * a URL. A non-blank query template is rendered with os_name set to "android" and appended
     * after encoding; the share is then tracked and a plain-text chooser started.
     */
    fun shareArticle(content: EditorialContent) {
        val configLinkData = content.sharing
        val pageData = content.analyticsData
        configLinkData?.configurations?.let { configurationLinkData ->
            val alternateShareAppsConfig = configurationLinkData["default"]
            alternateShareAppsConfig?.let { shareConfiguration ->
                shareConfiguration.url?.let { linkToDeeplink ->
                    var alternateLink = linkToDeeplink
                    shareConfiguration.urlQueryTemplate?.let { alternateShareAppsLink ->
                        if (!alternateShareAppsLink.isBlank()) {
                            val articleParams = mapOf("os_name" to "android")
                            val extendedLink = EditorialUtils.templateEngine()
                                .compiler()
                                .compile(alternateShareAppsLink)
                                .render(articleParams)
                            // The encoding leaves '#', '=', '?' and '&' as they are, so a template
                            // that renders to "?src=android" is appended unchanged and the query
                            // stays valid.
                            alternateLink = linkToDeeplink + Uri.encode(extendedLink, "#=?&")
                        }
                    }
                    // The share is tracked before the chooser opens, so a share is counted even if
                    // the user dismisses the chooser.
                    if (alternateLink.isNotEmpty()) {
                        viewModel.trackShare(
                            ShareEvent(
                                1,
                                configLinkData.trackingData,
                                pageData
                            ), ArticleActionBarSource
                        )
                        // The page analytics data is copied into a new map so it can be passed to
                        // the callback intent; without analytics data null is passed.
                        var customUri: HashMap<String, Any?>? = null
                        if (pageData != null) {
                            customUri = HashMap<String, Any?>()
                            customUri.putAll(pageData)
                        }
                        val intent =
                            ShareIntents.createChooserCallbackIntent(
                                requireContext(),
                                shareConfiguration.trackingParams,
                                customUri,
                                ArticleActionBarSource.name
                            )

                        // FLAG_ONE_SHOT lets this pending broadcast fire only once, and
                        // FLAG_IMMUTABLE stops the receiving side from changing its intent; its
                        // IntentSender is handed to startShareChooser below.
                        val pendingIntent = PendingIntent.getBroadcast(
                            requireContext(), 0, intent,
                            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                        )

                        val sendIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            type = "text/plain"
                            putExtra(
                                Intent.EXTRA_TITLE,
                                shareConfiguration.title
                            )
                            putExtra(Intent.EXTRA_TEXT, alternateLink)
                            putExtra(Intent.EXTRA_SUBJECT, shareConfiguration.subject)
                        }
                        // Show chooser
                        context?.let {
                            AndroidCompat.startShareChooser(
                                it,
                                sendIntent,
                                pendingIntent.intentSender,
                                4
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Serialises the map into a JSON object literal inside the JS call; with {"theme": "dark"} the
     * page runs lmd.updateApplicationVars({"theme":"dark"}). Without a WebView nothing is sent.
     */
    fun updateApplicationVars(applicationVars: HashMap<String, Any?>) {
        contentWebView?.let {
            WebViewJavascript.evaluate(it, "lmd.updateApplicationVars(" + JSONObject(applicationVars) + ")")
        }
    }

    /**
     * Prepares the WebView for newly loaded content: registers the three result listeners, applies
     * background colour, base URL and third-party cookies, then either updates an already loaded
     * page or renders and loads the full script. Without a WebView the whole method does nothing.
     */
    fun loadContent(
        contentEvent: ContentLoadedEvent,
        webviewId: String,
        navigationData: Map<String, Any?>?,
        baseURL: String,
    ) {
        val editorialContent = contentEvent.content

        contentWebView?.let { wv ->
            swipeRefreshLayout.isEnabled = isRefreshEnabled
            // The element id, or an empty string, completes the request keys; onDestroyView
            // derives the same value so clearFragmentResults removes exactly these listeners.
            val resultRequestKey = editorialContent.element?.id ?: ""
            // The listeners are bound to this fragment as lifecycle owner, so results are
            // delivered only while it is at least started.
            requireActivity().supportFragmentManager
                .setFragmentResultListener(
                    "ARG_MORE_ACTION_REQUEST_KEY" + getInstanceKey() + resultRequestKey,
                    this,
                    ArticleResultListener(this, 1)
                )

            requireActivity().supportFragmentManager
                .setFragmentResultListener(
                    "ARG_REQUEST_KEY_RATE_COMMENT" + getInstanceKey() + resultRequestKey,
                    this,
                    ArticleResultListener(this, 2)
                )

            requireActivity().supportFragmentManager
                .setFragmentResultListener(
                    "ARG_REQUEST_KEY_CINEMA_SELECTION" + getInstanceKey() + resultRequestKey,
                    this,
                    ArticleResultListener(this, 3)
                )

            // Formatted from the current time, so each full load gives the page a new token.
            val pageToken = DateFormatter.format(Date())
            val bgColor = EditorialUtils.colorFor(
                editorialContent.backgroundColor,
                (userSettingsService as UserSettingsServiceImpl).currentTheme()
            )
            // A null colour leaves the current transparent background; an invalid value makes
            // setBackgroundColor throw IllegalArgumentException, which is logged and ignored.
            if (bgColor != null) {
                try {
                    wv.setBackgroundColor(bgColor.toInt())
                } catch (t: IllegalArgumentException) {
                    AppLogger.tree.warn()
                }
            }

            wv.setBaseUrl(baseURL)

            val adsWebConfiguration = (lmdEditorialAds as LmdEditorialAdsImpl).webConfiguration
            if ((adsWebConfiguration.featureFlags as ThirdPartyCookiesSettings).isEnabled()) {
                // A failure here is caught so the page still loads, only without third-party
                // cookies.
                try {
                    // Activate 3rd party cookies
                    WebViewCookies.enableThirdPartyCookies(wv)
                } catch (e: Exception) {
                    val adsErrorBuilder = adsWebConfiguration.errorBuilder
                    val underlyingError = ErrorMapper.fromThrowable(adsErrorBuilder, e)
                    EditorialError(
                        adsErrorBuilder,
                        14,
                        mapOf("lmd_error_underlying_error_key" to underlyingError),
                        7
                    )
                }
            }

            val currentViewModel = viewModel
            // Fast path: a page already loaded and not marked for forced reload only gets fresh
            // application variables and is shown. Any other case clears forceReload and renders
            // the page again.
            if (currentViewModel.webviewState?.isLoaded == true && !currentViewModel.forceReload) {
                val jsLMD =
                    viewModel.buildApplicationVars(
                        webviewContent = editorialContent,
                        deeplink = navigationInfo?.deeplinkInfo?.url,
                        webviewConfiguration = defaultConfiguration,
                    )
                updateApplicationVars(jsLMD)
                showWebView()
            } else {
                viewModel.forceReload = false
                val cappingMap = viewModel.buildCappingApplicationVars(
                    webviewContent = editorialContent,
                    isCappingEnabled = isCappingEnabled,
                    refererName = navigationInfo?.deeplinkInfo?.url,
                    articleReferrer = articleAnalyticsSource?.name,
                    pubdate = viewModel.publicationDate?.let { DateFormatter.format(it) },
                    pageToken = pageToken,
                    initiatedBySwipe = contentEvent.initiatedBySwipe,
                    webviewConfiguration = defaultConfiguration,
                )

                val paramsViewModel = viewModel
                val initiatedBySwipe = contentEvent.initiatedBySwipe
                val settingsService = paramsViewModel.userSettingsService as UserSettingsServiceImpl
                val theme = settingsService.currentTheme()
                val textSize = settingsService.preferences.textSize().key
                // Elements without an id are dropped, so the favorites status list covers only
                // identifiable elements.
                val favorites = editorialContent.favorites?.elements?.mapNotNull { element ->
                    element.id?.let { Favorite(it, element.type) }
                }
                val newsletters = editorialContent.newsletters?.elements
                val favoritesStatus = StatusMapper.favoritesStatus(favorites, paramsViewModel.favoritesService)
                val newslettersStatus = StatusMapper.newslettersStatus(newsletters, paramsViewModel.newslettersService)
                // Starts from a copy of the navigation data in its insertion order; the four keys
                // set below overwrite any same-named entries that came from navigation, so a
                // navigation "initiatedBySwipe" of false gives way to the event's value.
                val jsParams = if (navigationData != null) {
                    LinkedHashMap(navigationData)
                } else {
                    LinkedHashMap<String, Any?>()
                }
                jsParams["accessibility"] = mapOf("textSize" to textSize, "theme" to theme)
                jsParams["initiatedBySwipe"] = initiatedBySwipe
                jsParams["favoritesStatusList"] = JSONArray(favoritesStatus)
                jsParams["newslettersStatus"] = JSONObject(newslettersStatus)

                // Global application vars completed by the capping ones
                val applicationVars = LinkedHashMap<String, Any?>()
                applicationVars.putAll(viewModel.applicationVarsProvider.source.applicationVars.snapshot())
                applicationVars.putAll(cappingMap)
                val scriptParams = LinkedHashMap(jsParams)
                scriptParams["applicationVars"] = JSONObject(applicationVars)
                // The webviewId argument is compiled as the template text and rendered with the
                // script parameters, which yields the script handed to the WebView.
                val script = EditorialUtils.templateEngine()
                    .withDefaults()
                    .compiler()
                    .compile(webviewId)
                    .render(scriptParams)

                val delayViewModel = viewModel
                val displayDelay = editorialContent.displayDelay
                // The content's own display delay wins; otherwise the configured
                // evaluateJavascriptDelay is used, and when neither exists the delay is 500
                // milliseconds.
                val evaluateJavascriptDelay = if (displayDelay != null) {
                    DelayUtils.toMillis(displayDelay)
                } else {
                    val webviews = ((delayViewModel.moduleConfiguration as EditorialModuleConfigurationAdapter)
                        .configurationHolder.current() as Configuration).webviews
                    val configuredDelay = webviews?.evaluateJavascriptDelay
                    if (configuredDelay != null) DelayUtils.toMillis(configuredDelay) else 500L
                }
                val webviewsConfiguration =
                    ((lmdEditorialModuleConfiguration as EditorialModuleConfigurationAdapter)
                        .configurationHolder.current() as Configuration).webviews
                // The full-page script from the webviews configuration is optional and may be
                // passed as null.
                wv.load(script, evaluateJavascriptDelay, webviewsConfiguration?.fullPageScript)
            }
        }
    }

    /**
     * Forgets the last navigation history entry and clears the stored WebView action history under
     * the handler's key; both casts assume the concrete implementation types.
     */
    fun resetWebViewHistory() {
        val currentViewModel = viewModel
        (currentViewModel.navigationHistory as NavigationHistoryImpl).lastEntry = null
        currentViewModel.content?.element
        AppLogger.tree.debug()
        (webviewActionHistoryHandler.historyStore as ActionHistoryStoreImpl).clear(
            webviewActionHistoryHandler.historyKey as String
        )
    }

    /**
     * Replaces the page with the error view: stops the refresh spinner, hides the loader, removes
     * the WebView from layout and renders title, description and action label in Compose.
     */
    fun showError(error: ErrorDetails) {
        swipeRefreshLayout.isRefreshing = false
        loaderView.hide()
        contentWebView?.setVisibility(View.GONE)
        errorStateView.visibility = View.VISIBLE

        val errorViewParam = ErrorViewParam(error.title(), error.description(), error.actionLabel())
        // The error content gets this fragment as presenter, so its action is handled here.
        errorStateView.setContent {
            ArticleErrorContent(
                presenter = this,
                errorViewParam = errorViewParam
            )
        }
    }

    /**
     * INVISIBLE keeps the WebView's layout space while the loader shows, whereas showError uses
     * GONE.
     */
    fun showLoader() {
        loaderView.show()
        contentWebView?.setVisibility(View.INVISIBLE)
        errorStateView.setVisibility(View.GONE)
    }

    /**
     * Override
     */

    override fun onAttach(context: Context) {
        // Builds every dependency from the editorial component; only a MainActivity context is
        // accepted, and any other context goes to Errors.raise with every lateinit field left
        // unset.
        super.onAttach(context)
        if (context is MainActivity) {
            mainActivity = context
            val component = EditorialComponentProvider.from(this)
            val moduleConfigurationModule = component.editorialModuleConfigurationModule
            val coreAppModule = component.coreAppModule
            // The lazy values are cast here, so a wrongly typed value fails during attach rather
            // than later.
            val fragmentModule = EditorialContentFragmentModule(
                this,
                lazyEditorialContentInterface as EditorialContentInterface,
                lazyAnalyticsEnvironment as AnalyticsEnvironment,
                (lazyIntParam as Number).toInt(),
                lazyEditorialElementKey as String,
                lazyBooleanParam as Boolean,
            )
            lmdEditorialModuleConfiguration = component.moduleConfiguration()
            lmdEditorialAudioplayerConfiguration = component.audioplayerConfigurationProvider.get()
            lmdEditorialRouteConfiguration = component.routeConfigurationProvider.get()
            lmdCmpConfigHolder = component.cmpConfigHolderProvider.get()
            notificationConfiguration = component.notificationConfigurationProvider.get()
            lmdEditorialSchemeService = component.schemeService()
            bottomBarConfiguration = component.bottomBarConfigurationProvider.get()
            lmdEditorialAds = component.adsProvider.get()

            // Dependencies of the view model factory
            val dispatchers = component.dispatcherProvider.get()
            val factoryModuleConfiguration = component.moduleConfiguration()
            val factoryAudioplayerConfiguration = component.audioplayerConfigurationProvider.get()
            val factoryBottomBarConfiguration = component.bottomBarConfigurationProvider.get()
            val factoryAds = component.adsProvider.get()
            val dataSourceModuleConfiguration = component.moduleConfiguration()
            val articleModuleConfiguration = component.moduleConfiguration()
            // Two storage-backed data sources, built with selector numbers 12 and 13, are combined
            // into the content data source handed to the view-model factory.
            val articleDataSource = ArticleDataSource(
                articleModuleConfiguration,
                StorageAccessor(0, component.localStorageProvider.get()),
                component.errorBuilder(),
                moduleConfigurationModule.coroutineDispatcher,
                12,
            )
            val editorialDataSource = EditorialDataSource(
                component.moduleConfiguration(),
                StorageAccessor(0, component.localStorageProvider.get()),
                component.errorBuilder(),
                moduleConfigurationModule.coroutineDispatcher,
                13,
            )
            val contentDataSource = EditorialDataSource(
                dataSourceModuleConfiguration,
                articleDataSource,
                editorialDataSource,
                component.errorBuilder(),
            )
            val favoritesService = component.favoritesServiceProvider.get()
            val newslettersService = component.newslettersServiceProvider.get()
            val applicationVarsProvider = ApplicationVarsProvider(component.applicationVarsSourceProvider.get())
            val factoryErrorBuilder = component.errorBuilder()
            val factory = EditorialContentPresenterFactory(
                dispatchers,
                factoryModuleConfiguration,
                factoryAudioplayerConfiguration,
                factoryBottomBarConfiguration,
                factoryAds,
                contentDataSource,
                favoritesService,
                newslettersService,
                factoryErrorBuilder,
                applicationVarsProvider,
                component.userInfoServiceProvider.get(),
                component.analyticsTracker(),
                component.articleNavigationHistoryProvider.get(),
                component.userSettingsService(),
                fragmentModule,
                component.applicationInfo(),
                component.appVisibilityHelper(),
                coreAppModule.networkInfo,
                component.webviewCacheProvider.get(),
            )
            // The factory runs only when the fragment's view-model store has no
            // EditorialContentViewModel yet; otherwise the existing instance and its WebViews are
            // returned.
            viewModel = ViewModelProvider(
                this,
                ViewModelFactoryAdapter(7, factory)
            )[EditorialContentViewModel::class.java]
            userInfoService = component.userInfoServiceProvider.get()
            cappingDisplayHelper = CappingDisplayHelper(
                component.cappingModule.moduleConfiguration,
                component.cappingModule.cappingManager,
                component.embeddedContentManagerProvider.get(),
                component.userSettingsService(),
                component.cappingModule.moshi,
            )
            component.applicationInfo()
            userSettingsService = component.userSettingsService()
            errorBuilder = component.errorBuilder()
            webviewActionHistoryHandler = coreAppModule.webviewActionHistoryHandler
            component.favoritesServiceProvider.get()
            component.newslettersServiceProvider.get()
            readingHistoryService = component.readingHistoryServiceProvider.get()
            val bridgeErrorBuilder = component.errorBuilder()
            val webMessageHandler = coreAppModule.webMessageHandler
            val bridgeDispatchers = component.dispatcherProvider.get()
            val webMessageHandlerAdapter = WebMessageHandlerAdapter(26, webMessageHandler)
            // This bridge is set on the WebView in onCreateView, restoreWebView and
            // configureWebView, so it must exist before any of them runs.
            invokeWebMessageBridge = InvokeWebMessageBridge(
                this,
                bridgeErrorBuilder,
                webMessageHandlerAdapter,
                bridgeDispatchers,
            )
            editorialContentHandler = component.editorialContentHandlerProvider.get()
        } else {
            Errors.raise(context, " must implement ArticleFragmentCallback", "Parent ")
        }
    }

    /**
     * Creates the capping live data and its observer once per fragment instance, before onResume
     * first pairs them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cappingActionView = CappingActionLiveData()
        observerActionView = EventActionHandler(this, 1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The three views are bound before the try block so that showError, used in its catch, can
        // reach them.
        setHasOptionsMenu(false)
        val view = inflater.inflate(R.layout.lmd_editorial_fragment_content_view, container, false)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        containerArticleView = view.findViewById(R.id.container_article_view)
        loaderView = view.findViewById(R.id.aec_loader)
        view.findViewById<CoordinatorLayout>(R.id.container)
        bottomBarComposeView = view.findViewById(R.id.bottom_bar_compose_view)
        closeButtonComposeView = view.findViewById(R.id.close_button_compose_view)
        errorStateView = view.findViewById(R.id.error_layout)

        try {
            val instanceKey = getInstanceKey()
            val elementId = editorialElementId
            isCappingEnabled
            // The view model returns the WebView kept under this instance key and element id or
            // creates one, which lets a page survive view recreation.
            contentWebView = viewModel.getOrCreateWebView(instanceKey, elementId) as? ArticleWebView

            // Configure invokeWebMessageBridge for WebView communication
            contentWebView?.setInvokeWebMessageBridge(invokeWebMessageBridge)

            // A null WebView or one that still has a parent makes addView throw; the catch turns
            // that into the error state.
            containerArticleView.addView(contentWebView)
        } catch (e: Exception) {
            AppLogger.tree.error()
            val underlyingError = ErrorMapper.fromThrowable(errorBuilder, e)
            showError(
                EditorialError(
                    errorBuilder,
                    10,
                    mapOf("lmd_error_underlying_error_key" to underlyingError),
                    9
                )
            )
        }

        // For tab configurations the refresh spinner's end position is offset by the tab layout
        // height so it appears below the tabs.
        if (editorialConfiguration is EditorialConfiguration.EditorialTabConfiguration) {
            val height =
                resources.getDimension(R.dimen.lmd_editorial_tab_layout_height).toInt()
            swipeRefreshLayout.setProgressViewOffset(
                false,
                0,
                height,
            )
        }

        val layoutParams =
            swipeRefreshLayout.layoutParams as? CoordinatorLayout.LayoutParams
        // The 52 dp bottom margin leaves room for the bottom bar; without the bar the content
        // extends to the bottom edge.
        if (shouldShowBottomBar) {
            layoutParams?.bottomMargin = Dimensions.dpToPx(52)
        } else {
            layoutParams?.bottomMargin = Dimensions.dpToPx(0)
        }

        swipeRefreshLayout.invalidate()

        return view
    }

    override fun onDestroy() {
        // Drops every WebView the view model holds before the fragment is destroyed.
        viewModel.webviews.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Uses the same element id fallback as loadContent, so the listeners registered there are
        // the ones removed.
        clearFragmentResults(viewModel.content?.element?.id ?: "")
        // The permission listener references this fragment, while the WebView can stay in the view
        // model's map after the view is gone.
        contentWebView?.setPermissionRequestListener(null)
    }

    /**
     * Undoes exactly what onResume registered and stores the current scroll position for the next
     * view creation.
     */
    override fun onPause() {
        super.onPause()
        cappingActionView.removeObserver(observerActionView)
        cappingDisplayHelper.actionViews.remove(cappingActionView)

        viewLifecycleOwner.lifecycle.removeObserver(cappingDisplayHelper)

        // Through the setter this also clears the navigation and article analytics sources.
        analyticsSource = null

        contentWebView?.let {
            val scrollY = it.scrollY
            // Saved into the arguments so that onViewCreated reads it back and configureWebView
            // restores it.
            arguments?.putInt("internal_scroll_position", scrollY)
        }

        lmdEditorialSchemeService

        arguments?.remove("extra_back_from_clear_flags")

        swipeRefreshLayout.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
    }

    /**
     * Reapplies the stored navigation, pairs the capping observer with its live data, attaches the
     * capping helper to the activity and the view lifecycle, and adds the scroll listener; onPause
     * removes each of these again.
     */
    override fun onResume() {
        super.onResume()
        applyNavigation(navigationInfo)
        cappingActionView.observe(this, observerActionView)

        val helper = cappingDisplayHelper
        val actionView = cappingActionView
        helper.activity = requireActivity()
        (helper.displayer as CappingDisplayer).callback = helper
        helper.actionViews.add(actionView)
        viewLifecycleOwner.lifecycle.addObserver(cappingDisplayHelper)

        swipeRefreshLayout.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)

        // Runs on every resume, not only on the first display.
        lmdEditorialRouteConfiguration.routeController.checkRulesOnArticleOpenFromPush()
    }

    /**
     * Sets up the bottom bar or close button, the refresh layout, the WebView listeners and the
     * loader, then starts observing view-model events for the lifetime of the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initBottomBar()

        // Only article configurations with hasCloseButton true get the close button; in that case
        // shouldShowBottomBar is false and the bottom bar stays hidden.
        if ((editorialConfiguration as? EditorialConfiguration.EditorialArticleConfiguration)?.hasCloseButton == true) {
            closeButtonComposeView.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                setContent {
                    ArticleBottomBarContent(
                        articleFragment = this@ArticleFragment,
                        isCloseButtonVisible = true
                    )
                }
                visibility = View.VISIBLE
            }
        }

        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.lmd_editorial_color_refresh_layout_background_color)
        swipeRefreshLayout.setColorSchemeResources(R.color.lmd_editorial_color_refresh_layout_color)

        swipeRefreshLayout.isEnabled = isRefreshEnabled
        swipeRefreshLayout.setOnRefreshListener(ArticleResultListener(this, 0))
        // Restore scroll position
        val position = arguments?.getInt("internal_scroll_position") ?: 0
        configureWebView(position)

        loaderView.configure(
            (lmdEditorialModuleConfiguration as EditorialModuleConfigurationAdapter).loaderStyle
        )

        updateBottomBarVisibility()

        // Bound to the view lifecycle, so events stop reaching a destroyed view and a new observer
        // is added with each new view.
        viewModel.events.observe(
            viewLifecycleOwner,
            EventActionHandler(this, 0)
        )

        // The collector runs in the view lifecycle scope and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = ViewEventsCollector(this, null, 9))
    }

    /**
     * Picks the page source: the content's source name, then the article configuration's name,
     * then TabWebViewSource for webview configurations and ArticleContentSource for all others.
     */
    override val pageAnalyticsSource: AnalyticsSource
        get() {
            val pageOrigin = (viewModel.content?.analyticsSourceName)
                ?: (editorialConfiguration as? EditorialConfiguration.EditorialArticleConfiguration)?.analyticsSourceName
            return if (pageOrigin != null) {
                AnalyticsSource(pageOrigin, null)
            } else {
                if (editorialConfiguration is EditorialConfiguration.EditorialWebviewConfiguration) {
                    TabWebViewSource
                } else {
                    ArticleContentSource
                }
            }
        }

    override fun isAnalyticsEnabled(): Boolean = analyticsEnabled

    /**
     * With a fullscreen custom view showing, back hides it and returns true to consume the event;
     * otherwise the WebView history is reset and false lets the host handle back.
     */
    override fun onBackPressed(): Boolean {
        if (customViewShowing) {
            contentWebView?.let {
                it.chromeClient?.onHideCustomView()
            }
        } else {
            resetWebViewHistory()
            return false
        }
        return true
    }

    /**
     * Ignored while the fragment is not added. A null argument reapplies the stored navigation
     * info keeping only its deeplink; a non-null one keeps its own deeplink or falls back to the
     * stored one.
     */
    override fun navigate(navigationInfo: NavigationInfo?) {
        if (!isAdded) return
        if (navigationInfo == null) {
            val nullNavInfo = this.navigationInfo
            val newNavigationInfo = nullNavInfo?.let {
                it.copy(it.deeplinkInfo, null, null)
            }
            applyNavigation(newNavigationInfo)
            return
        }
        val deeplink = navigationInfo.deeplinkInfo ?: this.navigationInfo?.deeplinkInfo

        val newNavigationInfo = navigationInfo.copy(deeplink)

        applyNavigation(newNavigationInfo)
    }

    /**
     * Casts the lazily computed key; the same string prefixes the result request keys and selects
     * the WebView in the view model.
     */
    override fun getInstanceKey(): String {
        return lazyInstanceKey as String
    }
}
