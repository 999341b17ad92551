/*
 * Presents a single editorial article: it builds the screen state (article blocks, title, audio
 * availability) and the bottom-bar actions, and feeds them to the UI through LiveData and a
 * StateFlow. The init block registers four listeners on the configuration, favorites,
 * favorites-store and audio-player objects, and detachVisibilityManager removes them again.
 * Loading runs in loadContent, whose collector hands results to onContentLoaded. That method
 * writes theContent, and theBottomBarActions observes theContent as a source. Several
 * collaborators are cast to their Default implementations, so passing any other implementation
 * fails at run time with a ClassCastException.
 */
package unnamed

import android.content.Context
import android.content.MutableContextWrapper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torralio.morning.R
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.editorial.EditorialContentInterface
import fr.torralio.editorial.features.article.bottombar.AlternateEditionsBottomBarAction
import fr.torralio.editorial.features.article.bottombar.CommentArticleBottomBarAction
import fr.torralio.editorial.features.article.bottombar.ContributionEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.FavoriteEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.OfferArticleEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.RateArticleBottomBarAction
import fr.torralio.editorial.features.article.bottombar.RateCommentArticleBottomBarAction
import fr.torralio.editorial.features.article.bottombar.TTSEditorialBottomBarAction
import fr.torralio.editorial.features.article.services.api.model.AlternateEditions
import fr.torralio.editorial.features.article.services.api.model.EditorialContent
import fr.torralio.editorial.features.article.services.api.model.EditorialContentTextToSpeechContent
import fr.torralio.foundation.visibility.AppVisibilityHelper
import fr.torralio.user.favorite.Favorite
import java.lang.ref.WeakReference
import java.util.Date
import java.util.HashMap
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Holds its own SupervisorJob alongside viewModelScope, so the coroutines it starts on that job
 * can be cancelled when the visibility manager detaches, independently of the view model's scope.
 */
