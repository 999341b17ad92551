/*
 * Shows one edition's cards for selection. The fragment inflates its layout, sizes the card stack
 * to the device's card size, titles the toolbar with the edition date and wires its buttons, then
 * renders what the injected view model publishes through four LiveData streams. Dependencies come
 * from a Dagger component built in inject, which reads the edition from the fragment arguments, so
 * those arguments must already be set, as newInstance does. Download and extraction events from
 * the event bus are written into the view model's LiveData, but only once onViewCreated has set
 * viewLifecycleAlive. Menu items and subscription-card callbacks go to the navigation controller,
 * and analytics go through the view model's tracker.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat

import com.google.android.material.appbar.MaterialToolbar
import com.torralio.morning.MorningApplication
import com.torralio.morning.R
import com.torralio.morning.analytics.EditionSortSource
import com.torralio.morning.article.model.Article
import com.torralio.morning.refonte.application.services.AppWorkflowManager
import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.refonte.edition.model.Edition
import com.torralio.morning.refonte.feature.selection.di.DaggerSelectionFragmentComponent
import com.torralio.morning.refonte.feature.selection.di.SelectionFragmentModule
import com.torralio.morning.refonte.feature.selection.ui.view.SelectionSubscriptionView
import com.torralio.morning.transversal.tools.bus.DownloadProgressEvent
import com.torralio.morning.transversal.tools.bus.ExtractErrorEvent
import com.torralio.morning.transversal.tools.bus.ExtractSuccessEvent
import com.torralio.morning.transversal.ui.view.LoaderView
import com.lorentzos.flingswipe.SwipeFlingAdapterView
import com.mikhaellopez.circularprogressbar.CircularProgressBar

import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.DeeplinkInfo
import fr.torralio.foundation.navigation.NavigationInfo

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import com.squareup.otto.Subscribe

class SelectionFragment : BaseFragment(), AnalyticsSourceProvider, AnalyticsSourceSetter, SurveyManager {

    lateinit var selectionContainer: ConstraintLayout
    lateinit var swipeFlingAdapterView: SwipeFlingAdapterView
    lateinit var toolbar: MaterialToolbar
    lateinit var toolbarTitleTv: AppCompatTextView
    lateinit var imageOverlay: ImageView
    lateinit var selectionSubscriptionView: SelectionSubscriptionView
    lateinit var keepButton: ImageButton
    lateinit var skipButton: ImageButton
    lateinit var undoButton: ImageButton
    lateinit var selectionReadyText: TextView
    lateinit var loaderView: LoaderView
    lateinit var errorLabel: TextView
    lateinit var progressBar: CircularProgressBar
    lateinit var openKioskButton: TextView
    lateinit var errorOpenKioskButton: TextView
    lateinit var updateButton: TextView
    lateinit var retryToRetrieveEditionButton: TextView
    lateinit var emptyArticleListTextView: TextView
    lateinit var selectedArticleNumberButton: TextView
    lateinit var errorGroup: Group
    lateinit var updateGroup: Group
    lateinit var selectionGroup: Group
    lateinit var animationLayout: ViewGroup

    @Inject
    internal lateinit var viewModel: EditionViewModel2

    @Inject
    internal lateinit var articleService: EditionFileManager

    @Inject
    internal lateinit var navigationController: NavigationController

    @Inject
    internal lateinit var userInfoService: UserInfoService

    @Inject
    internal lateinit var configManager: ConfManager<Configuration>

    @Inject
    internal lateinit var workflowManager: AppWorkflowManager

    @Inject
    internal lateinit var debugSettingsService: DebugSettingsService

    /**
     * Starts null and is replaced in onStart only when the factory derives a source from the
     * navigation info; defaultAnalyticsSource below is a separate fixed value.
     */
    override var analyticsSource: AnalyticsSource? = null

    var isCreated = false
    var started = false
    var selectionDisplayed = false
    /**
     * Set to true in onViewCreated, after the LiveData observers are attached; the three bus
     * handlers return early while it is false, so they never write state before anything observes
     * it.
     */
    var viewLifecycleAlive = false

    /**
     * Handler bound to the main looper, so anything posted through it runs on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val swipeCallback = SwitchRunnable(0, this)
    private val leftAccessibilityDelegate = IndexedAccessibilityDelegate(12)
    private val titleAccessibilityDelegate = IndexedAccessibilityDelegate(13)
    /**
     * Each lazy runs its reader once, on first access, and caches the result; both are first read
     * in inject, which therefore needs the arguments Bundle in place.
     */
    private val editionLazy = lazy(SelectionArgumentReader(this, 0))
    private val showEditionDetailsLazy = lazy(SelectionArgumentReader(this, 1))

    /**
     * Casts the cached argument on every read; a missing or differently typed value makes the cast
     * throw rather than return null.
     */
    val edition: Edition
        get() = editionLazy.value as Edition

    override fun inject() {
        super.inject()
        val appComponent = MorningApplication.appComponent()
        val module = SelectionFragmentModule(this, edition, showEditionDetailsLazy.value as Boolean)
        DaggerSelectionFragmentComponent.builder()
            .appComponent(appComponent)
            .selectionFragmentModule(module)
            .build()
            .inject(this)
    }

    /**
     * A null or blank description is ignored and the previous one stays; otherwise the container's
     * state description is set and a content-changed event prompts accessibility services to read
     * it again.
     */
    fun setStateDescription(stateDescription: CharSequence?) {
        if (!stateDescription.isNullOrBlank()) {
            ViewCompat.setStateDescription(selectionContainer, stateDescription.toString())
            selectionContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the fragment is already flagged as contributing menu
        // items when the host sets up its options menu.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
        isCreated = true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Empties the menu first, so after inflation it holds toolbar_menu's items and not
        // leftovers from an earlier pass.
        menu.clear()
        inflater.inflate(R.menu.toolbar_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_selection, container, false)
        selectionContainer = view.findViewById(R.id.selectionContainer)
        toolbar = view.findViewById(R.id.toolbar)
        toolbarTitleTv = view.findViewById(R.id.toolbar_title_tv)
        swipeFlingAdapterView = view.findViewById(R.id.swipeFling)
        imageOverlay = view.findViewById(R.id.imageOverlay)
        selectionSubscriptionView = view.findViewById(R.id.selection_header_view)
        keepButton = view.findViewById(R.id.keepButton)
        skipButton = view.findViewById(R.id.skipButton)
        undoButton = view.findViewById(R.id.undoButton)
        selectedArticleNumberButton = view.findViewById(R.id.selectedArticleNumberButton)
        selectionReadyText = view.findViewById(R.id.selectionReadyText)
        animationLayout = view.findViewById(R.id.animationLayout)
        loaderView = view.findViewById(R.id.loaderView)
        errorLabel = view.findViewById(R.id.textviewErrorLabel)
        progressBar = view.findViewById(R.id.progress_bar)
        openKioskButton = view.findViewById(R.id.openKioskButton)
        errorOpenKioskButton = view.findViewById(R.id.errorOpenKioskButton)
        updateButton = view.findViewById(R.id.updateButton)
        retryToRetrieveEditionButton = view.findViewById(R.id.retryToRetrieveEditionButton)
        errorGroup = view.findViewById(R.id.errorGroup)
        emptyArticleListTextView = view.findViewById(R.id.emptyArticleListTextView)
        updateGroup = view.findViewById(R.id.updateGroup)
        selectionGroup = view.findViewById(R.id.selectionGroup)

        // The card size picks a ConstraintLayout dimension ratio; with the "H," prefix the height
        // is derived from the width, so an XS card 745 px wide gets 1000 px tall, and any other
        // size 686 px wide gets 1000 px tall.
        val cardSize = requireContext().getCardSize()
        val cardSizeRatio: String = when (cardSize) {
            CardSize.XS -> "H,0.745:1"
            CardSize.S, CardSize.M, CardSize.L, CardSize.XL -> "H,0.686:1"
        }
        // The same ratio and width cap are applied to the card stack, the overlay and the
        // animation layout so the three stay the same shape; a view whose params are not
        // ConstraintLayout params is left as inflated.
        val layoutParams1 = swipeFlingAdapterView.layoutParams as? ConstraintLayout.LayoutParams
        if (layoutParams1 != null) {
            layoutParams1.dimensionRatio = cardSizeRatio
            // For L and XL only, the width is capped at card_width_l, and the ratio then caps the
            // height with it.
            if (cardSize == CardSize.L || cardSize == CardSize.XL) {
                layoutParams1.matchConstraintMaxWidth = resources.getDimensionPixelSize(R.dimen.card_width_l)
            }
        }
        val layoutParams2 = imageOverlay.layoutParams as? ConstraintLayout.LayoutParams
        if (layoutParams2 != null) {
            layoutParams2.dimensionRatio = cardSizeRatio
            if (cardSize == CardSize.L || cardSize == CardSize.XL) {
                layoutParams2.matchConstraintMaxWidth = resources.getDimensionPixelSize(R.dimen.card_width_l)
            }
        }
        val layoutParams3 = animationLayout.layoutParams as? ConstraintLayout.LayoutParams
        if (layoutParams3 != null) {
            layoutParams3.dimensionRatio = cardSizeRatio
            if (cardSize == CardSize.L || cardSize == CardSize.XL) {
                layoutParams3.matchConstraintMaxWidth = resources.getDimensionPixelSize(R.dimen.card_width_l)
            }
        }

        ViewCompat.setAccessibilityDelegate(selectedArticleNumberButton, leftAccessibilityDelegate)
        ViewCompat.setAccessibilityDelegate(toolbarTitleTv, titleAccessibilityDelegate)
        toolbar.setNavigationContentDescription("Retour au Kiosque")
        toolbar.setNavigationIcon(R.drawable.ic_calendar_edition_list)
        // The stored date is read as year-month-day and rewritten with the pattern from
        // date_formatter_title in the French locale, whatever the device locale.
        edition.date?.let { date ->
            val displayPattern = requireContext().getString(R.string.date_formatter_title)
            val fmtParse = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val fmtDisplay = SimpleDateFormat(displayPattern, Locale.FRANCE)
            val monthText = try {
                fmtDisplay.format(fmtParse.parse(date))
            } catch (e: ParseException) {
                Logger.e(exception = e)
                null
            }
            monthText?.let {
                // Only the first character is upper-cased, so a formatted text starting with a
                // lowercase month name gets a capital; the same text feeds the spoken content
                // description.
                val capitalizeMonthText = it.substring(0, 1).uppercase() + it.substring(1)
                toolbarTitleTv.text = capitalizeMonthText
                toolbarTitleTv.contentDescription = "Édition du $capitalizeMonthText"
            } ?: run {
                // A date that fails to parse is logged and leaves the title empty; the content
                // description is not touched on this path.
                toolbarTitleTv.text = null
            }
        } ?: run {
            // An edition without a date also gets an empty title.
            toolbarTitleTv.text = null
        }

        // Installing the toolbar as the support action bar makes its navigation icon report
        // android.R.id.home and hosts the inflated menu; an activity that is not a BaseActivity
        // gets neither.
        if (activity is BaseActivity) {
            (activity as BaseActivity).setSupportActionBar(toolbar)
        }

        if (activity is BaseActivity) {
            (activity as BaseActivity).supportActionBar?.show()
        }
        // Each button gets a SelectionClickListener on this fragment with its own index; that
        // listener decides what each click does.
        openKioskButton.setOnClickListener(SelectionClickListener(this, 5))
        errorOpenKioskButton.setOnClickListener(SelectionClickListener(this, 6))
        undoButton.setOnClickListener(SelectionClickListener(this, 7))
        keepButton.setOnClickListener(SelectionClickListener(this, 0))
        skipButton.setOnClickListener(SelectionClickListener(this, 1))
        updateButton.setOnClickListener(SelectionClickListener(this, 2))
        selectedArticleNumberButton.setOnClickListener(SelectionClickListener(this, 3))
        retryToRetrieveEditionButton.setOnClickListener(SelectionClickListener(this, 4))

        return view
    }

    /* *************************************************************************************************************************************************************************************   
     * LIFECYCLE
     * *************************************************************************************************************************************************************************************
     */
    override fun onStart() {
        super.onStart()
        // With navigation info present, the analytics source may be updated, and the stored
        // argument is then replaced by a NavigationInfo holding only a copy of the deeplink info,
        // its other two fields null.
        getNavigationInfo()?.let { navigationInfo ->
            AnalyticsSourceFactory.fromNavigationInfo(navigationInfo)?.let { source ->
                analyticsSource = source
            }
            arguments?.putParcelable(
                "lmd_navigation_controller_arg_navigation_info",
                NavigationInfo(navigationInfo.deeplinkInfo?.let { DeeplinkInfo.copyOf(it) }, null, null)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // refresh menu and its account icon state
        getActivity()?.invalidateOptionsMenu()
        val vm = viewModel
        // A page view with the current analytics parameters is tracked on every resume, not only
        // on the first display; invalidating the menu above also reruns onPrepareOptionsMenu,
        // refreshing the account icon.
        vm.eventTracker.trackEvent(PageViewEvent(vm.analyticsParams.current(), 1), EditionSortSource)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // subscribe to states
        viewModel.stateLiveData.observe(viewLifecycleOwner, FunctionObserver(SelectionLiveDataHandler(this, 0), 3))
        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so a
        // recreated view registers a fresh set here without duplicates.
        viewModel.initialState.observe(viewLifecycleOwner, FunctionObserver(SelectionLiveDataHandler(this, 1), 3))
        viewModel.articleCountLiveData.observe(viewLifecycleOwner, FunctionObserver(SelectionLiveDataHandler(this, 2), 3))
        viewModel.hasArticlesLiveData.observe(viewLifecycleOwner, FunctionObserver(SelectionLiveDataHandler(this, 3), 3))
        viewLifecycleAlive = true
    }

    fun trackBrandArticleClick(kind: ArticleKind, article: Article) {
        val vm = viewModel
        // Only BRAND articles are tracked; every other kind is ignored.
        if (kind == ArticleKind.BRAND) {
            vm.eventTracker.trackEvent(ArticleEvent(vm.analyticsParams.current(), article, 2), null)
        }
    }

    /**
     * Hides the loader, the error, update and selection groups, the empty-list text, the
     * subscription card and the ready text; views outside these groups keep their visibility.
     */
    fun hideAllViews() {
        loaderView.visibility = View.GONE
        errorGroup.visibility = View.GONE
        updateGroup.visibility = View.GONE
        selectionGroup.visibility = View.GONE
        emptyArticleListTextView.visibility = View.GONE
        selectionSubscriptionView.visibility = View.GONE
        selectionReadyText.visibility = View.GONE
    }

    fun sortEditions() {
        val vm = viewModel
        // Tracks the sort action, then navigates back; the navigation controller must be an
        // ExternalNavigator for the cast to succeed.
        vm.eventTracker.trackEvent(EventValue(16), EditionSortSource)
        (navigationController as ExternalNavigator).navigateBack()
    }

    /**
     * Fixed source used for this screen's tracking, independent of the analyticsSource set in
     * onStart.
     */
    override val defaultAnalyticsSource: AnalyticsSource
        get() = EditionSortSource

    /* *************************************************************************************************************************************************************************************
     * Events
     * *************************************************************************************************************************************************************************************
    */

    @Subscribe
    fun onDownloadProgressEvent(event: DownloadProgressEvent) {
        // proceed only if view has been created
        if (!viewLifecycleAlive) {
            return
        }

        val vm = viewModel
        val response = event.progress
        val articleCountLiveData = vm.initialState

        // The view model's pending flag marks the first progress event of a load; it is cleared
        // below, so LoadingEvent is posted once per load unless the view model sets the flag
        // again.
        if (vm.pending) {
            // load start
            articleCountLiveData.value = LoadingEvent()
        }

        // Progress is posted only when it exceeds the last value seen: starting from 0, events 40
        // then 30 post ProgressEvent(40) and nothing for 30.
        if (response > vm.pendingCount) {
            // load progress
            articleCountLiveData.value = ProgressEvent(response)
        }

        // The last value is stored even when it was lower, so after 40 then 30 a following 35 is
        // posted again.
        vm.pending = false
        vm.pendingCount = response
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe
    fun onExtractSuccessEvent(event: ExtractSuccessEvent) {
        // proceed only if view has been created
        if (!viewLifecycleAlive) {
            return
        }

        val articleCountLiveData = viewModel.initialState
        // ProgressEvent(100) is set before SuccessEvent so an active observer sees the bar
        // complete before the success state replaces it.
        articleCountLiveData.value = ProgressEvent(100)
        articleCountLiveData.value = SuccessEvent
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe
    fun onExtractErrorEvent(event: ExtractErrorEvent) {
        // proceed only if view has been created
        if (!viewLifecycleAlive) {
            return
        }
        // Any extraction failure is shown as a network error through stateLiveData, whatever the
        // event carries.
        viewModel.stateLiveData.value = ErrorState(ErrorTypeState.NETWORK_ERROR)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's navigation icon opens the edition list with the CLEAR mode rather than
            // popping this fragment.
            android.R.id.home -> {
                (navigationController as ExternalNavigator).openEditionList(
                    NavigationInfo(
                        EditionSortSource.name,
                        NavigationClearMode.CLEAR
                    )
                )
                true
            }
            // Opens the account screen, tagged with this screen's source name.
            R.id.menu_account -> {
                (navigationController as ExternalNavigator).openAccount(
                    NavigationInfo(
                        EditionSortSource.name
                    )
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Buttons of the subscription card shown in place of the cards.
    override fun onSubscribeClicked() {
        // Each subscription-card callback opens its screen with this screen's source name and
        // false as the last argument; opening the element list also passes the current edition.
        navigationController.openSubscription(NavigationInfo(analyticsSource = EditionSortSource.name), false)
    }

    override fun onLoginClicked() {
        navigationController.openLogin(NavigationInfo(analyticsSource = EditionSortSource.name), null, false)
    }

    override fun onOpenSelectionClicked() {
        navigationController.openElementsList(NavigationInfo(analyticsSource = EditionSortSource.name), edition, false)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The checks run in order: an account alert wins over login state, and only without an
        // alert does login choose between the blue and grey icons.
        menu.findItem(R.id.menu_account)?.let {
            val userInfo = (userInfoService as UserInfoServiceImpl).userInfo
            when {
                DebugSettingsUtils.hasAccountAlert(userInfo, debugSettingsService) -> it.setIcon(R.drawable.ic_icon_topbar_compte_alert)
                // blue icon
                userInfo.isLoggedIn() -> it.setIcon(R.drawable.ic_account_settings)
                // grey icon
                else -> it.setIcon(R.drawable.ic_account_settings_off)
            }
        }
    }

    companion object {
        /** The fragment of an edition's cards, with the arguments the navigator gives it. */
        @JvmStatic
        fun newInstance(edition: Edition, articleIdToOpen: String?, skipExpirationDate: Boolean) = SelectionFragment().apply {
            // These keys are the arguments this fragment reads back; the article id may be null,
            // which putString stores as a null entry.
            arguments = android.os.Bundle().apply {
                putParcelable("extra_edition", edition)
                putString("extra_article_id_to_open", articleIdToOpen)
                putBoolean("selection_fragment.skip_expiration_date", skipExpirationDate)
            }
        }
    }
}
