/*
 * Shows editorial pages in a ViewPager2 with an optional tab strip, taking the page list and the
 * kind of screen from an editorial configuration stored in the fragment arguments. onAttach
 * fetches the services, onCreate picks the selected page id, onCreateView inflates the views, and
 * onViewCreated loads the elements, builds the adapter and posts setupTabLayout. For a tab
 * configuration, the pager service's state listeners refresh the tabs and apply any tab pick that
 * was held back until data arrived. Navigation, back presses, analytics sources and tab
 * reselection are passed on to the current child page, found by its fragment tag. The selected
 * page id is saved both in the bundle and in the view model's saved state handle, and the saved
 * state is also copied into matching MainActivity stack routes.
 */
package fr.torralio.editorial.features.pager

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.torralio.morning.R
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.editorial.EditorialElement
import fr.torralio.editorial.PagerElement
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.illustration.ReusableIllustration
import fr.torralio.foundation.navigation.DeeplinkInfo
import fr.torralio.foundation.navigation.NavigationInfo
import java.util.UUID
import kotlin.properties.Delegates
import unnamed.AnalyticsSourceFactory
import unnamed.AnalyticsSourceProvider
import unnamed.AnalyticsSourceSetter
import unnamed.AppService
import unnamed.ArticleFragment
import unnamed.BackHandler
import unnamed.BaseActivity
import unnamed.BundleUtils
import unnamed.EditorialContentCache
import unnamed.EditorialModuleConfiguration
import unnamed.EditorialSchemeService
import unnamed.EditorialService
import unnamed.EditorialTabNavigationViewModel
import unnamed.EditorialXElementAdapterFactory
import unnamed.LifecycleAware
import unnamed.Logger2
import unnamed.Navigable
import unnamed.PagerFragmentStateAdapter
import unnamed.PagerPreferences
import unnamed.PagerService
import unnamed.PagerVisibilityManager
import unnamed.ScrollTouchListener
import unnamed.TabRefreshable
import unnamed.TabSelectedListener
import unnamed.editorialComponent
import unnamed.resolveColor

