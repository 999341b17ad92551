/*
 * Shows a bottom sheet of actions and details for one article card inside an edition. `onAttach`
 * pulls dependencies from the app component and gets the view model from the fragment's store.
 * `onCreateView` sets up the list with an adapter that needs the audio manager set in `onAttach`,
 * which the fragment lifecycle calls first. `onStart` reads the edition, article id and audio flag
 * from the arguments, loads the edition's articles and builds an ordered list of sheet items that
 * it hands to the view model's `uiState`. `onViewCreated` registers a callback on that same
 * `uiState` that submits each received state to the adapter.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torralio.morning.MorningApplication
import com.torralio.morning.R
import com.torralio.morning.analytics.MenuSelectionSource
import com.torralio.morning.article.model.TimeType as TimeIndicatorType
import com.torralio.morning.refonte.edition.model.Edition
import com.torralio.morning.refonte.feature.cardbottomsheet.di.CardBottomSheetDialogFragmentModule

import fr.torralio.audioplayer.player.model.AudioTrack
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.DeeplinkInfo
import fr.torralio.foundation.navigation.NavigationInfo

import org.json.JSONObject
import unnamed.AndroidCompat.getParcelableCompat

class CardBottomSheetDialogFragment :
    BaseBottomSheetFragment(),
    AnalyticsAware, AnalyticsSourceHolder {

    lateinit var viewModel: CardBottomSheetViewModel

    /**
     * Read lazily from the arguments on first use, so the bundle must hold these keys by
     * `onStart`; a missing boolean or int key reads as false or 0, while a missing edition gives
     * null and the non-null cast throws.
     */
    private val isAudioEnabled: Boolean by lazy { requireArguments().getBoolean("KEY_IS_AUDIO_ENABLE") }
    private val edition: Edition by lazy { requireArguments().get("KEY_EDITION") as Edition }
    private val articleId: Int by lazy { requireArguments().getInt("KEY_ARTICLE_ID") }

    override var analyticsSource: AnalyticsSource? = null

    lateinit var cardBottomSheetRecyclerView: RecyclerView

    /**
     * Holds the component's navigation controller, assigned in `onAttach`.
     */
    lateinit var userPreferences: NavigationController
    /**
     * Must be assigned before `onCreateView`, which hands it to the adapter; reading a lateinit
     * before assignment throws.
     */
    lateinit var audioPlayerStatusManager: AudioPlayerManager
    lateinit var articleRepository: MorningArticleRepository

    override fun onAttach(context: Context) {
        super.onAttach(context)
        MorningApplication.component
        val component = requireAppComponent()
        val module = CardBottomSheetDialogFragmentModule(this)
        val dispatcher = component.appDispatcher()
        ComponentPreconditions.checkNotNull(dispatcher)
        val visibilityHelper = component.appVisibilityHelper()
        ComponentPreconditions.checkNotNull(visibilityHelper)
        val analyticsService = component.analyticsService()
        ComponentPreconditions.checkNotNull(analyticsService)
        val userInfoService = component.userInfoService()
        ComponentPreconditions.checkNotNull(userInfoService)
        val repository = component.articleRepository()
        ComponentPreconditions.checkNotNull(repository)
        val jsonParser = component.jsonParser()
        ComponentPreconditions.checkNotNull(jsonParser)
        val confManager = component.confManager()
        ComponentPreconditions.checkNotNull(confManager)
        // The factory receives every dependency checked above plus a module built around this
        // fragment.
        val factory = CardBottomSheetViewModelFactory(
            dispatcher,
            visibilityHelper,
            module,
            analyticsService,
            userInfoService,
            repository,
            jsonParser,
            confManager
        )
        val providerFactory = ViewModelFactoryAdapter(3, factory)
        val store = viewModelStore
        val extras = creationExtrasOf(this)
        val lookup = ViewModelLookup(store, providerFactory, extras)
        val modelClass = CardBottomSheetViewModel::class
        val className = modelClass.qualifiedName
        // `qualifiedName` is null for local or anonymous classes; in that case no view model is
        // created and the method throws at the end.
        if (className != null) {
            // view models are stored under a key built from the class name
            viewModel = lookup.getViewModel(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className
            ) as CardBottomSheetViewModel
            ComponentPreconditions.checkNotNull(component.confManager())
            val navigationController = component.navigationController()
            ComponentPreconditions.checkNotNull(navigationController)
            userPreferences = navigationController
            val audioPlayerManager = component.audioPlayerManagerProvider.get() as AudioPlayerManager
            ComponentPreconditions.checkNotNull(audioPlayerManager)
            audioPlayerStatusManager = audioPlayerManager
            ComponentPreconditions.checkNotNull(component.userInfoService())
            val morningArticleRepository = component.articleRepository()
            ComponentPreconditions.checkNotNull(morningArticleRepository)
            articleRepository = morningArticleRepository
            // Returning here skips the throw below, which is reached only when the class name is
            // null.
            return
        }
        throwIllegalArgument("Local and anonymous classes can not be ViewModels")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the returned view to the fragment framework.
        val view = inflater.inflate(R.layout.fragment_bottom_sheet_card, container, false)

        cardBottomSheetRecyclerView = view.findViewById(R.id.cardBottomSheetRecyclerView)
        cardBottomSheetRecyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        cardBottomSheetRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        cardBottomSheetRecyclerView.adapter =
            CardBottomSheetAdapter(
                audioPlayerStatusManager,
                this
            )

        return view
    }

    override fun onStart() {
        super.onStart()

        // Runs only if arguments exist and contain navigation info; `analyticsSource` changes only
        // when a source can be derived from that info, otherwise it keeps its previous value.
        arguments?.let { args ->
            getParcelableCompat(
                args,
                "lmd_navigation_controller_arg_navigation_info",
                NavigationInfo::class.java
            ) as NavigationInfo?
        }?.let { navigationInfo ->
            analyticsSourceFrom(navigationInfo)
                ?.let { managedAnalyticsSource ->
                    analyticsSource = managedAnalyticsSource
                }
            // Overwrites the stored navigation info with one that keeps only a copy of the
            // deeplink info and nulls both other fields, so any later read of this argument sees
            // the reduced info.
            arguments?.putParcelable(
                "lmd_navigation_controller_arg_navigation_info",
                NavigationInfo(navigationInfo.deeplinkInfo?.let { DeeplinkInfo.copyOf(it) }, null, null)
            )
        }

        val model = viewModel
        val selectedArticleId = articleId
        val selectedEdition = edition
        val audioEnabled = isAudioEnabled
        val editionId = selectedEdition.id
        val repository = model.articleRepository
        // The audio flag picks which of the repository's two sources supplies the edition's
        // articles.
        val articles = if (audioEnabled) {
            repository.audioArticleSource.getArticles(editionId)
        } else {
            repository.articleSource.getArticles(editionId)
        }
        model.articles = articles
        // Null when the edition has no article with this id; then only the header item is added,
        // because the track, article and description steps all depend on the article.
        val article = articles.firstOrNull { it.id == selectedArticleId }
        val uiState = model.uiState
        val allArticles = model.articles
        val items = ArrayList<Any>()
        // The item order is header, read time, audio, article, description. For example, an
        // article with a READ label, valid track data and a non-empty description yields all five
        // items.
        items.add(CardSheetHeaderItem)
        if (article != null) {
            article.timeIndicators
                ?.firstOrNull { it.type == TimeIndicatorType.READ }
                ?.label
                ?.let { readLabel -> items.add(CardSheetReadTimeItem(article, readLabel)) }
        }
        val audioTrackAdapter = model.jsonAdapters.adapter(AudioTrack::class.java)
        val trackData = article?.content?.textToSpeech?.trackData
        val track = if (trackData != null) {
            // The raw track data is parsed as a JSON object and re-serialized before decoding, so
            // track data that is not a valid JSON object throws `JSONException` out of `onStart`.
            audioTrackAdapter.fromJson(JSONObject(trackData).toString()) as AudioTrack?
        } else {
            null
        }
        if (track != null) {
            // The track list holds the decoded track of every article in the edition that has
            // track data, in article order; the single-track fallback is used only when the view
            // model's articles are null.
            val tracks = if (allArticles != null) {
                val articleTracks = ArrayList<AudioTrack>()
                for (item in allArticles) {
                    val itemTrackData = item.content?.textToSpeech?.trackData
                    val itemTrack = if (itemTrackData != null) {
                        audioTrackAdapter.fromJson(JSONObject(itemTrackData).toString()) as AudioTrack?
                    } else {
                        null
                    }
                    if (itemTrack != null) {
                        articleTracks.add(itemTrack)
                    }
                }
                articleTracks
            } else {
                listOf(track)
            }
            // May be null when the article has no LISTEN indicator; the audio item is added either
            // way.
            val listenLabel = article?.timeIndicators
                ?.firstOrNull { it.type == TimeIndicatorType.LISTEN }
                ?.label
            items.add(CardSheetAudioItem(track, tracks, listenLabel))
        }
        if (article != null) {
            items.add(CardSheetArticleItem(article))
        }
        // A null description becomes an empty string, so a missing or empty description adds no
        // item.
        val description = article?.description ?: ""
        if (description.length > 0) {
            items.add(CardSheetDescriptionItem(description))
        }
        uiState.l(items)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view's lifecycle owner; each state is copied into a new mutable list before
        // being submitted, and nothing happens if the adapter is not a `CardBottomSheetAdapter`.
        viewModel.uiState.e(viewLifecycleOwner) { state ->
            (cardBottomSheetRecyclerView.adapter as? CardBottomSheetAdapter)?.also { adapter ->
                adapter.submitList(state.toMutableList())
            }
        }
    }

    /**
     * Returns `MenuSelectionSource` as the fixed default.
     */
    override val defaultAnalyticsSource: AnalyticsSource
        get() = MenuSelectionSource
}
