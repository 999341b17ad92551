/*
 * Fragment that lists editions with pull-to-refresh, a toolbar account icon and analytics
 * tracking. injectDependencies pulls services from the app component and obtains KioskViewModel
 * from the fragment's ViewModelStore. onViewCreated then binds the views, installs the adapter and
 * item decoration, and observes the view model's editions and errorEvents. Refresh, resume and the
 * two extraction events each rebind the list through the adapter. The lateinit services must be
 * injected before onViewCreated or onPrepareOptionsMenu run, and the view fields exist only after
 * onViewCreated.
 */
package unnamed

import com.torralio.morning.selection.manager.SelectionManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.MaterialToolbar
import com.squareup.otto.Subscribe
import kotlinx.coroutines.flow.update
import com.torralio.morning.MorningApplication
import com.torralio.morning.R
import com.torralio.morning.analytics.KioskSource
import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.refonte.edition.model.Edition
import com.torralio.morning.transversal.tools.bus.ExtractErrorEvent
import com.torralio.morning.transversal.tools.bus.ExtractSuccessEvent
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.DeeplinkInfo
import fr.torralio.foundation.navigation.NavigationInfo

class KioskFragment : BaseFragment(), AnalyticsAware, AnalyticsSourceProvider, AnalyticsSourceSetter, ToolbarActionHandler, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Lives in the fragment's ViewModelStore, so re-creating the fragment with the same store
     * returns the same instance.
     */
    lateinit var viewModel: KioskViewModel
    lateinit var confManager: ConfManager<Configuration>
    lateinit var userInfoService: UserInfoService
    lateinit var editionFileManager: EditionFileManager
    lateinit var selectionManager: SelectionManager
    lateinit var navigationController: NavigationController
    lateinit var analytics: AnalyticsTracker
    lateinit var deviceInfo: DeviceInfo
    lateinit var editionRepository: EditionRepository
    lateinit var debugSettingsService: DebugSettingsService
    /**
     * This field and the other view fields below are assigned in onViewCreated; reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var loader: ContentLoadingProgressBar
    lateinit var errorFetchEditionsTextView: AppCompatTextView
    lateinit var emptyListEditionTextView: AppCompatTextView
    lateinit var recyclerView: RecyclerView
    lateinit var toolbar: MaterialToolbar
    lateinit var toolbarTitleTv: AppCompatTextView
    /**
     * Applied to toolbarTitleTv in onViewCreated.
     */
    val envBadgeStyle: AccessibilityDelegate = AccessibilityDelegate(4)
    /**
     * Stays null until onStart derives a source from the navigation info.
     */
    override var analyticsSource: AnalyticsSource? = null

    /**
     * Every dependency except debugSettingsService passes through checkNotNullFromComponent before
     * being stored. The view model factory is built from its own lookups of the download manager,
     * repository, file manager and configuration.
     */
    override fun injectDependencies(): Unit {
        super.injectDependencies()
        MorningApplication.component
        val appComponent: AppComponent = AppComponentHolder.appComponent()
        val baseDependency = appComponent.baseDependency()
        ComponentPreconditions.checkNotNullFromComponent(baseDependency)
        this@KioskFragment.baseDependency = baseDependency
        val confManager = appComponent.confManager()
        ComponentPreconditions.checkNotNullFromComponent(confManager)
        this@KioskFragment.confManager = confManager
        val downloadManager = appComponent.editionDownloadManager()
        ComponentPreconditions.checkNotNullFromComponent(downloadManager)
        val factoryFileManager = appComponent.editionFileManager()
        ComponentPreconditions.checkNotNullFromComponent(factoryFileManager)
        val factoryConfManager = appComponent.confManager()
        ComponentPreconditions.checkNotNullFromComponent(factoryConfManager)
        val factoryEditionRepository = appComponent.editionRepository()
        ComponentPreconditions.checkNotNullFromComponent(factoryEditionRepository)
        val initializer = ViewModelInitializer(downloadManager, factoryEditionRepository, factoryFileManager, factoryConfManager, 8)
        val factory = ViewModelFactory(14, initializer)
        val viewModelStore = this@KioskFragment.viewModelStore
        val extras = ViewModelExtras.defaultCreationExtras(this@KioskFragment)
        // Combines the store, the factory and the default creation extras, so a stored instance is
        // reused and the factory only runs on a miss.
        val lookup = ViewModelLookup(viewModelStore, factory, extras)
        val viewModelClass = KioskViewModel::class
        // Kotlin returns null here only for local or anonymous classes, and that case falls
        // through to the failure below.
        val qualifiedName: String? = viewModelClass.qualifiedName
        if (qualifiedName != null) {
            // The key is a fixed prefix followed by the class name, so each lookup for this class
            // resolves to the same stored instance.
            this@KioskFragment.viewModel = lookup.getViewModel(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as KioskViewModel
            val userInfoService = appComponent.userInfoService()
            ComponentPreconditions.checkNotNullFromComponent(userInfoService)
            this@KioskFragment.userInfoService = userInfoService
            val editionFileManager = appComponent.editionFileManager()
            ComponentPreconditions.checkNotNullFromComponent(editionFileManager)
            this@KioskFragment.editionFileManager = editionFileManager
            val selectionManager = appComponent.selectionManager()
            ComponentPreconditions.checkNotNullFromComponent(selectionManager)
            this@KioskFragment.selectionManager = selectionManager
            val navigationController = appComponent.navigationController()
            ComponentPreconditions.checkNotNullFromComponent(navigationController)
            this@KioskFragment.navigationController = navigationController
            val analytics = appComponent.analytics()
            ComponentPreconditions.checkNotNullFromComponent(analytics)
            this@KioskFragment.analytics = analytics
            val deviceInfo = appComponent.deviceInfoProvider.get() as DeviceInfo
            ComponentPreconditions.checkNotNullFromComponent(deviceInfo)
            this@KioskFragment.deviceInfo = deviceInfo
            val editionRepository = appComponent.editionRepository()
            ComponentPreconditions.checkNotNullFromComponent(editionRepository)
            this@KioskFragment.editionRepository = editionRepository
            this@KioskFragment.debugSettingsService = appComponent.debugSettingsService()
            return
        }
        // Reached only when qualifiedName is null; in that case the services after the view model
        // stay uninitialized.
        ArgumentChecks.fail("Local and anonymous classes can not be ViewModels")
    }

    /**
     * Bus callback. The isInitialized guard keeps an event that arrives before onViewCreated from
     * throwing on the unset recyclerView.
     */
    @Subscribe
    fun onExtractErrorEvent(event: ExtractErrorEvent): Unit {
        if (this@KioskFragment::recyclerView.isInitialized) {
            // The safe cast turns a missing adapter or an adapter of another type into a no-op.
            val kioskListAdapter: KioskListAdapter? = this@KioskFragment.recyclerView.getAdapter() as? KioskListAdapter
            if (kioskListAdapter != null) {
                kioskListAdapter.notifyDataSetChanged()
            }
        }
    }

    @Subscribe
    fun onExtractSuccessEvent(event: ExtractSuccessEvent): Unit {
        if (this@KioskFragment::recyclerView.isInitialized) {
            val kioskListAdapter: KioskListAdapter? = this@KioskFragment.recyclerView.getAdapter() as? KioskListAdapter
            if (kioskListAdapter != null) {
                kioskListAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Enables menu callbacks such as onCreateOptionsMenu and onPrepareOptionsMenu for this
     * fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?): Unit {
        this@KioskFragment.setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater): Unit {
        // Clearing first removes items already in the menu, so the toolbar menu is never added
        // twice.
        menu.clear()
        inflater.inflate(R.menu.toolbar_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_kiosk, container, false)

    /**
     * Home goes back and the account item opens the account screen; other items go to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                this@KioskFragment.navigationController.goBack()
                return true
            }
            R.id.menu_account -> {
                this@KioskFragment.navigationController.openAccount(NavigationInfo(KioskSource.origin, null, 5))
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Icon priority is alert first, then logged-in, then logged-out. Each return inside the inline
     * let exits this method, which is how the earlier matches skip the later icon settings.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Unit {
        super.onPrepareOptionsMenu(menu)
        val menuItem: MenuItem? = menu.findItem(R.id.menu_account)
        if (menuItem != null) {
            this@KioskFragment.userInfoService.userInfos.let outer@ { freemiumUserInfos ->
                if (DebugSettingsUtils.needsAccountAlert(freemiumUserInfos, (this@KioskFragment.debugSettingsService))) {
                    menuItem.setIcon(R.drawable.ic_icon_topbar_compte_alert)
                    return
                }
                if (freemiumUserInfos.isLoggedIn()) {
                    menuItem.setIcon(R.drawable.ic_account_settings)
                    return
                }
                menuItem.setIcon(R.drawable.ic_account_settings_off)
            }

        }

    }

    /**
     * The swipe spinner is stopped at once; the reload itself is left to the view model's refresh.
     */
    override fun onRefresh(): Unit {
        this@KioskFragment.swipeRefreshLayout.setRefreshing(false)
        this@KioskFragment.viewModel.refresh()
    }

    /**
     * Tracks the screen on every resume. Invalidating the menu reruns onPrepareOptionsMenu, so the
     * account icon follows the current login state, and the list rebinds.
     */
    override fun onResume(): Unit {
        super.onResume()
        this@KioskFragment.analytics.track(AnalyticsEvent(16), KioskSource)
        this@KioskFragment.getActivity()?.invalidateOptionsMenu()
        val kioskListAdapter: KioskListAdapter? = this@KioskFragment.recyclerView.getAdapter() as? KioskListAdapter
        if (kioskListAdapter != null) {
            kioskListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * When navigation info exists, any source derived from it replaces analyticsSource. The stored
     * argument is then replaced by a new NavigationInfo built from a copy of its deeplink info,
     * with null for the other two arguments.
     */
    override fun onStart(): Unit {
        super.onStart()
        val navigationInfo: NavigationInfo? = this@KioskFragment.getNavigationInfo()
        if (navigationInfo != null) {
            val source: AnalyticsSource? = AnalyticsSourceFactory.sourceOf(navigationInfo)
            if (source != null) {
                this@KioskFragment.analyticsSource = source
            }
            this@KioskFragment.getArguments()?.putParcelable("lmd_navigation_controller_arg_navigation_info", NavigationInfo(navigationInfo.deeplinkInfo?.let { DeeplinkInfo.copyOf(it) }, null, null))
        }
    }

    /**
     * Binds the views, then sets up the toolbar, the list and the observers; the adapter and
     * observers need the injected services.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit {
        super.onViewCreated(view, savedInstanceState)
        this@KioskFragment.swipeRefreshLayout = (view.findViewById(R.id.kiosk_container_rl) as SwipeRefreshLayout)
        this@KioskFragment.loader = (view.findViewById(R.id.loader) as ContentLoadingProgressBar)
        this@KioskFragment.errorFetchEditionsTextView = (view.findViewById(R.id.error_fetch_editions_tv) as AppCompatTextView)
        this@KioskFragment.emptyListEditionTextView = (view.findViewById(R.id.empty_list_edition_tv) as AppCompatTextView)
        this@KioskFragment.recyclerView = (view.findViewById(R.id.edition_rv) as RecyclerView)
        this@KioskFragment.toolbar = (view.findViewById(R.id.toolbar) as MaterialToolbar)
        this@KioskFragment.toolbarTitleTv = (view.findViewById(R.id.toolbar_title_tv) as AppCompatTextView)
        val toolbarEnvBadge: ComposeView? = view.findViewById(R.id.toolbar_env_badge) as ComposeView?
        ViewAccessibility.setDelegate(this@KioskFragment.toolbarTitleTv, this@KioskFragment.envBadgeStyle)
        (this@KioskFragment.getActivity() as? AppCompatActivity)?.setSupportActionBar(this@KioskFragment.toolbar)
        (this@KioskFragment.getActivity() as? AppCompatActivity)?.getSupportActionBar()?.setDisplayShowTitleEnabled(false)
        this@KioskFragment.swipeRefreshLayout.setOnRefreshListener(this@KioskFragment)
        this@KioskFragment.recyclerView.setLayoutManager(LinearLayoutManager(this@KioskFragment.getActivity()))
        // Tells RecyclerView that adapter changes do not change its own size.
        this@KioskFragment.recyclerView.setHasFixedSize(true)
        // Fails early when the device info has not been injected.
        this@KioskFragment.deviceInfo
        val deviceType = DeviceTypeResolver.resolve(this@KioskFragment.requireContext())
        val separator = this@KioskFragment.requireContext().getDrawable(R.drawable.separator_primary)
        val decorationCallback = KioskCallback(1, this@KioskFragment)
        // The separator divider gets the resolved device type, the resources and a KioskCallback
        // bound to this fragment.
        this@KioskFragment.recyclerView.addItemDecoration(SubscriptionDividerDecoration(separator, decorationCallback, this@KioskFragment.getResources(), deviceType))
        // The adapter receives the injected services and the fragment itself as its last argument.
        this@KioskFragment.recyclerView.setAdapter(KioskListAdapter(this@KioskFragment.requireContext(), this@KioskFragment.userInfoService, this@KioskFragment.confManager, this@KioskFragment.selectionManager, this@KioskFragment.editionFileManager, this@KioskFragment.deviceInfo, this@KioskFragment))
        // Observing with the view lifecycle owner ends delivery when the view is destroyed;
        // KioskObserver variant 0 handles editions and variant 1 handles errors.
        this@KioskFragment.viewModel.editions.observe(this@KioskFragment.getViewLifecycleOwner(), ObserverWrapper(KioskObserver(this@KioskFragment, 0), 1))
        this@KioskFragment.viewModel.errorEvents.observe(this@KioskFragment.getViewLifecycleOwner(), ObserverWrapper(KioskObserver(this@KioskFragment, 1), 1))
    }

    override val defaultAnalyticsSource: AnalyticsSource
        get() = KioskSource

    /**
     * A null edition is ignored. Otherwise the view model's loader starts loading the edition with
     * a callback bound to the view model, and selectedEdition is updated to EditionSelected for
     * it.
     */
    override fun selectEdition(edition: Edition?): Unit {
        if (edition != null) {
            val kioskViewModel = this.viewModel
            kioskViewModel.editionLoader.load(edition, KioskCallback(2, kioskViewModel), null)
            kioskViewModel.selectedEdition.update(EditionSelected(edition))
        }

    }

    override fun onSubscribeButtonClick(): Unit {
        // Opens the subscription screen with this screen's source name as the analytics source.
        this.navigationController.openSubscription(NavigationInfo(analyticsSource = KioskSource.name), false)
    }

    /**
     * Leaves all four state views hidden, so a caller can show exactly one of them afterward.
     */
    fun hideAllViews(): Unit {
        this@KioskFragment.errorFetchEditionsTextView.setVisibility(View.GONE)
        this@KioskFragment.emptyListEditionTextView.setVisibility(View.GONE)
        this@KioskFragment.recyclerView.setVisibility(View.GONE)
        this@KioskFragment.loader.setVisibility(View.GONE)
    }
}
