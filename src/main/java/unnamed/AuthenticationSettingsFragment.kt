/*
 * Shows the authentication settings screen in Compose and keeps its analytics source in step with
 * how the screen was reached. onAttach pulls every dependency from the SettingsComponent and
 * creates the AuthenticationViewModel. That means viewModel and settingsConfiguration must be set
 * before onCreateView, onStart or defaultAnalyticsSource read them. The Compose content collects
 * the view model's state and sends user actions back through viewModel.onAction. onStart turns the
 * navigation arguments into an analytics source and then rewrites those arguments, and onDestroy
 * releases the view model.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.DeeplinkInfo
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.settings.features.analytics.LoginSource
import fr.torralio.settings.features.analytics.SignUpSource
import fr.torralio.settings.features.authentication.di.AuthenticationFragmentModule
import fr.torralio.settings.settings.ViewState

class AuthenticationSettingsFragment : Fragment(), AnalyticsAware, AnalyticsSourceHolder {

    /**
     * Resolved on first access, which happens in onAttach when the authentication module is built.
     */
    private val viewState: ViewState by lazy { resolveViewState() }

    lateinit var viewModel: AuthenticationViewModel
    private lateinit var authenticationManager: TaggedWrapper
    lateinit var settingsSchemeService: SettingsCmpProvider
    private lateinit var preferences: UserService
    private lateinit var settingsStore: UserSettingsService
    private var dialog: DismissibleDialog? = null

    private lateinit var settingsConfiguration: SettingsConfiguration

    /**
     * Extra values passed in the fragment arguments under arg_additional_info. Null when there are
     * no arguments or no such entry.
     */
    val additionalInfo: HashMap<String, Any?>?
        get() = arguments?.getSerializable<HashMap<String, Any?>>("arg_additional_info")

    private var firstSource: AnalyticsSource? = null

    override var analyticsSource: AnalyticsSource? = null
        set(value) {
            // Keeps the first source ever set. Later assignments change only analyticsSource.
            if (firstSource == null) {
                // A null assignment also lands here while firstSource is still null. The first
                // source is therefore fixed only once a non-null value has been assigned.
                firstSource = value
            }
            field = value
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val component = findComponent<SettingsComponent>()
        val module = AuthenticationFragmentModule(this, viewState)
        settingsConfiguration = component.settingsConfiguration()
        val settingsCallbacks = component.settingsCallbacks()
        val configuration = component.confManagerProvider.get()
        val modalRouter = component.modalRouterProvider.get()
        val userInfoService = component.userInfoServiceProvider.get()
        val myElementsDataProvider = component.myElementsDataProviderProvider.get()
        val debugService = component.debugService()
        val analyticsTracker = component.analyticsTracker()
        val navigationManager = component.navigationManager()
        val appVisibilityHelper = component.appVisibilityHelper()
        // The view model comes from this fragment's store, so one instance is reused while the
        // store lives. The factory lambda runs only when no instance exists yet.
        viewModel = ViewModelProvider(
            viewModelStore,
            createViewModelFactory {
                module.authenticationViewModel(
                    settingsCallbacks,
                    configuration,
                    modalRouter,
                    userInfoService,
                    myElementsDataProvider,
                    debugService,
                    analyticsTracker,
                    navigationManager,
                    appVisibilityHelper
                )
            },
            retainedState(this)
        ).get(AuthenticationViewModel::class.java)
        authenticationManager = TaggedWrapper(17, component.authenticationManagerProvider.get())
        settingsSchemeService = component.settingsSchemeService()
        preferences = component.userService()
        settingsStore = component.userSettingsService()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        setHasOptionsMenu(false)

        return ComposeView(requireContext()).apply {
            setContent {
                val state by viewModel.state.collectAsState()
                // remember computes the unavailable-features config once for this composition
                // instead of on every recomposition.
                val config = remember { getUnavailableFeaturesConfig(settingsConfiguration) }
                SettingsTheme(config.theming) {
                    AuthenticationSettingsScreen(
                        state,
                        viewModel::onAction,
                        settingsConfiguration
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        viewModel.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Any open dialog is dismissed as soon as the fragment pauses.
        dialog?.dismiss()
    }

    override fun onStart() {
        super.onStart()

        val navigationInfo = arguments?.getParcelable<NavigationInfo>(
            "lmd_navigation_controller_arg_navigation_info"
        )
        if (navigationInfo != null) {
            // The source is replaced only when the factory returns one; otherwise the previous
            // analyticsSource stays.
            AnalyticsSourceFactory.create(settingsConfiguration, navigationInfo)?.let {
                analyticsSource = it
            }

            arguments?.let {
                // The stored navigation info is replaced by one that keeps only a copy of the
                // deeplink data, with its other two fields null. A later onStart therefore builds
                // its source from this reduced info.
                it.putParcelable(
                    "lmd_navigation_controller_arg_navigation_info",
                    NavigationInfo(
                        navigationInfo.data?.let {
                            DeeplinkInfo.copyOf(it)
                        },
                        null,
                        null
                    )
                )
            }
        }
    }

    override val defaultAnalyticsSource: AnalyticsSource
        get() = with(viewModel.state.value.tab) {
            when (this) {
                AuthenticationTab.Login -> LoginSource
                AuthenticationTab.SignIn -> SignUpSource
                else -> LoginSource
            }
        }
}
