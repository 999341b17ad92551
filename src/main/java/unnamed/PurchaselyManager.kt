/*
 * Starts, configures and stops the Purchasely SDK according to a configuration flag, and turns
 * paywall actions and presentations into app navigation and error display. The init block
 * registers listeners on user info and configuration changes, and each listener calls
 * updatePurchaselyState. That method either closes the SDK, or starts it and installs action
 * interceptors, the UI handler and the event listener. Intercepted purchase and restore actions
 * run through handleAction, which maps an ActionResult to a delayed dismiss or to an error shown
 * on the host. The host field links the manager to the current screen, and every host effect is
 * skipped while it is null.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.foundation.navigation.data.FragmentRoute
import io.purchasely.ext.EventListener
import io.purchasely.ext.PLYAlertMessage
import io.purchasely.ext.PLYEvent
import io.purchasely.ext.PLYInterceptResult
import io.purchasely.ext.PLYUIHandler
import io.purchasely.ext.Purchasely
import io.purchasely.ext.presentation.PLYPresentationAction
import io.purchasely.ext.presentation.PLYPresentationBase
import io.purchasely.ext.presentation.PLYPresentationType
import io.purchasely.models.PLYError
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PurchaselyManager(
    val context: Context,
    val configurationProvider: ConfigurationProvider,
    val navigatorHolder: NavigatorHolder,
    val listenerRegistry: UserInfoService,
    val analytics: NotificationService,
    debugService: DebugService,
    val preferences: ConsentStore,
    val resourceProvider: AppResources,
) : AmplitudeSettings, PLYUIHandler, EventListener {

    /**
     * Coroutines launched on scope run on the main dispatcher taken from debugService. The
     * SupervisorJob stops one failed child from cancelling the others.
     */
    val dispatcher: MainCoroutineDispatcher = debugService.main
    val scopeContext: CoroutineContext = dispatcher + SupervisorJob()
    val scope = CoroutineScope(scopeContext)

    // True while an intercepted paywall action is being processed
    var interceptActive = false
    /**
     * Set only by the SDK's initialized callback, so it can lag behind sdkStarted until
     * initialization reports back.
     */
    var active = false
    var sdkStarted = false
    var host: PurchaselyHost? = null
    var paywallVisible = false

    /**
     * The listeners are added before the direct call, so later user info or configuration changes
     * re-run the state check. The direct call applies the current configuration at construction.
     */
    init {
        listenerRegistry.listeners.add { updatePurchaselyState() }
        configurationProvider.manager.listeners.add { updatePurchaselyState() }
        updatePurchaselyState()
    }

    fun updatePurchaselyState() {
        // Shutdown needs both flags to be true. If the flag turns off after start but before
        // initialized has reported true, nothing is closed here.
        if (!isPurchaselyEnabled() && sdkStarted && active) {
            sdkStarted = false
            active = false
            Purchasely.close()
        } else if (isPurchaselyEnabled() && !sdkStarted && !active) {
            sdkStarted = true
            Purchasely {
                context = this@PurchaselyManager.context
                apiKey = "YOUR_PURCHASELY_API_KEY"
                // If the callback passes false, sdkStarted stays true and active stays false. That
                // state matches neither branch above, so the SDK is neither restarted nor closed.
                initialized = { active = it }
            }
            // Purchase and Restore pass a no-op as the result callback. The ActionResult itself
            // comes from the analytics service.
            Purchasely.interceptActionSuspend(PLYPresentationAction.Purchase::class) { _, action ->
                handleAction("Purchase", { }) { analytics.purchase(action) }
            }
            Purchasely.interceptActionSuspend(PLYPresentationAction.Restore::class) { _, _ ->
                handleAction("Restore", { }) { analytics.restore() }
            }
            // Login, Close and CloseAll wait, clear the navigator, then act on the host. PromoCode
            // returns SUCCESS with no other work.
            Purchasely.interceptActionSuspend(PLYPresentationAction.Login::class) { _, _ ->
                invokeAfterDelay { host?.openLogin() }
            }
            Purchasely.interceptActionSuspend(PLYPresentationAction.PromoCode::class) { _, _ ->
                PLYInterceptResult.SUCCESS
            }
            Purchasely.interceptActionSuspend(PLYPresentationAction.Close::class) { _, _ ->
                invokeAfterDelay { host?.dismiss() }
            }
            Purchasely.interceptActionSuspend(PLYPresentationAction.CloseAll::class) { _, _ ->
                invokeAfterDelay { host?.dismiss() }
            }
            // Navigate actions always show the subscription change error instead of navigating.
            Purchasely.interceptActionSuspend(PLYPresentationAction.Navigate::class) { _, _ ->
                showSubscriptionChangeError()
            }
            Purchasely.setUiHandler(this)
            Purchasely.setEventListener(this)
        }

        // The language is set on every call while the SDK is enabled and initialized, even when
        // the call changed nothing else.
        if (isPurchaselyEnabled() && sdkStarted && active) {
            Purchasely.setLanguage(Locale.FRENCH)
        }
    }

    /**
     * A null at any step of the configuration chain counts as disabled.
     */
    fun isPurchaselyEnabled(): Boolean {
        return configurationProvider
            .manager
            .current()
            .thirdParties
            ?.purchasely
            ?.enabled ?: false
    }

    /**
     * Runs the suspending dismiss block to get an ActionResult, logs it, hands it to the analytics
     * callback, then maps it to a UI effect. Every branch returns SUCCESS. interceptActive is true
     * only while the call runs, and finally resets it even when dismiss throws.
     */
    suspend fun handleAction(
        action: String,
        analytics: (ActionResult) -> Unit,
        dismiss: suspend () -> ActionResult,
    ): PLYInterceptResult {
        return try {
            interceptActive = true

            val result = dismiss()
            AppLog.d("Purchasely $action result: $result")
            analytics(result)
            // Navigate only waits and clears the navigator. Retry does the same and then sets
            // paywallVisible to false. Other, Failed and Error show their error on the host
            // without any delay.
            when (result) {
                ActionResult.Navigate -> invokeAfterDelay { }

                ActionResult.Dismiss -> invokeAfterDelay { host?.dismiss() }

                is ActionResult.Retry -> invokeAfterDelay { paywallVisible = false }

                is ActionResult.Other -> dispatchToView(result.error)

                is ActionResult.Failed -> dispatchToView(result.error)

                is ActionResult.Error -> dispatchToView(result.error)
            }
        } finally {
            interceptActive = false
        }
    }

    /**
     * Builds a ResourceError with French title and message text, the message ending in the
     * resource provider's contact address, and shows it through dispatchToView.
     */
    fun showSubscriptionChangeError(): PLYInterceptResult = dispatchToView(
        ResourceError(
            resourceProvider,
            3,
            hashMapOf(
                "title_key" to "Impossible de modifier votre abonnement",
                "message_key" to
                    "Votre abonnement ne peut pas être modifié dans l’application. Pour plus d’informations, veuillez contacter le service client à l’adresse ${resourceProvider.contactAddress()}",
                "lmd_error_underlying_error_key" to null,
            ),
            2,
        ),
    )

    /**
     * Waits 200 ms, clears the navigator, then runs block. The wait suspends the interceptor, so
     * its SUCCESS result is returned only afterwards.
     */
    suspend fun invokeAfterDelay(block: () -> Unit): PLYInterceptResult {
        delay(200.milliseconds)
        navigatorHolder.clear()
        block()
        return PLYInterceptResult.SUCCESS
    }

    /**
     * The error is shown inside the host's own coroutine scope. With no host the error is dropped,
     * yet SUCCESS is still returned.
     */
    fun dispatchToView(error: AppError): PLYInterceptResult {
        host?.let { host ->
            host.coroutineScope.launch {
                with(host) {
                    showError(error)
                }
            }
        }
        return PLYInterceptResult.SUCCESS
    }

    // Paywall management

    fun showLoadedPresentation(loaded: PLYPresentationBase.Loaded?, e: PLYError?) {
        // An error is only logged, and the outcome depends on loaded alone. A null loaded
        // therefore reaches onPresentationFailed with type null.
        e?.let { AppLog.e("Purchasely presentation error: ${it.message}") }
        // Only FALLBACK and NORMAL presentations build a view. Any other type, or a null view,
        // counts as a failure.
        if (loaded?.type == PLYPresentationType.FALLBACK || loaded?.type == PLYPresentationType.NORMAL) {
            val view = loaded?.buildView(context)
            if (view != null) {
                host?.let { host ->
                    host.coroutineScope.launch {
                        with(host) { showPurchaselyPresentation(view) }
                    }
                }
            } else {
                onPresentationFailed(loaded?.type)
            }
        } else {
            onPresentationFailed(loaded?.type)
        }
    }

    fun onPresentationFailed(type: PLYPresentationType?) {
        AppLog.w("Purchasely presentation was not visible: $type")
        // Dismissal runs on Main whatever thread calls this. host is read when the coroutine runs,
        // not when it is launched.
        scope.launch(Dispatchers.Main) {
            host?.dismiss()
        }
    }

    // ================
    // ===== Delegation
    // ================

    override fun onAlert(message: PLYAlertMessage, view: View, activity: Activity?, function: () -> Unit) {
        // Only in-app and restoration alerts carry an error, so other messages report null. The
        // function callback is not invoked here.
        val error = when (message) {
            is PLYAlertMessage.InAppError -> message.error
            is PLYAlertMessage.InAppRestorationError -> message.error
            else -> null
        }
        ErrorReporter.reportError(resourceProvider, error)
    }

    override fun onEvent(event: PLYEvent) {
        AppLog.d(event.name + " purchasely event: " + event.properties.toString())
    }

    /**
     * Presentations of other types are ignored. A subscription screen already shown is updated in
     * place. Otherwise a FragmentRoute to PurchaselyFragment is pushed with a bottom sheet
     * transition, carrying the navigation info and the loaded presentation as arguments.
     */
    override fun onPresentation(loaded: PLYPresentationBase.Loaded, function: () -> Unit) {
        if (loaded.type == PLYPresentationType.FALLBACK || loaded.type == PLYPresentationType.NORMAL) {
            val navigator = navigatorHolder.navigator
            val info = NavigationInfo(null, null, 5)
            if (navigator.isSubscriptionScreenShown()) {
                navigator.updateSubscriptionScreen(info)
            } else {
                val args = mapOf(
                    "lmd_navigation_controller_arg_navigation_info" to info,
                    "purchasely_fragment.arg_paywall_purchasely_presentation" to loaded,
                )
                val router = navigator.router
                val transition = createBottomSheetTransition(navigator)
                router.navigate(
                    FragmentRoute(
                        MainActivity::class.java.name,
                        PurchaselyFragment::class.java.name,
                        "FragmentRoute",
                        "SUBSCRIPTION",
                        false,
                        args,
                        null,
                        transition,
                    ),
                    info.clearMode,
                )
            }
        }
    }
}
