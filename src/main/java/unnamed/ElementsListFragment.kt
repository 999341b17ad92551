/*
 * Shows the article list of one edition, either as the full selection or as a partial one chosen
 * by a fragment argument, and routes every user action through the navigation controller.
 * injectDependencies fills the lateinit services from the application component and builds the
 * view model, so it has to run before any of them is read. onCreateView finds the views, and
 * onViewCreated then wires the toolbar, list, listeners and observers; bus events are acted on
 * only once that is done. The analytics source read from navigation info in onStart is used by the
 * next onResume and then cleared, and default sources are used after that.
 */
package unnamed

import com.torralio.morning.selection.manager.SelectionManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.torralio.morning.MorningApplication
import com.torralio.morning.R
import com.torralio.morning.analytics.UserPartialSelectionSource
import com.torralio.morning.analytics.UserSelectionSource
import com.torralio.morning.article.model.Article
import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.refonte.edition.model.Edition
import com.torralio.morning.refonte.feature.elementslist.di.ElementsListFragmentModule
import com.torralio.morning.refonte.feature.elementslist.ui.BottomSubscriptionView
import com.torralio.morning.refonte.feature.elementslist.ui.ElementsListErrorLayout
import com.torralio.morning.refonte.feature.main.MainActivity
import com.squareup.moshi.Moshi
import com.torralio.morning.transversal.manager.RatingManager
import com.torralio.morning.transversal.manager.SurveyManager
import com.torralio.morning.transversal.tools.BrandedArticleManager
import unnamed.ComponentPreconditions.checkNotNullFromComponent as checkProvided
import fr.torralio.audioplayer.player.model.AudioTrack
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.DeeplinkInfo
import fr.torralio.foundation.navigation.NavigationInfo
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.squareup.otto.Subscribe
import com.torralio.morning.transversal.tools.bus.ExtractErrorEvent
import com.torralio.morning.transversal.tools.bus.ExtractSuccessEvent
import org.json.JSONObject

/**
 * Argument keys: the first holds the parcelable Edition, the second holds the selection mode
 * boolean.
 */
private const val EXTRA_EDITION = "extra_edition"
private const val EXTRA_SELECTION_MODE = "elements_list_fragment.partial"

/**
 * Fragment of the elements list.
 */