class EditorialContentPresenter(
    debugService: DebugService,
    private val configurationProvider: ConfigurationProvider,
    private val favoritesProvider: FavoritesProvider,
    private val bottomBarActionsProvider: BottomBarActionsProvider,
    private val audioProvider: AudioProvider,
    private val contentRepository: ContentRepository,
    private val favoritesStore: FavoritesStore,
    private val newsletterStore: NewsletterStore,
    private val appResources: AppResources,
    private val trackingProvider: TrackingProvider,
    private val connectivityChecker: ConnectivityChecker,
    private val analyticsTracker: AnalyticsTracker,
    private val contentMapper: ContentMapper,
    private val audioPlayerHolder: AudioPlayerHolder,
    private val editorialContentInterface: EditorialContentInterface,
    private val isPremiumArticle: Boolean,
    userPreferences: PreferencesService,
    appVisibilityHelper: AppVisibilityHelper,
    lifecycleHelper: LifecycleHelper,
    fragment: Fragment,
    private val articleIdentifier: ArticleIdentifier,
    requestId: Int,
    sourceKey: String?,
    viewModelStoreOwner: PresenterStoreOwner
) : BaseViewModel(
    viewModelStoreOwner,
    analyticsTracker,
    userPreferences,
    appVisibilityHelper,
    lifecycleHelper,
    sourceKey,
    requestId,
    fragment
) {
    /**
     * Keeps only a weak reference to the activity, so the presenter does not keep it alive; it
     * must be declared before webViewReference because the web view's initializer reads it.
     */
    private val fragmentReference: WeakReference<FragmentActivity> = WeakReference(fragment.requireActivity())

    // No reference is kept when the web view cannot be created
    private var webViewReference: WeakReference<WebViewBinding>? = try {
        // Runs createWebView during construction; any exception it throws leaves webViewReference
        // null instead of failing the presenter.
        WeakReference(createWebView())
    } catch (e: Exception) {
        null
    }

    private val job = SupervisorJob()
    /**
     * Coroutines launched with this context run on the debug service's dispatcher and are children
     * of job. Cancelling job stops them all, and because it is a SupervisorJob, one child failing
     * does not cancel its siblings.
     */
    private val coroutineScope: CoroutineContext = debugService.dispatcher.plus(job)

    val theContent = MutableLiveData<Any>()
    /**
     * Private mediator; its value is first set in init and then replaced by updateBottomBarActions
     * and by whatever the theContent source callback does.
     */
    private val theBottomBarActions = MediatorLiveData<BottomBarActionsState>()

    val theAppearance = MutableStateFlow(AppearanceState(AppearanceMode.INITIAL))

    var isLoading = false
    var loadDate: Date? = null
    var content: EditorialContent? = null
    var isPaused = false
    var isSessionFinished = false

    var startDate: Date? = null

    /**
     * Each listener is held in a field so that detachVisibilityManager can remove the same
     * instance it registered.
     */
    private val onConsentChanged = IndexedListener(21, this)
    private val onFavoritesChanged = EditorialContentCallback(this, 0)
    private val onFavoriteStatusChanged = EditorialContentCallback(this, 1)
    private val onAudioStateChanged = IndexedCallback(27, this)

    /**
     * Every add below has a matching remove in detachVisibilityManager; adding a listener here
     * without removing it there would leave it registered after detach.
     */
    init {
        (configurationProvider as DefaultConfigurationProvider).manager.listeners.add(onConsentChanged)
        (favoritesProvider as DefaultFavoritesProvider).state.listeners.add(onFavoritesChanged)
        (favoritesStore as DefaultFavoritesStore).listeners.add(onFavoriteStatusChanged)
        (audioProvider as DefaultAudioProvider).player.listeners.add(onAudioStateChanged)
        viewModelScope.launch(coroutineScope, block = IndexedSuspendBlock(this, fragment, null, 17))
        val bottomBarActions =
            (bottomBarActionsProvider as DefaultBottomBarActionsProvider).getActions(articleIdentifier)
        // Seeds the bottom bar with the provider's unmodified actions, so the UI has a value
        // before any content arrives.
        theBottomBarActions.value = BottomBarActionsState(
            bottomBarActions = bottomBarActions,
            identifier = articleIdentifier
        )
        // After this, every value set on theContent also triggers this callback through the
        // mediator.
        theBottomBarActions.addSource(theContent, IndexedObserver(EditorialContentCallback(this, 2), 1))
    }

    override fun detachVisibilityManager() {
        super.detachVisibilityManager()
        // Cancels only coroutines launched with coroutineScope; work started with plain
        // viewModelScope.launch in this class is not tied to this job.
        job.cancel(null)
        (favoritesProvider as DefaultFavoritesProvider).state.listeners.remove(onFavoritesChanged)
        (favoritesStore as DefaultFavoritesStore).listeners.remove(onFavoriteStatusChanged)
        (configurationProvider as DefaultConfigurationProvider).manager.listeners.remove(onConsentChanged)
        (audioProvider as DefaultAudioProvider).player.listeners.remove(onAudioStateChanged)
    }

    override fun onWebViewReady() {
        // Does nothing unless the screen is both visible and resumed, so a web view that becomes
        // ready in the background starts no task.
        if (isVisibleAndResumed()) {
            viewModelScope.launch(block = EditorialContentTask(this, null, 0))
        }
    }

    override fun createWebView(): WebViewBinding {
        // If the activity has already been collected, get() yields null and the wrapper is built
        // with a null base context; MutableContextWrapper lets that base be swapped later.
        val mutableContextWrapper = MutableContextWrapper(fragmentReference.get() as Context?)

        return ArticleWebView(
            mutableContextWrapper,
            R.style.LMDEditorial_Base_EditorialContentStyle
        ).apply {
            setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
            // Installs a callback that the web view invokes when it is attached to a window.
            attachToWindowCallback = ArticleWebViewCallback(this, 0)
        }
    }

    /**
     * Together with setFragmentRef, this lets the base class read and replace the web view
     * reference held here.
     */
    override fun newWebViewReference() = webViewReference

    override fun setFragmentRef(reference: WeakReference<WebViewBinding>?) {
        webViewReference = reference
    }

    fun buildTrackingParams(
        content: EditorialContent,
        isArticleToBeReadLater: Boolean? = null,
        screenName: String?,
        previousScreen: String? = null,
        pageIndex: String? = null,
        destinationMediaType: String? = null,
        paywalled: Boolean? = null,
        sourceFactory: AnalyticsSourceFactory = AnalyticsSources.DEFAULT
    ): HashMap<String, Any?> {
        // Base parameters go in first and editorial parameters second in the returned map, so on a
        // key clash the editorial value wins.
        val baseParams = trackingProvider.analyticsDataProvider.defaultParameters.getBaseParams()
        // Elements without a slug are dropped; a null favorites block gives a null list rather
        // than an empty one.
        val articleFavoritesList =
            content.favorites?.elements?.mapNotNull { element ->
                element.slug?.let { Favorite(it, element.name) }
            }
        val articleSubscriptionsList = content.newsletters?.items
        val editorialParams = trackingProvider.buildEditorialParams(
            isArticleToBeReadLater = isArticleToBeReadLater,
            favorites = articleFavoritesList.toTrackingList(favoritesStore),
            newsletters = articleSubscriptionsList.toTrackingMap(newsletterStore),
            screenName = screenName,
            previousScreen = previousScreen,
            pageIndex = pageIndex,
            destinationMediaType = destinationMediaType,
            paywalled = paywalled,
            audioTracking = (favoritesProvider as DefaultFavoritesProvider).state.current.let {
                // The map always has the keys id, type and status; when there is no current state,
                // all three values are null.
                mapOf(
                    "id" to it?.id,
                    "type" to it?.type,
                    "status" to it?.status
                )
            },
            sourceFactory = sourceFactory
        )
        return HashMap<String, Any?>().apply {
            putAll(baseParams)
            putAll(editorialParams)
        }
    }

    /**
     * StateFlow.collect never completes on its own, so this call stays suspended, handing each
     * emitted state to the collector, until its coroutine is cancelled. Only the collection is
     * cancelled then: the load was launched on the repository's scope and is not cancelled along
     * with it.
     */
    suspend fun loadContent(editorialContentInterface: EditorialContentInterface, refreshContent: Boolean) {
        startDate = Date()
        val repository = contentRepository as DefaultContentRepository
        // Starts from an empty ContentLoadState, so the collector sees that initial value before
        // any result from the repository.
        val contentState = MutableStateFlow<Any?>(ContentLoadState(null))
        repository.scope.launch(
            block = IndexedLoadBlock(
                repository,
                editorialContentInterface,
                contentState,
                null,
                8
            )
        )
        // Passes refreshContent on to the collector, which receives every state emitted while this
        // call is suspended.
        contentState.collect(EditorialContentCollector(refreshContent, this))
    }

    /**
     * False when no content is loaded, when the content has no favorite, or when the store does
     * not contain it.
     */
    fun isFavorite(): Boolean =
        content?.favorite()?.let { (favoritesStore as DefaultFavoritesStore).contains(it) } == true

    fun restartSession() {
        // Set before the task is launched, so the task already sees the session marked as
        // finished.
        isSessionFinished = true
        viewModelScope.launch(coroutineScope, block = EditorialContentTask(this, null, 2))
    }

    fun onContentLoaded(event: ContentLoadedEvent) {
        val content = event.content
        loadDate = Date()
        // Stored before the state is built, so isFavorite and updateBottomBarActions read this
        // article from now on, even if block resolution fails below.
        this.content = content
        val textToSpeechContentData: EditorialContentTextToSpeechContent? = content.textToSpeech
        content.favorite()?.let {
            viewModelScope.launch(block = IndexedTaskBlock(this, it, null, 22))
        }

        // When resolveBlocks returns null, the let branch is skipped and the elvis branch
        // publishes an error state in place of the article.
        content.resolveBlocks(
            ((configurationProvider as DefaultConfigurationProvider).manager.getConfiguration() as Configuration).editorial
        )?.let { blocks ->
            val baseUrl =
                ((configurationProvider as DefaultConfigurationProvider).manager.getConfiguration() as Configuration)
                    .application?.baseUrl

            // Chooses the audio state. No text-to-speech data gives unavailable. Data marked
            // unavailable also gives unavailable, but keeps the data. Example: with available =
            // true on a premium article, a registered non-subscriber gets the
            // subscription-required state; on a non-premium article the same user gets playable if
            // media_url is non-empty and not-yet-available if it is empty. A user who is neither
            // subscriber nor registered gets account-required.
            val bottomBarState = if (textToSpeechContentData == null) {
                AudioUnavailableState(
                    audioAvailability = AudioAvailability.AUDIO_UNAVAILABLE,
                    data = null
                )
            } else {
                val textToSpeechData = textToSpeechContentData.data
                val audioUrl =
                    textToSpeechData?.get("media_url") as? String
                if (textToSpeechContentData.available == true) {
                    if (content.element?.isPremium == true &&
                        !(connectivityChecker as DefaultConnectivityChecker).user.isSubscriber()
                    ) {
                        AudioSubscriptionRequiredState
                    } else if ((connectivityChecker as DefaultConnectivityChecker).user.isSubscriber() ||
                        (connectivityChecker as DefaultConnectivityChecker).user.isRegistered()
                    ) {
                        if (audioUrl.isNullOrEmpty()) {
                            AudioUnavailableState(
                                audioAvailability = AudioAvailability.AUDIO_NOT_YET_AVAILABLE,
                                data = textToSpeechData
                            )
                        } else {
                            AudioPlayableState(data = textToSpeechData)
                        }
                    } else {
                        AudioAccountRequiredState
                    }
                } else {
                    AudioUnavailableState(
                        audioAvailability = AudioAvailability.AUDIO_UNAVAILABLE,
                        data = textToSpeechData
                    )
                }
            }
            // The title falls back to the configured base URL, then to an empty string, so it is
            // never null.
            theContent.value = ArticleState(
                loadContentSuccessEvent = event,
                blocks = blocks,
                title = content.title ?: baseUrl ?: "",
                paywall = content.paywall,
                sharing = content.sharing,
                audioState = bottomBarState
            )
        }
            ?: let {
                theContent.value = ArticleErrorState(
                    error = buildLoginFailureError(
                        appResources, buildOfflineError(
                            appResources
                        )
                    )
                )
            }
    }

    /**
     * Rebuilds the action list from the provider on every call and changes only the first action
     * of each type found, so settings from an earlier call do not carry over.
     */
    fun updateBottomBarActions(user: AccountState?, audioState: BottomBarState?, isFollowingTheAuthor: Boolean, alternateEditions: AlternateEditions?, isColumnOrCartoonIssue: Boolean?) {
        val updatedActions =
            (bottomBarActionsProvider as DefaultBottomBarActionsProvider).getActions(articleIdentifier).toMutableList()
        val isAudioPlayable = audioState is AudioPlayableState
        // True only when the audio data has a string id and the user is a SharingDestinationImpl
        // with that same id; otherwise false.
        val isAudioPlaying = ((audioState as? AudioPlayableState)?.data?.get("id") as? String)?.let { id ->
            user is SharingDestinationImpl && user.id == id
        } ?: false
        content?.element?.authorSlug?.let { authorSlug ->
            authorSlug.takeUnless { it.isBlank() }?.let {
                updatedActions.filterIsInstance<ContributionEditorialBottomBarAction>()
                    .firstOrNull()
                    ?.apply {
                        authorSlugOrId = it
                        this.isFollowingTheAuthor = isColumnOrCartoonIssue ?: false
                    }
            }
        }
        updatedActions.filterIsInstance<FavoriteEditorialBottomBarAction>().firstOrNull()?.apply {
            isActive = isFollowingTheAuthor
            // The favorite action is shown only when the loaded content has a favorite.
            isVisible = content?.favorite() != null
        }
        val isPremiumContent = content?.element?.isPremium ?: false
        updatedActions.filterIsInstance<OfferArticleEditorialBottomBarAction>().firstOrNull()?.let {
            it.isVisible = isPremiumContent
        }
        updatedActions.filterIsInstance<TTSEditorialBottomBarAction>().firstOrNull()?.apply {
            isVisible = isAudioPlayable
            this.isAudioPlaying = isAudioPlaying
        }

        // Alternate editions are shown only when their data holds a deeplink entry.
        val alternateEditionsVisible = alternateEditions?.data?.get("deeplink") != null
        updatedActions.filterIsInstance<AlternateEditionsBottomBarAction>().firstOrNull()
            ?.apply { isVisible = alternateEditionsVisible }

        val commentsVisible = content?.element?.comments?.id != null
        updatedActions.filterIsInstance<CommentArticleBottomBarAction>().firstOrNull()
            ?.apply { isVisible = commentsVisible }

        content?.element

        // Both rating actions are hidden whatever the content.
        updatedActions.filterIsInstance<RateArticleBottomBarAction>().firstOrNull()
            ?.apply { isVisible = false }

        updatedActions.filterIsInstance<RateCommentArticleBottomBarAction>().firstOrNull()
            ?.apply { isVisible = false }

        // Publishes a new state object, so observers are notified even when the action list looks
        // unchanged.
        theBottomBarActions.value =
            BottomBarActionsState(
                bottomBarActions = updatedActions,
                identifier = articleIdentifier
            )
    }
}
