/*
 * Hosts the settings menu screen. onAttach resolves its dependencies from the settings component,
 * builds SettingsMenuDependencies, obtains SettingsMenuViewModel from the fragment's
 * ViewModelStore and fills the lateinit fields. The lifecycle callbacks and navigateToSection read
 * those fields, so onAttach must have completed first. onViewCreated mounts a Compose block,
 * subscribes to the view model's LiveData and builds the RecyclerView and the adapter that
 * onResume needs. onStart takes the analytics source from the navigation info in the arguments,
 * and navigateToSection turns a menu section into a call on the scheme service's navigation
 * controller.
 */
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
import com.torralio.morning.R
import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.DeeplinkInfo
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.foundation.navigation.data.FragmentRoute
import fr.torralio.settings.features.analytics.SettingsSource
import fr.torralio.settings.features.settings.SettingsMenuViewModel
import fr.torralio.settings.features.settings.ViewSource
import fr.torralio.settings.features.settings.ViewState
import fr.torralio.settings.features.settings.di.SettingsFragmentModule

/**
 * analyticsSource stays null until onStart derives a source from the navigation info, while
 * defaultAnalyticsSource is always SettingsSource.DEFAULT.
 */
class SettingsFragment :
    Fragment(),
    AnalyticsSourceProvider,
    AnalyticsSourceSetter {

    /** Default [AnalyticsSource] */
    override val defaultAnalyticsSource: AnalyticsSource
        get() = SettingsSource.DEFAULT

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

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Every dependency below comes from this one component; the dispatcher, settings
        // configuration and user settings are requested again for each consumer rather than shared
        // through one local.
        val component = PageUtils.settingsComponent(this)
        val module = SettingsFragmentModule(this)
        val dispatcher = component.dispatcher()
        DependencyChecks.requireProvided(dispatcher)
        val userSessionService = component.userSessionServiceProvider.get() as UserSessionService
        DependencyChecks.requireProvided(userSessionService)
        val userAuthService = component.userAuthServiceProvider.get() as UserAuthService
        DependencyChecks.requireProvided(userAuthService)
        val accountStore = component.accountStoreProvider.get() as AccountStore
        DependencyChecks.requireProvided(accountStore)
        val appContext = component.contextProvider.get() as Context
        DependencyChecks.requireProvided(appContext)
        val userInfoService = component.userInfoServiceProvider.get() as UserInfoService
        DependencyChecks.requireProvided(userInfoService)
        val menuConfiguration = component.settingsConfiguration()
        DependencyChecks.requireProvided(menuConfiguration)
        val menuStrings = component.settingsStringConfiguration()
        DependencyChecks.requireProvided(menuStrings)
        val storageService = component.storageServiceProvider.get() as StorageService
        DependencyChecks.requireProvided(storageService)
        val menuUserSettings = component.userSettingsService()
        DependencyChecks.requireProvided(menuUserSettings)
        val appConfigService = component.appConfigServiceProvider.get() as AppConfigService
        DependencyChecks.requireProvided(appConfigService)
        val dataSource = SettingsMenuDataSource(
            appContext,
            userInfoService,
            menuConfiguration,
            menuStrings,
            storageService,
            menuUserSettings,
            appConfigService
        )
        val modelUserSettings = component.userSettingsService()
        DependencyChecks.requireProvided(modelUserSettings)
        val modelConfiguration = component.settingsConfiguration()
        DependencyChecks.requireProvided(modelConfiguration)
        val runnerDispatcher = component.dispatcher()
        DependencyChecks.requireProvided(runnerDispatcher)
        // The dispatcher is resolved a second time to back a VisibilityTrackerHandler, which the
        // dependencies receive as their task runner.
        val taskRunner = VisibilityTrackerHandler(runnerDispatcher)
        val analyticsTracker = component.analyticsTracker()
        DependencyChecks.requireProvided(analyticsTracker)
        val appLaunchInfoHelper = component.appLaunchInfoHelper()
        DependencyChecks.requireProvided(appLaunchInfoHelper)
        val appVisibilityHelper = component.appVisibilityHelper()
        DependencyChecks.requireProvided(appVisibilityHelper)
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
        // ViewModelProvider calls the factory only when the store holds no instance under the key
        // below, so after a configuration change the existing view model is returned and the
        // dependencies built above go unused.
        val factory = ViewModelFactory(21, dependencies)
        val store = viewModelStore
        val extras = ViewModelExtras.creationExtras(this)
        val resolver = ViewModelProvider(store, factory, extras)
        val modelClass = SettingsMenuViewModel::class
        // KClass.qualifiedName is null only for local or anonymous classes; in that case the view
        // model and the fields below are never set, and Errors.invalidArgument is called instead.
        val qualifiedName = modelClass.qualifiedName
        if (qualifiedName != null) {
            // The key has the same form that the default ViewModelProvider lookup by class builds,
            // so any default lookup of this class in the same store yields this same instance.
            viewModel = resolver.get(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
            ) as SettingsMenuViewModel

            // These six fields are assigned only on this path, after the view model. Reading any
            // of them before onAttach has reached here throws
            // UninitializedPropertyAccessException, because they are lateinit.
            val configuration = component.settingsConfiguration()
            DependencyChecks.requireProvided(configuration)
            settingsConfiguration = configuration
            val stringConfiguration = component.settingsStringConfiguration()
            DependencyChecks.requireProvided(stringConfiguration)
            settingsStringConfiguration = stringConfiguration
            val schemeService = component.settingsSchemeService()
            DependencyChecks.requireProvided(schemeService)
            settingsSchemeService = schemeService
            val themeConfiguration = component.settingsThemeConfiguration()
            DependencyChecks.requireProvided(themeConfiguration)
            settingsThemeConfiguration = themeConfiguration
            val device = component.deviceInfoProvider.get() as DeviceInfo
            DependencyChecks.requireProvided(device)
            deviceInfo = device
            val userSettings = component.userSettingsService()
            DependencyChecks.requireProvided(userSettings)
            userSettingsService = userSettings
            return
        }
        Errors.invalidArgument("Local and anonymous classes can not be ViewModels")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment declares that it adds no options menu. The layout is inflated with
        // attachToRoot false because the fragment manager adds the returned view to the container
        // itself.
        setHasOptionsMenu(false)
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onDestroy() {
        // Releases the view model before the superclass teardown runs; viewModel must have been
        // set in onAttach, or the lateinit read throws here.
        viewModel.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Relies on onViewCreated having set recyclerView and settingsAdapter. In the fragment
        // lifecycle onResume follows onViewCreated, so after each view recreation the new adapter
        // is handed the new list.
        settingsAdapter.reportVisibleItems(recyclerView)
    }

    override fun onStart() {
        super.onStart()
        // When the arguments are missing or lack the navigation-info entry, navigationInfo is null
        // and onStart changes nothing.
        val navigationInfo = arguments?.let {
            BundleUtils.parcelable(
                it,
                "lmd_navigation_controller_arg_navigation_info",
                NavigationInfo::class.java
            ) as NavigationInfo?
        }
        if (navigationInfo != null) {
            // Requires the injected settings configuration
            settingsConfiguration
            // analyticsSource is overwritten only when a source can be derived from the info;
            // otherwise the previous value, possibly null, stays.
            NavigationSources.analyticsSourceOf(navigationInfo)?.let {
                analyticsSource = it
            }

            // The argument is replaced by a new NavigationInfo that keeps only a copy of the
            // deeplink info and sets its other two fields to null. A later onStart of this same
            // fragment therefore reads the reduced value, not the one the fragment was opened
            // with.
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

        // The view model's source is reset to the default on every view creation. onStart, which
        // runs after this, updates only the fragment's own analyticsSource and not this value.
        viewModel.analyticsSource = SettingsSource.DEFAULT

        // Both observers are bound to viewLifecycleOwner, so LiveData removes them when the view
        // is destroyed, and the next onViewCreated subscribes afresh without doubling them.
        viewModel.sectionEvents.observe(viewLifecycleOwner, EventObserver(2, this))
        // The menu's rows reach the list through this observer.
        viewModel.menuLiveData.observe(viewLifecycleOwner, EventObserver(1, this))

        recyclerView = view.findViewById(R.id.recycler_view)

        // Requires the injected device info
        deviceInfo
        val screenSize = ScreenSizes.sizeClassOf(requireContext())
        // Picks the header image by screen size class: ordinal 0 takes the xs image, ordinals 1 to
        // 4 the l image, and any further ordinal throws NoWhenBranchMatchedException. For example,
        // a size class at ordinal 2 resolves R.attr.subscriptionDevicesImage_l.
        val imageAttr = when (screenSize.ordinal) {
            0 -> R.attr.subscriptionDevicesImage_xs
            1, 2, 3, 4 -> R.attr.subscriptionDevicesImage_l
            else -> throw NoWhenBranchMatchedException()
        }
        val imageHeaderRes = ThemeAttributes.resolve(imageAttr, requireContext())

        // userSettingsService must be a UserSettingsServiceImpl, or the cast throws a
        // ClassCastException; the user id is read once, when the adapter is built.
        settingsAdapter =
            SettingsAdapter(
                imageHeaderRes,
                settingsStringConfiguration,
                (userSettingsService as UserSettingsServiceImpl).userId(),
                FragmentCallback(11, this)
            )

        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // The divider decoration is added only when the divider drawable is found; a fresh
            // RecyclerView per view means decorations are not stacked.
            resources.getDrawable(R.drawable.divider_list_default, null)?.let {
                val dividerItemDecoration = ListDivider(context, 0)
                dividerItemDecoration.divider = it
                addItemDecoration(dividerItemDecoration)
            }
            adapter = settingsAdapter
        }

        // The view model observes the fragment's lifecycle, not the view's. The androidx
        // LifecycleRegistry brings a newly added observer up to the current state at once, and it
        // ignores an observer that is already registered when a later view creation adds it again.
        lifecycle.addObserver(viewModel)
    }

    /**
     *  Navigate depending on given section
     *
     *  @param section section to navigate
     */
    fun navigateToSection(section: SettingsSection) {
        // Apart from the three branches handled by SettingsClickListener, each navigating branch
        // casts settingsSchemeService to SettingsSchemeServiceImplementation; all but LOGIN also
        // cast its navigationController to NavigationControllerImpl. Any other implementation
        // makes these branches throw ClassCastException. Sections matched by no branch do nothing.
        when (section) {
            SettingsSection.SUBSCRIPTION -> {
                val service = settingsSchemeService
                val currentActivity = activity
                val source = SettingsSource.DEFAULT.name
                val implementation = service as SettingsSchemeServiceImplementation
                // The deeplink is read from the configuration current at call time. If the
                // subscription configuration, its deeplinks configuration or the subscription link
                // is missing, showSubscription receives null.
                val subscriptionConfiguration =
                    (implementation.configurationSource.current() as Configuration).subscriptionConfiguration
                val deeplink = subscriptionConfiguration?.deeplinksConfiguration?.subscription
                val info = NavigationInfo(null, source, null)
                (implementation.navigationController as NavigationControllerImpl)
                    .showSubscription(currentActivity, info, deeplink, false)
            }

            SettingsSection.RESTORE_PURCHASE -> {
                val service = settingsSchemeService
                val source = SettingsSource.DEFAULT.name
                val controller = (service as SettingsSchemeServiceImplementation).navigationController
                val info = NavigationInfo(null, source, null)
                val navigationController = controller as NavigationControllerImpl
                // The restore-purchase screen gets its section and a ViewSource through the
                // view_state argument, next to the navigation info. Unlike APP_THEME and
                // TEXT_SIZE, this route passes null instead of info.extras to navigate.
                val state = ViewState(
                    SettingsSection.RESTORE_PURCHASE,
                    ViewSource(SettingsScreenType.RESTORE_PURCHASE, "externalSource")
                )
                val routeArguments = mapOf(
                    "view_state" to state,
                    "lmd_navigation_controller_arg_navigation_info" to info
                )
                val navigator = navigationController.navigator
                val transition = Transitions.forwardTransition(navigationController)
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

            SettingsSection.NOTIFICATION -> {
                val service = settingsSchemeService
                val currentActivity = activity
                SettingsSource.DEFAULT.name
                ((service as SettingsSchemeServiceImplementation).navigationController as NavigationControllerImpl)
                    .showNotificationSettings(currentActivity)
            }

            SettingsSection.CHANGE_PASSWORD -> {
                val service = settingsSchemeService
                val source = SettingsSource.DEFAULT.name
                val controller = (service as SettingsSchemeServiceImplementation).navigationController
                val info = NavigationInfo(null, source, null)
                (controller as NavigationControllerImpl).showChangePassword(info, false)
            }

            SettingsSection.LOGIN -> {
                val service = settingsSchemeService
                // LOGIN goes through the service's openAuthentication with the source name, while
                // SIGN_UP calls the controller's showAuthentication directly with a
                // NavigationInfo.
                val source = SettingsSource.DEFAULT.name
                (service as SettingsSchemeServiceImplementation).openAuthentication(source, "login")
            }

            SettingsSection.SIGN_UP -> {
                val service = settingsSchemeService
                val source = SettingsSource.DEFAULT.name
                val controller = (service as SettingsSchemeServiceImplementation).navigationController
                val info = NavigationInfo(null, source, null)
                (controller as NavigationControllerImpl).showAuthentication(info, "login", false)
            }

            SettingsSection.APP_THEME -> {
                val service = settingsSchemeService
                val source = SettingsSource.DEFAULT.name
                val controller = (service as SettingsSchemeServiceImplementation).navigationController
                val info = NavigationInfo(null, source, null)
                val navigationController = controller as NavigationControllerImpl
                // APP_THEME and TEXT_SIZE differ only in the fragment class and route name; both
                // pass info.extras as the second argument to navigate.
                val routeArguments = mapOf("lmd_navigation_controller_arg_navigation_info" to info)
                val navigator = navigationController.navigator
                val transition = Transitions.forwardTransition(navigationController)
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
                    info.extras
                )
            }

            SettingsSection.TEXT_SIZE -> {
                val service = settingsSchemeService
                val source = SettingsSource.DEFAULT.name
                val controller = (service as SettingsSchemeServiceImplementation).navigationController
                val info = NavigationInfo(null, source, null)
                val navigationController = controller as NavigationControllerImpl
                val routeArguments = mapOf("lmd_navigation_controller_arg_navigation_info" to info)
                val navigator = navigationController.navigator
                val transition = Transitions.forwardTransition(navigationController)
                navigator.navigate(
                    FragmentRoute(
                        MainActivity::class.java.name,
                        TextSizeFragment::class.java.name,
                        "FragmentRoute",
                        "TEXT_SIZE",
                        false,
                        routeArguments,
                        null,
                        transition
                    ),
                    info.extras
                )
            }

            SettingsSection.READING_HISTORY -> {
                settingsSchemeService
                SettingsSource.DEFAULT.name
            }

            SettingsSection.CONDITIONS -> {
                val navigationController =
                    (settingsSchemeService as SettingsSchemeServiceImplementation).navigationController as NavigationControllerImpl
                val navigator = navigationController.navigator
                // The conditions route uses a modal transition and carries no arguments, so no
                // navigation info reaches that screen.
                val transition = Transitions.modalTransition(navigationController)
                navigator.navigate(
                    FragmentRoute(
                        MainActivity::class.java.name,
                        ConditionsFragment::class.java.name,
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
            SettingsSection.CONSENT -> SettingsClickListener(this, 4).onClick(requireView())
            SettingsSection.FAQ -> SettingsClickListener(this, 0).onClick(requireView())
            SettingsSection.CONTACT -> SettingsClickListener(this, 1).onClick(requireView())

            SettingsSection.EDITION -> {
                settingsSchemeService
                SettingsSource.DEFAULT.name
            }

            else -> Unit
        }
    }
}