internal class ElementsListFragment : BaseFragment(), ElementsListView, AnalyticsAware,
    AnalyticsSourceHolder, SubscriptionListener, ElementsListSelectionListener, ShareCallback, RatingCallback {

    /**
     * Assigned in injectDependencies through ViewModelProvider, so the same instance is returned
     * for this fragment for as long as it lives, and the factory is used only on the first
     * request.
     */
    override lateinit var viewModel: ElementsListViewModel
    lateinit var analytics: AnalyticsTracker
    lateinit var editionRepository: EditionRepository
    lateinit var readingPreferences: ReadingPreferences
    lateinit var readingHistoryService: ReadingHistoryService
    override lateinit var navigationController: EditionListNavigationController
    lateinit var ratingManager: RatingManager
    lateinit var surveyManager: SurveyManager
    lateinit var confManager: ConfManager<Configuration>
    lateinit var userInfoService: UserInfoService
    lateinit var deviceInfo: DeviceInfo
    lateinit var audioPlayerManager: AudioPlayerManager
    lateinit var selectionManager: SelectionManager
    lateinit var moshi: Moshi
    lateinit var debugSettingsService: DebugSettingsService
    lateinit var editionFileManager: EditionFileManager
    val brandedArticleManager = BrandedArticleManager()

    private lateinit var recyclerView: RecyclerView
    private lateinit var errorLayout: ElementsListErrorLayout
    private lateinit var loader: ContentLoadingProgressBar
    private lateinit var toolbar: MaterialToolbar
    private lateinit var subscriptionView: BottomSubscriptionView
    private lateinit var toolbarTitleTv: AppCompatTextView

    /**
     * Set in onAttach, which fails unless the host context is a MainActivity.
     */
    private var mainActivity: MainActivity? = null

    /**
     * Filled in onStart from the incoming navigation info, used once by onResume and cleared there
     * and in onPause, so later resumes fall back to defaultAnalyticsSource.
     */
    override var analyticsSource: AnalyticsSource? = null
    /**
     * Turned on as the last step of onViewCreated; both bus handlers ignore events while it is
     * false, because the views they touch may not be bound yet.
     */
    private var isViewReady: Boolean = false

    /**
     * Read once from the arguments and cached; a missing edition throws on first access, which
     * already happens in injectDependencies when the module is built.
     */
    override val edition: Edition by lazy {
        arguments?.getParcelable<Edition>(EXTRA_EDITION)
            ?: throw IllegalStateException("The 'edition' argument is mandatory")
    }

    /**
     * getBoolean falls back to false when the key is absent, so the exception only fires when the
     * fragment has no arguments bundle at all.
     */
    override val isSelectionMode: Boolean by lazy {
        arguments?.getBoolean(EXTRA_SELECTION_MODE, false)
            ?: throw IllegalStateException("The 'selectionMode' argument is mandatory")
    }

    private val accessibilityDelegate = ToolbarTitleAccessibilityDelegate(2)

    /**
     * articles feeds getAudioTracks; while it is null that method returns an empty list.
     */
    @JvmField
    var adapter: ArticleListAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    var articles: List<Article>? = null

    /**
     * Builds the module from edition and isSelectionMode, so both arguments are read here first.
     * Every value except debugSettingsService passes through checkProvided. The edition service
     * and app state results are checked but not kept.
     */
    override fun injectDependencies() {
        super.injectDependencies()
        val appComponent = MorningApplication.appComponent()
        val module = ElementsListFragmentModule(this, edition, isSelectionMode)
        fragmentDependencies = checkProvided(appComponent.fragmentDependencies())
        val viewModelCreator = ViewModelCreator(
            checkProvided(appComponent.editionRepository()),
            checkProvided(appComponent.selectionManager()),
            checkProvided(appComponent.readingHistoryServiceProvider.get()),
            checkProvided(appComponent.editionService()),
            checkProvided(appComponent.confManager()),
            checkProvided(appComponent.editionCache()),
            checkProvided(appComponent.surveyManagerProvider.get()),
            module,
            checkProvided(appComponent.moshi()),
            checkProvided(appComponent.editionDataSource()),
            1
        )
        val viewModelFactory = InjectingViewModelFactory(9, viewModelCreator)
        // The factory wraps viewModelCreator, which receives the module that carries this
        // fragment, the edition and the mode.
        viewModel = ViewModelProvider(this, viewModelFactory)[ElementsListViewModel::class]
        analytics = checkProvided(appComponent.analytics())
        editionRepository = checkProvided(appComponent.editionRepository())
        readingPreferences = checkProvided(appComponent.readingPreferencesProvider.get())
        readingHistoryService = checkProvided(appComponent.readingHistoryServiceProvider.get())
        navigationController = checkProvided(appComponent.navigationController())
        checkProvided(appComponent.editionService())
        ratingManager = checkProvided(appComponent.ratingManagerProvider.get())
        surveyManager = checkProvided(appComponent.surveyManagerProvider.get())
        confManager = checkProvided(appComponent.confManager())
        userInfoService = checkProvided(appComponent.userInfoService())
        // The provider value is cast to DeviceInfo before it is checked.
        deviceInfo = checkProvided(appComponent.deviceInfoProvider.get() as DeviceInfo)
        audioPlayerManager = checkProvided(appComponent.audioPlayerManagerProvider.get())
        checkProvided(appComponent.appStateProvider.get())
        selectionManager = checkProvided(appComponent.selectionManager())
        moshi = checkProvided(appComponent.moshi())
        debugSettingsService = appComponent.debugSettingsService()
        editionFileManager = checkProvided(appComponent.editionFileManager())
    }

    /**
     * Returns one entry per article, in list order, so positions match articles. An article with
     * no element, text-to-speech data or audioTrackMap gives a null entry. Otherwise the map goes
     * through JSONObject into a JSON string, which Moshi parses into an AudioTrack. For example,
     * three articles where only the middle one lacks audio give [track, null, track].
     */
    fun getAudioTracks(): ArrayList<AudioTrack?> {
        val jsonAdapter = moshi.adapter(AudioTrack::class.java)
        return ArrayList(
            articles?.map {
                it.element?.textToSpeech?.audioTrackMap?.let { JSONObject(it).toString() }?.let { jsonAdapter.fromJson(it) }
            }.orEmpty()
        )
    }

    /**
     * Used whenever no source was captured from navigation; it picks the partial-selection source
     * in selection mode.
     */
    override val defaultAnalyticsSource: AnalyticsSource
        get() = if (isSelectionMode) {
            UserPartialSelectionSource
        } else {
            UserSelectionSource
        }

    /**
     * An article without a front id cannot be opened, so a short toast is shown instead. Otherwise
     * the article factories for the edition date come from the partial or full selection to match
     * the mode.
     */
    fun openArticle(article: Article) {
        val articleFrontId = article.frontId
        if (articleFrontId == null) {
            Toast.makeText(requireContext(), R.string.error_retrieving_article, Toast.LENGTH_SHORT).show()
            return
        }
        val articleFactories = if (isSelectionMode) {
            selectionManager.partialSelection.getArticleFactories(edition.date)
        } else {
            selectionManager.fullSelection.getArticleFactories(edition.date)
        }
        navigationController.openArticle(
            articleFrontId,
            articleFactories,
            NavigationInfo(analyticsSource = defaultAnalyticsSource.name)
        )
    }

    /**
     * Only BRAND articles send an event; every other kind does nothing.
     */
    fun trackArticleBrand(articleKind: ArticleKind, article: Article) {
        if (articleKind == ArticleKind.BRAND) {
            // Tracking for article Brand
            analytics.sendEvent(
                SelectionAnalyticsEvent(edition.parseDate(), article, 2),
                null
            )
        }
    }

    /**
     * The deeplink is null when any link in the configuration chain is missing, and it is passed
     * on as it is.
     */
    override fun openSubscription() {
        val subscriptionDeeplink = confManager.getConf().subscriptionConfiguration?.userSelection?.subscribeButtonDeeplink
        val info = NavigationInfo(analyticsSource = defaultAnalyticsSource.name)
        navigationController.openSubscriptionOrAccount(
            requireActivity(),
            info,
            subscriptionDeeplink,
            false
        )
    }

    /**
     * In selection mode the cached partial selection for the current selection id, if there is
     * one, is deleted first. Then the back stack is popped with CLEAR before the edition list is
     * opened. In full mode a plain pop is used. Both paths then send the page view event.
     */
    override fun navigateToEdition() {
        if (isSelectionMode) {
            // Remove the selection from the cache
            val viewModel = viewModel
            viewModel.selectionState.id?.let { selectionId ->
                viewModel.selectionManager.partialSelection.deleteSelectionCache(selectionId)
            }
            navigationController.popBackstack(
                NavigationInfo(
                    analyticsSource = defaultAnalyticsSource.name,
                    clearMode = NavigationClearMode.CLEAR
                )
            )
            navigationController.openEditionList(
                NavigationInfo(
                    analyticsSource = defaultAnalyticsSource.name
                ),
                edition,
                true
            )
        } else {
            navigationController.popBackstack()
            navigationController.openEditionList(
                NavigationInfo(
                    analyticsSource = defaultAnalyticsSource.name
                ),
                edition,
                true
            )
        }

        analytics.sendEvent(PageViewEvent(edition.parseDate(), 1), defaultAnalyticsSource)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws IllegalArgumentException when the context is not a MainActivity.
        mainActivity = requireNotNull(context as? MainActivity) {
            "ElementsListFragment parent context must implement AudioPlayerServiceProvider interface"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super so the fragment is registered for onCreateOptionsMenu and
        // onPrepareOptionsMenu callbacks.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first leaves only the toolbar_menu items, whatever the host or other fragments
        // inflated before.
        menu.clear()
        inflater.inflate(R.menu.toolbar_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The view fields are lateinit, so reading them before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_elements_list, container, false)
        recyclerView = view.findViewById(R.id.list_articles)
        errorLayout = view.findViewById(R.id.error_layout)
        loader = view.findViewById(R.id.loader)
        toolbar = view.findViewById(R.id.toolbar)
        toolbarTitleTv = view.findViewById(R.id.toolbar_title_tv)
        subscriptionView = view.findViewById(R.id.subscription_view)

        return view
    }

    override fun onDestroyView() {
        // Removes the scroll listener added in onViewCreated before the view is released.
        recyclerView.clearOnScrollListeners()
        super.onDestroyView()
    }

    /**
     * Otto delivers this only while the fragment is registered on the bus. It replaces the list
     * and loader with the error layout and its retry text.
     */
    @Subscribe
    fun onExtractErrorEvent(event: ExtractErrorEvent) {
        if (isViewReady) {
            errorLayout.showError(
                R.color.lmm_elements_list_error_title_default_text_color,
                R.string.element_list_error_retry,
                getString(R.string.error_edition_loading)
            )
            loader.visibility = View.GONE
            recyclerView.visibility = View.GONE
            errorLayout.visibility = View.VISIBLE
        }
    }

    @Subscribe
    fun onExtractSuccessEvent(event: ExtractSuccessEvent) {
        // Reloads through the view model, and the state observer set in onViewCreated then redraws
        // the list.
        if (isViewReady) {
            viewModel.loadArticles()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Home pops with CLEAR mode and reports the current default source.
                navigationController.popBackstack(
                    NavigationInfo(
                        analyticsSource = defaultAnalyticsSource.name,
                        clearMode = NavigationClearMode.CLEAR
                    )
                )
                return true
            }
            R.id.menu_account -> {
                navigationController.openSettings(NavigationInfo(analyticsSource = defaultAnalyticsSource.name))
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        analyticsSource = null
    }

    /**
     * The conditions are checked in order and the first match wins, so the debug alert icon takes
     * precedence over the premium icon.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.menu_account)?.also {
            val userInfo = userInfoService.userStatus
            when {
                userInfo.isDebugInDebugModeAndNotPremium(debugSettingsService) -> {
                    it.setIcon(R.drawable.ic_icon_topbar_compte_alert)
                }
                userInfo.isPremium() -> {
                    it.setIcon(R.drawable.ic_account_settings)
                }
                else -> {
                    it.setIcon(R.drawable.ic_account_settings_off)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Forces onPrepareOptionsMenu to run again, so the account icon reflects the user status
        // at the time of resume.
        activity?.invalidateOptionsMenu()

        // The captured source is used when present; clearing it right after means later resumes
        // without a new onStart report the default source.
        analytics.sendEvent(ResumeEvent(edition.parseDate(), isSelectionMode), analyticsSource ?: defaultAnalyticsSource)
        analyticsSource = null
    }

    override fun onStart() {
        super.onStart()
        // navigationInfo is converted to an analytics source only when that conversion returns
        // one, and a null result keeps any earlier value.
        navigationInfo?.let { info ->
            info.toAnalyticsSource()?.let { analyticsSource = it }
            // Replace the stored navigation info by one that keeps only a copy of its deeplink
            arguments
                ?.putParcelable(
                    "lmd_navigation_controller_arg_navigation_info",
                    NavigationInfo(info.deeplinkInfo?.let { DeeplinkInfo.from(it) }, null, null)
                )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The navigation icon and its description depend on the mode: a back arrow for a partial
        // selection, a calendar for the full list.
        if (isSelectionMode) {
            toolbar.setNavigationContentDescription(R.string.content_desc_back_sort)
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        } else {
            toolbar.setNavigationContentDescription("Retour au Kiosque")
            toolbar.setNavigationIcon(R.drawable.ic_calendar_edition_list)
        }
        updateToolbarTitle(edition.date)
        (activity as? AppCompatActivity)?.let {
            // Making the toolbar the support action bar routes its menu and home clicks to
            // onOptionsItemSelected.
            it.setSupportActionBar(toolbar)
        }
        (activity as? AppCompatActivity)?.let {
            // The built-in title is hidden because toolbarTitleTv shows the formatted date
            // instead.
            it.supportActionBar?.setDisplayShowTitleEnabled(false)
        }

        layoutManager = LinearLayoutManager(activity)

        recyclerView.layoutManager = layoutManager
        // Two decorations are added, each built with a different argument.
        recyclerView.addItemDecoration(ElementsListItemDecoration(1))
        recyclerView.addItemDecoration(ElementsListItemDecoration(0))
        val deviceType = deviceInfo.getDeviceType(requireContext())
        // This listener is removed again in onDestroyView.
        recyclerView.addOnScrollListener(
            ElementsListScrollListener(
                resources,
                deviceType
            )
        )

        // Retry actions from the error layout come back to this fragment.
        errorLayout.setListener(this)

        subscriptionView.displayButtons(deviceType)

        // The subscription buttons call back into openSubscription.
        subscriptionView.callback = this

        toolbarTitleTv.bindAccessibilityDelegate(accessibilityDelegate)

        val showState = DispatchFunction(6, this)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so showState
        // never touches released views.
        viewModel.state.observe(viewLifecycleOwner) { showState(it) }

        // Track articles over the threshold
        readingHistoryService.articlesOverReadingThreshold
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // flowWithLifecycle collects only while the view is at least STARTED, so reads
                // that cross the threshold in the background are reported on return.
                val parseDate = edition.parseDate()
                // Front ids that are null are dropped, so three read articles with one missing id
                // send two ids.
                val frontIds = it.map { article -> article.article.frontId }.filterNotNull().toTypedArray()
                analytics.sendEvent(ArticlesReadEvent.includingFrontIds(parseDate, *frontIds), defaultAnalyticsSource)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Set last so that a bus event arriving during setup is ignored rather than touching
        // half-wired views.
        isViewReady = true
    }

    /**
     * A null input clears the title. Otherwise the input is parsed as yyyy-MM-dd and re-formatted
     * with the pattern from resources in the French locale. A parse failure is logged and leaves
     * the title empty.
     */
    override fun updateToolbarTitle(stringFromCore: String?) {
        toolbarTitleTv.text = stringFromCore?.let { string ->
            val context = requireContext()
            val dateFormatter = context.getString(R.string.date_formatter_title)
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val targetFormat = SimpleDateFormat(dateFormatter, Locale.FRANCE)
            val date = try {
                targetFormat.format(inputFormat.parse(string))
            } catch (e: ParseException) {
                logError()
                null
            }?.let {
                // Only the first character is upper-cased with Locale.ROOT; the rest of the
                // formatted date is kept as formatted.
                it.substring(0, 1).uppercase(Locale.ROOT) + it.substring(1)
            }

            date?.also {
                // The content description changes only when formatting succeeded; after a failure
                // or a null input, the previous description stays.
                toolbarTitleTv.contentDescription = "Ma s\u00e9lection du " + it
            }
        }
    }
}