internal class EditorialPagerFragment :
    Fragment(),
    Navigable,
    AnalyticsSourceSetter,
    AnalyticsSourceProvider,
    BackHandler,
    TabRefreshable,
    LifecycleAware {

    /**
     * Assigned in onCreateView, so any method that reads it throws if called before the view
     * exists.
     */
    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: EditorialTabLayout
    /**
     * Set in onCreate; once true, setupTabLayout posts the tab listener and the scroll to the tab
     * layout's queue instead of running them at once.
     */
    private var created = false
    internal var viewCreated = false

    /**
     * Id of the element to show; selectedPageIndex turns it into a position and clears it when no
     * element has that id.
     */
    var selectedPageId: String? = null

    private lateinit var lmdEditorialModuleConfiguration: EditorialModuleConfiguration

    private lateinit var lmdEditorialSchemeService: EditorialSchemeService

    private lateinit var editorialService: EditorialService

    private lateinit var pagerPreferences: PagerPreferences

    private lateinit var editorialPagerFactory: EditorialXElementAdapterFactory

    private lateinit var pagerService: PagerService

    private lateinit var appService: AppService

    private lateinit var editorialContentCache: EditorialContentCache

    /**
     * Set in onAttach from the editorial component and readable from elsewhere in the module.
     */
    internal lateinit var pagerVisibilityManager: PagerVisibilityManager

    /**
     * Holds a source until a current child that is an AnalyticsSourceSetter accepts it; onStart
     * hands it to the setter again.
     */
    private var pendingAnalyticsSource: AnalyticsSource? = null

    internal var selectionPending = false

    /**
     * Until true, a tab selection that does not come from scrolling only records pendingPageIndex.
     * It becomes true on the first data change, or at once for a static tab configuration.
     */
    internal var stateRestored = false

    /**
     * Tab position held back while the pager state has not reported data; onDataChangedListener
     * applies it through setupTabLayout and then clears it.
     */
    internal var pendingPageIndex: Int? = null

    private val viewModel: EditorialTabNavigationViewModel by viewModels()
    var pagerElements = ArrayList<PagerElement>()

    /**
     * Taken from this instance's toString, so every instance has its own page id, used as the key
     * in editorialContentCache.
     */
    private val instanceTag = toString()

    val viewPagerId: Int by lazy {
        // Computed on first read from the hash of a random UUID: the value is fixed for this
        // instance but can differ between instances.
        UUID.randomUUID().hashCode()
    }

    private var pagerAdapter: PagerFragmentStateAdapter? = null
    private val pageIdDelegate = lazy { instanceTag }

    /**
     * Registered on the pager service state in onViewCreated and removed in onDestroyView; it
     * redraws the tabs and marks the state as restored.
     */
    private val onDataChangedListener = { _: Int, _: List<PagerElement> ->
        tabLayout.refresh()
        stateRestored = true
        pendingPageIndex?.let { fallback ->
            setupTabLayout(fallback)
            pendingPageIndex = null
        }
    }

    private val onStatusChangedListener = { _: Int, _: Success, _: Error? -> tabLayout.refresh() }

    private val tabSelectedListener: TabSelectedListener =
        object : TabSelectedListener {
            override fun onTabSelected(position: Int, fromScroll: Boolean) {
                if (fromScroll || stateRestored) {
                    getViewPager().setCurrentItem(position, false)
                } else {
                    pendingPageIndex = position
                }
            }
        }

    /**
     * Reading it before any assignment throws IllegalStateException.
     */
    internal var pageSelectedPosition: Int by Delegates.notNull()

    fun applyTabStyle(style: TabStyle) {
        // Reading resources and calling requireContext need an attached fragment, so the method
        // does nothing before attach.
        if (!isAdded) return

        tabLayout.isSmoothScrollingEnabled = false
        getViewPager().isUserInputEnabled = true

        // The elevation falls back to 0 when style.textSize is null; the height below is changed
        // only when style.textColor is non-null.
        tabLayout.elevation = style.textSize ?: 0.0f
        style.textColor?.let { height ->
            tabLayout.layoutParams =
                tabLayout.layoutParams.apply {
                    this.height = height.toInt()
                }
        }

        tabLayout.setBackgroundColor(resources.getColor(style.backgroundColor, null))

        tabLayout.setSelectedTabIndicatorColor(resources.getColor(style.indicatorColor, null))

        val config = getEditorialConfiguration()
        if (config is EditorialConfiguration.EditorialTabConfiguration) {
            // For a tab configuration with a pager id, the pager service is asked to refresh that
            // pager.
            tabLayout.pagerId?.let { tabLayout.pagerService.refreshPager(it) }
        }

        val separatorAt = tabLayout.getCustomizationSeparatorPosition()

        // Builds one tab per pager element. When separatorAt matches an index, a separator tab is
        // inserted before that element's tab. The separator is added unselected and cannot be
        // clicked, so every tab at or after it sits one position higher than its pager index.
        pagerElements.forEachIndexed { index, pagerElement ->
            if (separatorAt != null && index == separatorAt) {
                val separatorView =
                    LayoutInflater.from(tabLayout.context)
                        .inflate(R.layout.lmd_editorial_tablayout_separator, null)

                tabLayout
                    .newTab()
                    .let {
                        it.setCustomView(separatorView)
                        it.view.isClickable = false
                        tabLayout.addTab(it, false)
                    }
            }

            val tabView =
                LayoutInflater.from(tabLayout.context)
                    .inflate(style.indicatorHeight, null)
                    .findViewById<TextView>(R.id.lmd_editorial_tablayout_tab_text)
            tabView
                .apply {
                    // Every pager element must be an EditorialElement, or this cast throws.
                    text = (pagerElement as EditorialElement).tabConfiguration?.title

                    style.paddingEnd?.let {
                        setTextColor(it.resolveColor(requireContext()))
                    }
                    style.paddingStart?.let {
                        setBackgroundResource(it)
                    }

                    (pagerElement as EditorialElement).tabConfiguration?.icon
                        ?.let { ReusableIllustration.getDrawableRes(it, requireContext()) }
                        ?.let {
                            // The illustration resolved from the tab icon is placed left of the
                            // title, with no drawables on the other sides.
                            setCompoundDrawablesWithIntrinsicBounds(
                                /* left = */
                                it,
                                /* top = */
                                0,
                                /* right = */
                                0,
                                /* bottom = */
                                0
                            )
                        }
                }

            tabLayout
                .newTab()
                .let {
                    it.setCustomView(tabView)
                    tabLayout.addTab(it)
                }
        }
    }

    /**
     * A null argument does nothing. Otherwise the analytics source is taken from the navigation
     * info when one can be derived, and only a copy of the deeplink part is stored in the
     * arguments, which onResume applies again. The full info goes to the current child when it is
     * Navigable.
     */
    fun applyNavigationInfo(navigationInfo: NavigationInfo?) {
        if (navigationInfo != null) {
            // Ensures the module configuration is injected
            lmdEditorialModuleConfiguration
            AnalyticsSourceFactory.fromNavigationInfo(navigationInfo)?.let { analyticsSource = it }

            arguments?.putParcelable(
                ARG_NAVIGATION_INFO,
                NavigationInfo(
                    navigationInfo.deeplinkInfo?.let { DeeplinkInfo.copyOf(it) },
                    null,
                    null
                )
            )
            (getCurrentChildFragment() as? Navigable)?.navigate(navigationInfo)
        }
    }

    /**
     * Position of selectedPageId among the adapter's elements, or 0 when there is no adapter or no
     * id. With ids [a, b, c], "b" gives 1, while "z" clears selectedPageId and gives 0.
     */
    val selectedPageIndex: Int
        get() {
            val adapter = pagerAdapter ?: return 0
            val selectedId = selectedPageId ?: return 0

            val index =
                adapter.pagerFragment.pagerElements.indexOfFirst {
                    (it as EditorialElement).id == selectedId
                }
            if (index == -1) {
                selectedPageId = null
                return 0
            }
            return index
        }

    /**
     * The page shown now (null before the pager has its pages).
     */
    val currentPageFragment: Fragment?
        get() = getCurrentChildFragment()

    /**
     * Looks up the page for the selected index by the tag "f" followed by the adapter's item id.
     * Any exception during the lookup gives null.
     */
    fun getCurrentChildFragment(): Fragment? =
        try {
            val itemId = pagerAdapter?.getItemId(selectedPageIndex)
            if (itemId == null || itemId != -1L) {
                childFragmentManager.findFragmentByTag("f$itemId")
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }

    /**
     * Falls back to a default article configuration when the arguments or the stored configuration
     * are missing.
     */
    fun getEditorialConfiguration(): EditorialConfiguration =
        arguments?.let {
            BundleUtils.getParcelable(
                it,
                EDITORIAL_CONFIG_KEY,
                EditorialConfiguration::class.java
            )
        } ?: EditorialConfiguration.EditorialArticleConfiguration()

    internal fun getNavigationInfo(): NavigationInfo? =
        arguments?.let {
            BundleUtils.getParcelable(
                it,
                ARG_NAVIGATION_INFO,
                NavigationInfo::class.java
            )
        }

    private fun getPagerService(): PagerService = pagerService

    fun getViewPager(): ViewPager2 = viewPager

    /**
     * Tabs appear only for the tab and static tab configurations. Because this method can run
     * again on each deferred tab pick, the page callback is unregistered before it is registered,
     * so it is never added twice.
     */
    private fun setupTabLayout(selectedPagerIndex: Int) {
        val hasTabs =
            getEditorialConfiguration() is EditorialConfiguration.EditorialTabConfiguration ||
                getEditorialConfiguration() is EditorialConfiguration.EditorialStaticTabConfiguration

        tabLayout.isVisible = hasTabs
        if (hasTabs) {
            if (created) {
                tabLayout.post { tabLayout.addOnTabSelectedListener(tabSelectedListener) }
            } else {
                tabLayout.addOnTabSelectedListener(tabSelectedListener)
            }
        }
        getViewPager().isVisible = true
        getViewPager().unregisterOnPageChangeCallback(pageChangeCallback)
        getViewPager().registerOnPageChangeCallback(pageChangeCallback)

        if (hasTabs) {
            if (created) {
                tabLayout.post { tabLayout.scrollToTab(selectedPagerIndex) }
            } else {
                tabLayout.scrollToTab(selectedPagerIndex)
            }
        }
        val separatorAt = tabLayout.getCustomizationSeparatorPosition()
        // Converts the pager index into a tab index that skips the separator tab. With the
        // separator at 2, pager index 3 selects tab 4, pager index 2 selects tab 3, and pager
        // index 1 selects tab 1.
        val selectedTabIndex =
            if (separatorAt != null && selectedPagerIndex >= separatorAt) selectedPagerIndex + 1 else selectedPagerIndex
        tabLayout.getTabAt(selectedTabIndex)?.select()

        getViewPager().setCurrentItem(selectedPagerIndex, false)
        // The pager's first layout reported its page before this callback was registered: the page shown is reported now.
        pageChangeCallback.onPageScrolled(getViewPager().currentItem, 0f, 0)
    }

    /**
     * With visible, filled tabs, this only reselects the tab of the selected index after a post.
     * Otherwise it passes the call to the current child: a TabRefreshable child is treated as a
     * nested pager, and an ArticleFragment gets onTabReselected.
     */
    fun refreshTabs() {
        if (this::tabLayout.isInitialized && this::viewPager.isInitialized) {
            if (tabLayout.isVisible && tabLayout.childCount > 0) {
                tabLayout.post { tabLayout.getTabAt(selectedPageIndex)?.select() }
                return
            }
            getCurrentChildFragment().let { fragment ->
                if (fragment is TabRefreshable) {
                    (fragment as EditorialPagerFragment).refreshTabs()
                } else if (fragment is ArticleFragment) {
                    fragment.onTabReselected()
                }
            }
        }
    }

    /**
     * Every lateinit service is assigned here, so the lifecycle methods and other members that
     * read one need the fragment to have been attached first.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val appComponent = editorialComponent(this)
        lmdEditorialModuleConfiguration = appComponent.lmdEditorialModuleConfiguration()
        lmdEditorialSchemeService = appComponent.lmdEditorialSchemeService()
        editorialService = appComponent.editorialServiceProvider.get()
        pagerPreferences = appComponent.parentComponent.pagerPreferences
        editorialPagerFactory = appComponent.editorialModule.editorialPagerFactory
        pagerService = appComponent.pagerServiceProvider.get()
        appService = appComponent.appServiceProvider.get()
        editorialContentCache = appComponent.editorialContentCacheProvider.get()
        pagerVisibilityManager = appComponent.pagerVisibilityManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        created = true

        // A tab id kept in the view model's saved state handle wins over every other source below.
        val tabId: String? = viewModel.savedStateHandle.get<String>(viewModel.key)

        val config = getEditorialConfiguration()
        // On a first creation, the id comes from the configuration: none for a tab configuration,
        // the selected tab id for a static tab configuration, the article id or the webview id
        // otherwise. config.defaultPageId() is the last fallback. After recreation, the id comes
        // from the saved bundle.
        if (savedInstanceState == null) {
            if (config is EditorialConfiguration.EditorialTabConfiguration) {
                // The pager preferences provide no stored tab
                selectedPageId = tabId ?: pagerPreferences.let { null }
            }
            if (config is EditorialConfiguration.EditorialStaticTabConfiguration) {
                selectedPageId = tabId ?: config.selectedTabId ?: pagerPreferences.let { null }
            }
            if (config is EditorialConfiguration.EditorialArticleConfiguration) {
                selectedPageId = tabId ?: config.articleId
            }
            if (config is EditorialConfiguration.EditorialWebviewConfiguration) {
                selectedPageId = tabId ?: config.webviewId
            }
            // Ensures the module configuration is injected
            lmdEditorialModuleConfiguration
            lmdEditorialModuleConfiguration
            if (selectedPageId == null) {
                selectedPageId = tabId ?: config.defaultPageId()
            }
        } else {
            selectedPageId = tabId ?: savedInstanceState.getString(viewModel.key)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewCreated = true

        return inflater.inflate(R.layout.lmd_editorial_fragment_pager_article, container, false)
            .apply {
                viewPager = findViewById(R.id.pager_article)
                tabLayout = findViewById(R.id.tab_layout)

                // Set up the tab layout, passing the service
                val config = getEditorialConfiguration()
                // Only a tab configuration gives the tab layout a pager id; for the other
                // configurations it is null.
                val editorialTabConfig = config as? EditorialConfiguration.EditorialTabConfiguration
                val pId = editorialTabConfig?.pagerId
                tabLayout.pagerService = getPagerService()
                tabLayout.pagerId = pId

                getViewPager()
                    .run {
                        // The first child of the ViewPager2 is checked for being a RecyclerView,
                        // and a ScrollTouchListener, with pointerId set to -1, is added to it as
                        // both an item touch listener and a scroll listener.
                        this[0].let {
                            if (it is RecyclerView) {
                                val listener = ScrollTouchListener().apply { pointerId = -1 }
                                it.addOnItemTouchListener(listener)
                                it.addOnScrollListener(listener)
                            }
                        }
                    }
            }
    }

    /**
     * Removes every listener added in setupTabLayout and onViewCreated, including those on the
     * pager service state, so that later data or status changes do not reach a destroyed view. The
     * adapter is dropped before the super call.
     */
    override fun onDestroyView() {
        getViewPager().unregisterOnPageChangeCallback(pageChangeCallback)
        tabLayout.removeOnTabSelectedListener(tabSelectedListener)

        when (val config = getEditorialConfiguration()) {
            is EditorialConfiguration.EditorialTabConfiguration -> {
                getPagerService().getPagerState(config.pagerId).dataChangedListeners.remove(onDataChangedListener)
                getPagerService().getPagerState(config.pagerId).statusChangedListeners.remove(onStatusChangedListener)
            }
        }

        pagerAdapter = null
        getViewPager().adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Ensures the scheme service is injected
        lmdEditorialSchemeService
        // The back-from-clear-flags extra is removed at every pause.
        arguments?.remove(EXTRA_BACK_FROM_CLEAR_FLAGS)
    }

    override fun onResume() {
        super.onResume()
        applyNavigationInfo(getNavigationInfo())
    }

    override fun onSaveInstanceState(out: Bundle) {
        super.onSaveInstanceState(out)

        // Article elements go into the bundle only when the content cache holds nothing under this
        // page id, which onViewCreated reads first on restore.
        if (getEditorialConfiguration() is EditorialConfiguration.EditorialArticleConfiguration) {
            if (editorialContentCache.elementsByPageId[getPageId()] == null) {
                out.putParcelableArrayList(KEY_ARTICLE_ELEMENTS, pagerElements)
            }
        }

        // The id is written to both the bundle and the saved state handle, which onCreate reads
        // before the bundle.
        out.putString(viewModel.key, selectedPageId)

        viewModel.savedStateHandle[viewModel.key] = selectedPageId

        // Ensures the scheme service is injected
        lmdEditorialSchemeService

        // Copy the saved state into the params of the matching stack route
        val hostActivity = activity
        // In every stack route, the first route whose parameters carry the same route id gets a
        // copy of its parameters with every saved entry added, overwriting equal keys. A route
        // with null parameters keeps null.
        if (hostActivity is MainActivity) {
            val routeId = arguments?.getString(EXTRA_ROUTE_ID)
            if (routeId != null) {
                val savedState = out.keySet()?.associateWith { out.get(it) } ?: emptyMap()
                for (stackRoute in hostActivity.navigationController.stackRoutes) {
                    val route =
                        stackRoute.routes?.firstOrNull {
                            it.parameters?.get(EXTRA_ROUTE_ID) == routeId
                        }
                    if (route != null) {
                        val params = route.parameters?.let { LinkedHashMap(it) }
                        for ((key, value) in savedState) {
                            params?.put(key, value)
                        }
                        route.parameters = params
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Hands any pending source to the current child again; the setter clears it only if that
        // child accepts it.
        analyticsSource = pendingAnalyticsSource
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? BaseActivity)?.setSupportActionBar(null)

        val config = getEditorialConfiguration()
        // Elements come, in this order, from saved article elements, from the pager service state
        // for a tab configuration (its elements, then its additional elements), from the content
        // cache or the configuration's own elements for an article, and from
        // config.pagerElements() otherwise.
        pagerElements = when {
            savedInstanceState != null && savedInstanceState.containsKey(KEY_ARTICLE_ELEMENTS) -> {
                BundleUtils.getParcelableArrayList(
                    savedInstanceState,
                    KEY_ARTICLE_ELEMENTS,
                    PagerElement::class.java
                ) ?: ArrayList()
            }
            config is EditorialConfiguration.EditorialTabConfiguration -> {
                val pId = config.pagerId
                val pagerState = getPagerService().getPagerState(pId)
                // These listeners stay registered until onDestroyView removes them.
                pagerState.dataChangedListeners.add(onDataChangedListener)
                pagerState.statusChangedListeners.add(onStatusChangedListener)
                ArrayList<PagerElement>().also {
                    it.addAll(pagerState.elements)
                    it.addAll(pagerState.additionalElements)
                }
            }
            config is EditorialConfiguration.EditorialArticleConfiguration -> {
                editorialContentCache.elementsByPageId[getPageId()]
                    ?.let { ArrayList(it) }
                    ?: config.articleElements
            }
            else -> config.pagerElements()
        }
        pagerAdapter = PagerFragmentStateAdapter(this, childFragmentManager, viewLifecycleOwner.lifecycle)
        if (config is EditorialConfiguration.EditorialStaticTabConfiguration) {
            // A static tab configuration never gets data change events, so tab taps must switch
            // pages at once.
            stateRestored = true
        }

        getViewPager().run {
            // One page is kept alive on each side of the shown page.
            offscreenPageLimit = 1
            adapter = pagerAdapter
            // Posted, so the tab setup runs after the views set up here have been laid out, with
            // the index resolved at that moment.
            post { setupTabLayout(selectedPageIndex) }
        }
    }

    /**
     * Declared after the initializers above, yet built during construction, before setupTabLayout
     * first reads it.
     */
    private val pageChangeCallback = ViewPagerOnPageChangeCallback(this)

    /**
     * Read, it is the current child's source; set, it is handed to the current child.
     * The source stays pending until a current child that is an AnalyticsSourceSetter takes it,
     * and only then is it cleared.
     */
    override var analyticsSource: AnalyticsSource?
        get() {
            if (isAdded) {
                // Null when the fragment is not added or the current child is not an
                // AnalyticsSourceProvider.
                return getCurrentChildFragment().let { if (it is AnalyticsSourceProvider) it.analyticsSource else null }
            }
            return null
        }
        set(source) {
            // Always recorded first, so that a null source, or one set while the fragment is
            // detached, stays pending.
            pendingAnalyticsSource = source
            source?.let {
                if (isAdded) {
                    Logger2.debug("[EditorialPagerFragment][setAnalyticsSource] page $selectedPageIndex : $it")
                    getCurrentChildFragment().let { fragment ->
                        if (fragment is AnalyticsSourceSetter) {
                            fragment.analyticsSource = it
                            pendingAnalyticsSource = null
                        }
                    }
                }
            }
        }

    override fun isAnalyticsEnabled(): Boolean = true

    fun getPendingAnalyticsSource(): AnalyticsSource? = pendingAnalyticsSource

    override fun getPageId(): String = pageIdDelegate.value

    /**
     * True only when the fragment is added and its current child is a BackHandler that consumed
     * the press.
     */
    override fun handleBackPressed(): Boolean {
        if (isAdded) {
            return getCurrentChildFragment().let {
                it is BackHandler && (it as BackHandler).handleBackPressed()
            }
        }
        return false
    }

    override fun navigate(navigationInfo: NavigationInfo?) {
        // Ignored while not attached
        if (!isAdded) return

        applyNavigationInfo(navigationInfo)
    }

    /**
     * Keys used in the fragment arguments, the saved bundle and the route parameters.
     */
    private companion object {
        private const val EDITORIAL_CONFIG_KEY = "editorial.editorial_configuration"
        private const val KEY_ARTICLE_ELEMENTS = "editorial.elements"
        private const val ARG_NAVIGATION_INFO = "lmd_navigation_controller_arg_navigation_info"
        private const val EXTRA_BACK_FROM_CLEAR_FLAGS = "extra_back_from_clear_flags"
        private const val EXTRA_ROUTE_ID = "extra_route_id"
    }
}
