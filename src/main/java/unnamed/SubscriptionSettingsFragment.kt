/*
 * Shows the subscription settings page as a web view supplied by a view model, and tracks its
 * analytics source. onAttach takes each dependency from the settings component, checks it with
 * ComponentChecks, builds the view model through a ProviderFactory and assigns the lateinit
 * services. It must run before onCreateView, which reads viewModel and errorBuilder. onCreateView
 * inserts the cached web view behind the layout's other children, and shows an alert if that
 * throws. onViewCreated wires the web view's listeners, observes the view state and starts loading
 * the subscription. onStart and onPause update the analytics source, and onDestroy clears the web
 * view cache.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.torralio.morning.R
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.DeeplinkInfo
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.settings.features.analytics.SubscriptionSource
import fr.torralio.settings.settings.ViewState
import fr.torralio.settings.features.subscription.di.SubscriptionFragmentModule
import java.util.Date
import kotlinx.coroutines.launch

class SubscriptionSettingsFragment : Fragment(),
    AnalyticsAware,
    AnalyticsSourceHolder,
    AnalyticsScreen {

    /**
     * Created in onAttach through ViewModelProvider with this fragment as owner, so the same
     * instance is returned across configuration changes.
     */
    lateinit var viewModel: SubscriptionSettingsViewModel

    /**
     * Wraps the application-vars provider taken from the component in onAttach.
     */
    lateinit var subscriptionApplicationVarsService: TaggedWrapper

    lateinit var userSettingsService: UserSettingsService

    /**
     * Turns a failure while setting up the web view into the error shown in the alert.
     */
    lateinit var errorBuilder: AppResources

    /**
     * Handed to the web view's app variables injector in onViewCreated.
     */
    lateinit var appVersionService: AppVersionService

    lateinit var settingsConfiguration: SettingsConfiguration

    lateinit var settingsStateHolder: SettingsCmpConfiguration

    lateinit var settingsSchemeService: SettingsCmpProvider

    // region UI Components
    var subscriptionWebView: SettingsWebView? = null
    /**
     * Found in onCreateView, then dimmed and hidden in onViewCreated.
     */
    lateinit var subscriptionProgressbarContainer: ConstraintLayout
    lateinit var subscriptionProgressbar: ContentLoadingProgressBar
    /**
     * Dismissed in onPause if present.
     */
    var loadingDialog: NotificationDialog? = null
    // endregion

    // region Analytics
    var initialAnalyticsSource: AnalyticsSource? = null
    /**
     * The current source. onPause clears it to null, and onStart sets it again when the navigation
     * info yields one.
     */
    override var analyticsSource: AnalyticsSource? = null
    var previousAnalyticsSource: AnalyticsSource? = null
    var latestAnalyticsSource: AnalyticsSource? = null

    /**
     * Resolved lazily because getString needs an attached context, so the first webViewKey call
     * must come after attach.
     */
    private val webViewName by lazy {
        getString(R.string.settings_subscription_webView_name)
    }

    override val defaultAnalyticsSource: AnalyticsSource
        get() = SubscriptionSource

    override fun isAnalyticsEnabled() = true

    fun currentAnalyticsSource() = analyticsSource
    /**
     * Sets the current, previous and latest fields to the same value. initialAnalyticsSource is
     * set only while it is still null, so it keeps the first non-null source: after onPause(null),
     * then A, then B, it holds A.
     */
    fun updateAnalyticsSource(analyticsSource: AnalyticsSource?) {
        this.analyticsSource = analyticsSource
        if (this.initialAnalyticsSource == null) {
            this.initialAnalyticsSource = analyticsSource
        }
        this.previousAnalyticsSource = analyticsSource
        this.latestAnalyticsSource = analyticsSource

        TaggedWrapper.logDebug()
    }

    /**
     * Key under which the view model caches this screen's web view.
     */
    override fun webViewKey(): String = webViewName
    // endregion

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component is asked separately for the fragment's own services and for those given to
        // the view model builder. Each one goes through requireProvided before use.
        val component = SettingsComponentProvider.settingsComponent(this)
        val module = SubscriptionFragmentModule(this)
        val configuration = component.settingsConfiguration()
        ComponentChecks.requireProvided(configuration)
        settingsConfiguration = configuration
        val stateHolder = component.settingsStateHolderProvider.get()
        ComponentChecks.requireProvided(stateHolder)
        settingsStateHolder = stateHolder
        val schemeService = component.settingsSchemeService()
        ComponentChecks.requireProvided(schemeService)
        settingsSchemeService = schemeService
        val dispatcherProvider = component.dispatcherProvider()
        ComponentChecks.requireProvided(dispatcherProvider)
        val viewModelConfiguration = component.settingsConfiguration()
        ComponentChecks.requireProvided(viewModelConfiguration)
        val subscriptionService = component.subscriptionServiceProvider.get()
        ComponentChecks.requireProvided(subscriptionService)
        val userInfoService = component.userInfoServiceProvider.get()
        ComponentChecks.requireProvided(userInfoService)
        val productsService = component.productsServiceProvider.get()
        ComponentChecks.requireProvided(productsService)
        val transactionService = component.transactionServiceProvider.get()
        ComponentChecks.requireProvided(transactionService)
        val viewModelSchemeService = component.settingsSchemeService()
        ComponentChecks.requireProvided(viewModelSchemeService)
        val analyticsTracker = component.analyticsTracker()
        ComponentChecks.requireProvided(analyticsTracker)
        val applicationStateService = component.applicationStateService()
        ComponentChecks.requireProvided(applicationStateService)
        val appVisibilityHelper = component.appVisibilityHelper()
        ComponentChecks.requireProvided(appVisibilityHelper)
        val embeddedContentManager = component.embeddedContentManagerProvider.get()
        ComponentChecks.requireProvided(embeddedContentManager)
        val userStorage = component.userStorageProvider.get()
        ComponentChecks.requireProvided(userStorage)
        val viewModelErrorBuilder = component.errorBuilderProvider.get()
        ComponentChecks.requireProvided(viewModelErrorBuilder)
        // The builder receives the fragment module and the fetched services. ViewModelProvider
        // calls the factory only when no view model exists yet for this fragment.
        val viewModelBuilder = SubscriptionViewModelBuilder(
            dispatcherProvider,
            viewModelConfiguration,
            subscriptionService,
            userInfoService,
            productsService,
            transactionService,
            viewModelSchemeService,
            analyticsTracker,
            viewModelErrorBuilder,
            applicationStateService,
            appVisibilityHelper,
            module,
            embeddedContentManager,
            userStorage
        )
        val factory = ProviderFactory(23, viewModelBuilder)
        viewModel = ViewModelProvider(this, factory)[SubscriptionSettingsViewModel::class]
        val applicationVarsProvider = component.applicationVarsProvider.get()
        ComponentChecks.requireProvided(applicationVarsProvider)
        subscriptionApplicationVarsService = TaggedWrapper(21, applicationVarsProvider)
        val userSettings = component.userSettingsService()
        ComponentChecks.requireProvided(userSettings)
        userSettingsService = userSettings
        val errors = component.errorBuilderProvider.get()
        ComponentChecks.requireProvided(errors)
        errorBuilder = errors
        val appVersion = component.appVersionServiceProvider.get()
        ComponentChecks.requireProvided(appVersion)
        appVersionService = appVersion
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(false)
        // Inflated without attaching, because the fragment's container attaches the returned root
        // itself.
        val root = inflater.inflate(R.layout.fragment_settings_subscription, container, false)

        subscriptionProgressbarContainer = root.findViewById(R.id.subscription_progressbar_container)
        subscriptionProgressbar = root.findViewById(R.id.subscription_progressbar)

        try {
            // The as? cast yields null for any cached view that is not a SettingsWebView.
            val webView = viewModel.getWebView(webViewKey(), "subscription-webview") as? SettingsWebView
            webView?.visibility = View.INVISIBLE
            if (webView != null) {
                // A match-parent size plus constraints to all four parent edges make the web view
                // fill the ConstraintLayout root.
                val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                webView.layoutParams = params
            }
            (root as? ViewGroup)?.addView(webView, 0)
            subscriptionWebView = webView
        } catch (e: Exception) {
            // Any exception while fetching or adding the web view becomes an AppError that wraps
            // the underlying error under lmd_error_underlying_error_key. It is shown in an alert
            // built from its title and message.
            TaggedWrapper.logError()
            val underlyingError = errorBuilder.fromException(e)
            val error: ErrorDetails = AppError(
                errorBuilder,
                10,
                mapOf("lmd_error_underlying_error_key" to underlyingError),
                9
            )
            CommonUtils.createAlertDialog(
                requireContext(),
                error.title(),
                error.message(),
                false,
                SubscriptionFragmentAction(this, 0)
            ).show()
        }

        return root
    }

    override fun onDestroy() {
        // Empties the view model's web view cache when this fragment is destroyed, so cached views
        // are not held past it.
        viewModel.webViewCache.clear()

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Clears the analytics source while the screen is hidden. onStart may set it again from
        // the navigation info.
        updateAnalyticsSource(null)
        loadingDialog?.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Null when there are no arguments or no navigation info entry, and then the analytics
        // source is left unchanged.
        val navigationInfo = arguments?.let {
            BundleUtils.parcelable(it, LMD_NAVIGATION_CONTROLLER_ARG_NAVIGATION_INFO, NavigationInfo::class.java) as NavigationInfo?
        }
        if (navigationInfo != null) {
            // Fails the same way as reading the lateinit property before injection.
            if (!this::settingsConfiguration.isInitialized) {
                throw UninitializedPropertyAccessException(
                    "lateinit property settingsConfiguration has not been initialized"
                )
            }
            // Only a non-null source derived from the navigation info replaces the current one.
            NavigationAnalytics.sourceFor(navigationInfo)?.let { updateAnalyticsSource(it) }
            arguments?.run {
                // Replaces the stored navigation info with one holding only the deeplink info,
                // with its query parameters cleared. Later onStart calls read this reduced info.
                putParcelable(
                    LMD_NAVIGATION_CONTROLLER_ARG_NAVIGATION_INFO,
                    NavigationInfo(navigationInfo.deeplinkInfo?.let { DeeplinkInfo.clearedQueryParams(it) }, null, null)
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? BaseActivity)?.setSupportActionBar(null)

        // The container is dimmed to 40% opacity, and both it and the bar start hidden.
        subscriptionProgressbarContainer.let {
            it.alpha = 0.4F
            it.visibility = View.GONE
        }
        subscriptionProgressbar.visibility = View.GONE

        // A transparent background lets the layout behind the web view show through.
        subscriptionWebView?.setBackgroundColor(Color.TRANSPARENT)
        // requireContext throws without a context, so the injector is set only while one is
        // present.
        if (context != null) {
            subscriptionWebView?.setAppVariablesInjector(WebViewAppVariablesInjector(requireContext(), appVersionService))
        }
        subscriptionWebView?.setListener(DelegatingHandler(25, this))
        subscriptionWebView?.setRequestInterceptor(TaggedWrapper(22, this))

        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed even though
        // the fragment lives on.
        viewModel.viewState.observe(viewLifecycleOwner, SettingsStateObserver(FragmentStateHandler(7, this), 6))

        val viewState = arguments?.let {
            BundleUtils.parcelable(it, VIEW_STATE, ViewState::class.java) as ViewState?
        }

        val subscriptionViewModel = viewModel
        // The display time is stamped before loading starts.
        subscriptionViewModel.lastDisplayDate = Date()
        // Launched in viewModelScope on the view model's dispatcher, so loading survives view
        // recreation and is cancelled only when the view model is cleared.
        subscriptionViewModel.viewModelScope.launch(subscriptionViewModel.dispatcher) {
            subscriptionViewModel.loadSubscription()
        }
    }

    companion object {
        /**
         * Argument key for the parcelable ViewState.
         */
        const val VIEW_STATE = "view_state"
        /**
         * Argument key for the NavigationInfo read and rewritten in onStart.
         */
        const val LMD_NAVIGATION_CONTROLLER_ARG_NAVIGATION_INFO = "lmd_navigation_controller_arg_navigation_info"
    }
}
