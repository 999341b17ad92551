package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torralio.android.account.ui.ConditionsListFragment
import com.torralio.android.account.ui.DisplayPreferencesFragment
import com.torralio.android.account.ui.RestorePurchaseFragment
import com.torralio.morning.R
import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.refonte.feature.main.MainActivity
import dagger.internal.Preconditions
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.DeeplinkInfo
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.foundation.navigation.data.FragmentRoute
import fr.torralio.settings.features.analytics.SettingsSource
import fr.torralio.settings.settings.presentation.SettingsMenuViewModel
import fr.torralio.settings.settings.ViewSource
import fr.torralio.settings.settings.ViewState
import fr.torralio.settings.features.settings.di.SettingsFragmentModule
import fr.torralio.settings.notification.di.ViewModelFactory

/**
 * Settings menu with a Compose area and a RecyclerView list. Every dependency is injected in
 * onAttach from the settings component.
 */
class SettingsFragment :
    Fragment(),
    AnalyticsSourceProvider,
    AnalyticsSourceSetter {

    /** Default [AnalyticsSource] */
    override val defaultAnalyticsSource: AnalyticsSource
        get() = SettingsSource

    /** Tracker [AnalyticsSource] */
    override var analyticsSource: AnalyticsSource? = null

    /**
     * ViewModel used for this screen.
     * Injected in onAttach.
     */
    @Suppress("LateinitUsage")
    lateinit var viewModel: SettingsMenuViewModel

    /**
     * Configuration object for the menu.
     * Injected in onAttach.
     */
    @Suppress("LateinitUsage")
    lateinit var settingsConfiguration: SettingsConfiguration

    /**
     * Configuration object for the labels and strings of the menu.
     * Injected in onAttach.
     */
    @Suppress("LateinitUsage")
    lateinit var settingsStringConfiguration: SettingsStringConfiguration

    /**
     * Main Settings Scheme Service used for navigation inside the settings.
     * Injected in onAttach.
     */
    @Suppress("LateinitUsage")
    lateinit var settingsSchemeService: SettingsSchemeService

    /**
     * Settings Theme Configuration.
     * Injected in onAttach.
     */
    @Suppress("LateinitUsage")
    lateinit var settingsThemeConfiguration: SettingsThemeConfiguration

    /**
     * Main DeviceInfo object to get device information.
     * Injected in onAttach.
     */
    @Suppress("LateinitUsage")
    lateinit var deviceInfo: DeviceInfo

    /**
     * The user settings service.
     * Injected in onAttach.
     */
    @Suppress("LateinitUsage")
    lateinit var userSettingsService: UserSettingsService

    /**
     * Main RecyclerView for the settings menu.
     * Set in onViewCreated.
     */
    @Suppress("LateinitUsage")
    lateinit var recyclerView: RecyclerView

    /**
     * Instance of the adapter for the main RecyclerView.
     * Set in onViewCreated.
     */
    @Suppress("LateinitUsage")
    lateinit var settingsAdapter: SettingsAdapter

    /**
     * Assigns every injected lateinit property. Later lifecycle methods read them and throw
     * UninitializedPropertyAccessException if this did not complete.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = AppComponentProvider.component()
        val module = SettingsFragmentModule(this)
        val dispatcher = component.dispatcher()
        // Each dependency goes through checkNotNull right after it is fetched, so a missing
        // binding fails during attach rather than at first use.
        Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable component method")
        val userSessionService = component.userSessionServiceProvider.get() as UserSessionService
        Preconditions.checkNotNull(userSessionService, "Cannot return null from a non-@Nullable component method")
        val userAuthService = component.userAuthServiceProvider.get() as UserAuthService
        Preconditions.checkNotNull(userAuthService, "Cannot return null from a non-@Nullable component method")
        val accountStore = component.accountStoreProvider.get() as AccountStore
        Preconditions.checkNotNull(accountStore, "Cannot return null from a non-@Nullable component method")
        val appContext = component.contextProvider.get() as Context
        Preconditions.checkNotNull(appContext, "Cannot return null from a non-@Nullable component method")
        val userInfoService = component.userInfoServiceProvider.get() as UserInfoService
        Preconditions.checkNotNull(userInfoService, "Cannot return null from a non-@Nullable component method")
        val menuConfiguration = component.settingsConfiguration()
        Preconditions.checkNotNull(menuConfiguration, "Cannot return null from a non-@Nullable component method")
        val menuStrings = component.settingsStringConfiguration()
        Preconditions.checkNotNull(menuStrings, "Cannot return null from a non-@Nullable component method")
        val storageService = component.storageServiceProvider.get() as StorageService
        Preconditions.checkNotNull(storageService, "Cannot return null from a non-@Nullable component method")
        val menuUserSettings = component.userSettingsService()
        Preconditions.checkNotNull(menuUserSettings, "Cannot return null from a non-@Nullable component method")
        val appConfigService = component.appConfigServiceProvider.get() as AppConfigService
        Preconditions.checkNotNull(appConfigService, "Cannot return null from a non-@Nullable component method")
        val dataSource = SettingsMenuDataSource(
            appContext,
            userInfoService,
            menuConfiguration,
            menuStrings,
            storageService,
            menuUserSettings,
            appConfigService
        )
        // These are fetched again rather than reused from above, and each fetch is checked on its
        // own.
        val modelUserSettings = component.userSettingsService()
        Preconditions.checkNotNull(modelUserSettings, "Cannot return null from a non-@Nullable component method")
        val modelConfiguration = component.settingsConfiguration()
        Preconditions.checkNotNull(modelConfiguration, "Cannot return null from a non-@Nullable component method")
        val runnerDispatcher = component.dispatcher()
        Preconditions.checkNotNull(runnerDispatcher, "Cannot return null from a non-@Nullable component method")
        val taskRunner = SettingsTaskRunner(runnerDispatcher)
        val analyticsTracker = component.analyticsTracker()
        Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method")
        val appLaunchInfoHelper = component.appLaunchInfoHelper()
        Preconditions.checkNotNull(appLaunchInfoHelper, "Cannot return null from a non-@Nullable component method")
        val appVisibilityHelper = component.appVisibilityHelper()
        Preconditions.checkNotNull(appVisibilityHelper, "Cannot return null from a non-@Nullable component method")
        val dependencies = SettingsMenuDependencies(
            dispatcher,
            userSessionService,
            userAuthService,
            accountStore,
            dataSource,
            modelUserSettings,
            modelConfiguration,
            taskRunner,
            analyticsTracker,
            appLaunchInfoHelper,
            appVisibilityHelper,
            module
        )
        // The resolver uses this factory only when the view model store does not already hold the
        // model.
        val factory = ViewModelFactory { dependencies.create() }
        val store = viewModelStore
        val extras = defaultViewModelCreationExtras
        val resolver = ViewModelProvider(store, factory, extras)
        val modelClass = SettingsMenuViewModel::class
        val qualifiedName = modelClass.qualifiedName
        // qualifiedName is null for local and anonymous classes. In that case none of the fields
        // below are assigned and the IllegalArgumentException below is thrown.
        if (qualifiedName != null) {
            // The key follows ViewModelProvider's default key format, so any lookup of
            // SettingsMenuViewModel in this store with the default key gets the same instance.
            viewModel = resolver.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName",
                modelClass.java
            )

            val configuration = component.settingsConfiguration()
            Preconditions.checkNotNull(configuration, "Cannot return null from a non-@Nullable component method")
            settingsConfiguration = configuration
            val stringConfiguration = component.settingsStringConfiguration()
            Preconditions.checkNotNull(stringConfiguration, "Cannot return null from a non-@Nullable component method")
            settingsStringConfiguration = stringConfiguration
            val schemeService = component.settingsSchemeService()
            Preconditions.checkNotNull(schemeService, "Cannot return null from a non-@Nullable component method")
            settingsSchemeService = schemeService
            val themeConfiguration = component.settingsThemeConfiguration()
            Preconditions.checkNotNull(themeConfiguration, "Cannot return null from a non-@Nullable component method")
            settingsThemeConfiguration = themeConfiguration
            val device = component.deviceInfoProvider.get() as DeviceInfo
            Preconditions.checkNotNull(device, "Cannot return null from a non-@Nullable component method")
            deviceInfo = device
            val userSettings = component.userSettingsService()
            Preconditions.checkNotNull(userSettings, "Cannot return null from a non-@Nullable component method")
            userSettingsService = userSettings
            // Skips the error below once injection has succeeded.
            return
        }
        throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(false)
        // attachToRoot is false because the fragment framework adds the returned view itself.
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onDestroy() {
        // Releases the view model before the superclass tears the fragment down.
        viewModel.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Relies on recyclerView and settingsAdapter from onViewCreated. Visible items are
        // reported again on every resume.
        settingsAdapter.reportVisibleItems(recyclerView)
    }

    override fun onStart() {
        super.onStart()
        // arguments may be null, and then no navigation info is read.
        val navigationInfo = arguments?.let {
            BundleUtils.getParcelable(
                it,
                "lmd_navigation_controller_arg_navigation_info",
                NavigationInfo::class.java
            )
        }
        if (navigationInfo != null) {
            // Requires the injected settings configuration
            settingsConfiguration
            // analyticsSource is replaced only when the navigation info yields one. Otherwise the
            // earlier value stays.
            navigationInfo.analyticsSource?.let { AnalyticsSourceFactory.fromName(it) }?.let {
                analyticsSource = it
            }

            // Rewrites the argument to keep only a copy of the deeplink info with the other two
            // fields null, so a later onStart reads this reduced NavigationInfo instead of the
            // original.
            arguments?.putParcelable(
                "lmd_navigation_controller_arg_navigation_info",
                NavigationInfo(navigationInfo.deeplinkInfo?.let { deeplinkInfo -> DeeplinkInfo.copyOf(deeplinkInfo) }, null, null)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val composeView = view.findViewById<ComposeView>(R.id.compose_view)
        val content = SettingsContentLambda(this, 0)
        composeView.setContent(ComposableBlock(content, 1071245753, true))

        viewModel.analyticsSource = SettingsSource

        // Bound to viewLifecycleOwner, so the observer ends with the view rather than with the
        // fragment and is registered once per view.
        viewModel.sectionEvents.observe(viewLifecycleOwner, EventObserver(2, this))
        // The menu's rows reach the list through this observer.
        viewModel.menuLiveData.observe(viewLifecycleOwner, EventObserver(1, this))

        recyclerView = view.findViewById(R.id.recycler_view)

        // Requires the injected device info
        deviceInfo
        val screenSize = requireContext().getCardSize()
        // Ordinal 0 uses the xs image and 1–4 the large one. Any other ordinal throws
        // NoWhenBranchMatchedException, so a new size class needs a branch here.
        val imageAttr = when (screenSize.ordinal) {
            0 -> R.attr.subscriptionDevicesImage_xs
            1, 2, 3, 4 -> R.attr.subscriptionDevicesImage_l
            else -> throw NoWhenBranchMatchedException()
        }
        val imageHeaderRes = ThemeAttributes.resolve(imageAttr, requireContext())

        settingsAdapter =
            SettingsAdapter(
                imageHeaderRes,
                settingsStringConfiguration,
                (userSettingsService as UserSettingsServiceImpl).userId(),
                TaggedWrapper(11, this)
            )

        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // The divider is added only when the drawable resolves.
            resources.getDrawable(R.drawable.divider_list_default, null)?.let {
                val dividerItemDecoration = ListDivider(context, 0)
                dividerItemDecoration.divider = it
                addItemDecoration(dividerItemDecoration)
            }
            adapter = settingsAdapter
        }

        // Registered on the fragment lifecycle, which outlives the view. Lifecycle ignores a
        // second addObserver of the same observer when the view is recreated.
        lifecycle.addObserver(viewModel)
    }

    /**
     *  Navigate depending on given section
     *
     *  @param section section to navigate
     */
    fun navigateToSection(section: MenuTarget) {
        // Branches cast settingsSchemeService to SettingsSchemeServiceImplementation and its
        // controller to NavigationControllerImpl, so another implementation throws
        // ClassCastException. Sections without a branch do nothing.
        when (section) {
            MenuTarget.SUBSCRIPTION -> {
                val service = settingsSchemeService
                val currentActivity = activity
                val source = SettingsSource.name
                val implementation = service as SettingsSchemeServiceImplementation
                val subscriptionConfiguration =
                    implementation.configurationSource.getConf().subscription
                // The deeplink is null when any link in the chain is null, and it is passed on as
                // null.
                val deeplink = subscriptionConfiguration?.deeplinks?.url
                val info = NavigationInfo(null, source, null)
                (implementation.navigationController as NavigationControllerImpl)
                    .openSubscriptionDeeplink(currentActivity ?: return, info, deeplink, false)
            }

            MenuTarget.RESTORE_PURCHASE -> {
                val service = settingsSchemeService
                val source = SettingsSource.name
                val controller = (service as SettingsSchemeServiceImplementation).navigationController
                val info = NavigationInfo(null, source, null)
                val navigationController = controller as NavigationControllerImpl
                // The restore-purchase screen receives its view state and navigation info through
                // the route arguments, and no extras are passed.
                val state = ViewState(
                    MenuTarget.RESTORE_PURCHASE,
                    ViewSource(ViewSourceType.RESTORE_PURCHASE, "externalSource")
                )
                val routeArguments = mapOf(
                    "view_state" to state,
                    "lmd_navigation_controller_arg_navigation_info" to info
                )
                val navigator = navigationController.lifecycleTracker
                val transition = createSlideRightTransition(navigationController)
                navigator.navigate(
                    FragmentRoute(
                        MainActivity::class.java.name,
                        RestorePurchaseFragment::class.java.name,
                        "FragmentRoute",
                        "RESTORE_PURCHASE",
                        false,
                        routeArguments,
                        null,
                        transition
                    ),
                    null
                )
            }

            MenuTarget.NOTIFICATION -> {
                val service = settingsSchemeService
                val currentActivity = activity
                SettingsSource.name
                ((service as SettingsSchemeServiceImplementation).navigationController as NavigationControllerImpl)
                    .openNotificationSettings(currentActivity)
            }

            MenuTarget.CHANGE_PASSWORD -> {
                val service = settingsSchemeService
                val source = SettingsSource.name
                val controller = (service as SettingsSchemeServiceImplementation).navigationController
                val info = NavigationInfo(null, source, null)
                (controller as NavigationControllerImpl).openChangePassword(info, false)
            }

            MenuTarget.LOGIN -> {
                val service = settingsSchemeService
                val source = SettingsSource.name
                (service as SettingsSchemeServiceImplementation).openAuthentication(source, "login")
            }

            MenuTarget.SIGN_UP -> {
                val service = settingsSchemeService
                val source = SettingsSource.name
                val controller = (service as SettingsSchemeServiceImplementation).navigationController
                val info = NavigationInfo(null, source, null)
                (controller as NavigationControllerImpl).openSignUp(info, "login", false)
            }

            MenuTarget.APP_THEME -> {
                val service = settingsSchemeService
                val source = SettingsSource.name
                val controller = (service as SettingsSchemeServiceImplementation).navigationController
                val info = NavigationInfo(null, source, null)
                val navigationController = controller as NavigationControllerImpl
                val routeArguments = mapOf("lmd_navigation_controller_arg_navigation_info" to info)
                val navigator = navigationController.lifecycleTracker
                val transition = createSlideRightTransition(navigationController)
                navigator.navigate(
                    FragmentRoute(
                        MainActivity::class.java.name,
                        AppThemeFragment::class.java.name,
                        "FragmentRoute",
                        "APP_THEME",
                        false,
                        routeArguments,
                        null,
                        transition
                    ),
                    info.clearMode
                )
            }

            MenuTarget.TEXT_SIZE -> {
                val service = settingsSchemeService
                val source = SettingsSource.name
                val controller = (service as SettingsSchemeServiceImplementation).navigationController
                val info = NavigationInfo(null, source, null)
                val navigationController = controller as NavigationControllerImpl
                val routeArguments = mapOf("lmd_navigation_controller_arg_navigation_info" to info)
                val navigator = navigationController.lifecycleTracker
                val transition = createSlideRightTransition(navigationController)
                navigator.navigate(
                    FragmentRoute(
                        MainActivity::class.java.name,
                        DisplayPreferencesFragment::class.java.name,
                        "FragmentRoute",
                        "TEXT_SIZE",
                        false,
                        routeArguments,
                        null,
                        transition
                    ),
                    info.clearMode
                )
            }

            MenuTarget.READING_HISTORY -> {
                settingsSchemeService
                SettingsSource.name
            }

            MenuTarget.CONDITIONS -> {
                val navigationController =
                    (settingsSchemeService as SettingsSchemeServiceImplementation).navigationController as NavigationControllerImpl
                val navigator = navigationController.lifecycleTracker
                // Opens with a modal transition and no arguments, so no NavigationInfo or source
                // reaches the conditions screen.
                val transition = createBottomSheetTransition(navigationController)
                navigator.navigate(
                    FragmentRoute(
                        MainActivity::class.java.name,
                        ConditionsListFragment::class.java.name,
                        "FragmentRoute",
                        "CONDITIONS",
                        false,
                        null,
                        null,
                        transition
                    ),
                    null
                )
            }

            // The consent page, the FAQ and the contact open through the settings rows' shared listener.
            MenuTarget.CONSENT -> SettingsClickListener(this, 4).onClick(requireView())
            MenuTarget.FAQ -> SettingsClickListener(this, 0).onClick(requireView())
            MenuTarget.CONTACT -> SettingsClickListener(this, 1).onClick(requireView())

            MenuTarget.EDITION -> {
                settingsSchemeService
                SettingsSource.name
            }

            else -> Unit
        }
    }
}
