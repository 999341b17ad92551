package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.foundation.navigation.data.ScreenTransition
import io.purchasely.ext.presentation.PLYPresentationAction
import io.purchasely.ext.presentation.PLYPresentationBase
import io.purchasely.models.PLYError
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import unnamed.billing.Result

/**
 * What PurchaselyManager (the Purchasely SDK started from the configuration, its paywall and the
 * paywall's purchase actions) works with.
 */

/**
 * The configuration as the Purchasely manager follows it: [manager] tells [listeners] of every new
 * configuration, which [current] then gives (the manager tells its listeners before it keeps it).
 */
class ConfigurationProvider(private val confManager: ConfManager<Configuration>) {

    val listeners = mutableListOf<() -> Unit>()

    private var latest: Configuration? = null

    val manager: ConfigurationProvider
        get() = this

    init {
        confManager.listeners.add { _, new ->
            latest = new
            listeners.toList().forEach { it() }
        }
    }

    fun current(): Configuration = latest ?: confManager.current()
}

/** The paywall's navigation over the app's navigator. */
class PaywallNavigator(val externalNavigator: ExternalNavigator) {

    val router: RouteController
        get() = externalNavigator.navigator

    /** The subscription screen (route "SUBSCRIPTION") is on top. */
    fun isSubscriptionScreenShown(): Boolean = router.currentRoute()?.destinationKey == SUBSCRIPTION_ROUTE

    /** The subscription screen on top is given the new navigation info. */
    fun updateSubscriptionScreen(info: NavigationInfo) {
        ((router as? RouteControllerImpl)?.fragmentNavigator?.currentFragment() as? Navigable)?.navigate(info)
    }

    companion object {
        const val SUBSCRIPTION_ROUTE = "SUBSCRIPTION"
    }
}

/** The paywall rises from the bottom, as the app's other sheets. */
fun createBottomSheetTransition(navigator: PaywallNavigator): ScreenTransition = createBottomSheetTransition(navigator.externalNavigator)

/** The navigation the Purchasely manager shows its paywall with; [clear] drops a route left waiting. */
class NavigatorHolder(private val externalNavigator: ExternalNavigator) {

    val navigator = PaywallNavigator(externalNavigator)

    fun clear() = externalNavigator.clearPendingRoute()
}

/** The dispatchers the Purchasely manager runs on. */
class DebugService {
    val main: MainCoroutineDispatcher = Dispatchers.Main

    /** The context the view models' coroutines run in. */
    @JvmField
    val context: CoroutineContext = main
}

/** A service that reads the user's analytics settings of the configuration. */
interface AmplitudeSettings

/** The Purchasely manager's log. */
object AppLog {
    private const val TAG = "Purchasely"

    fun d(message: String) = Log.d(TAG, message)

    fun w(message: String) = Log.w(TAG, message)

    fun e(message: String) = Log.e(TAG, message)
}

/** An error built from the app's resources (title_key, message_key). */
typealias ResourceError = AppError

/** The customer service's address the errors name. */
fun AppResources.contactAddress(): String? = (this as? DefaultAppResources)?.customerServiceEmail()

/** Purchasely's alerts (a failed purchase or restoration) are recorded as app errors. */
object ErrorReporter {
    fun reportError(resources: AppResources, error: PLYError?) {
        error?.let { resources.fromException(it).record() }
    }
}

/** What a paywall action (purchase, restore) ended with. */
sealed class ActionResult {
    /** The paywall leads elsewhere. */
    object Navigate : ActionResult()

    /** Done: the paywall closes. */
    object Dismiss : ActionResult()

    /** Nothing happened: the paywall stays for another try. */
    class Retry : ActionResult()

    class Other(val error: AppError) : ActionResult()

    /** The store refused or cancelled. */
    class Failed(val error: AppError) : ActionResult()

    class Error(val error: AppError) : ActionResult()
}

/**
 * The store purchases a paywall's actions ask for: [purchase] buys the plan's product in the store
 * from the screen showing the paywall, [restore] looks for the store's latest purchase. Without a
 * purchase the reader stays unpaid.
 */
class NotificationService(
    private val flow: SubscriptionFlow,
    private val resources: AppResources,
    private val activity: () -> Activity?,
) {

    suspend fun purchase(action: PLYPresentationAction.Purchase): ActionResult {
        val activity = activity() ?: return ActionResult.Failed(createFailureForPurchase(resources))
        val productId = action.plan.store_product_id ?: return ActionResult.Failed(createFailureForPurchase(resources))
        val result = flow.launchSubscriptionPurchase(
            activity, productId, action.plan.basePlanId ?: productId, action.subscriptionOffer?.offerId, null, null, null,
        )
        return when (result) {
            is Result.Success -> ActionResult.Dismiss
            is Result.Error -> ActionResult.Failed(result.error)
        }
    }

    suspend fun restore(): ActionResult =
        when (val latest = flow.loadLatestPurchase()) {
            is Result.Success -> if (latest.value != null) ActionResult.Dismiss else ActionResult.Retry()
            is Result.Error -> ActionResult.Error(latest.error)
        }
}

/** The screen showing a Purchasely paywall: the manager shows its errors and closes it through it. */
interface PurchaselyHost {
    val coroutineScope: CoroutineScope

    fun showError(error: AppError)

    fun showPurchaselyPresentation(view: View)

    fun openLogin()

    fun dismiss()
}

/**
 * The paywall screen (route "SUBSCRIPTION"): the presentation of its arguments
 * ("purchasely_fragment.arg_paywall_purchasely_presentation") built into a view; while shown it is
 * the Purchasely manager's host.
 */
class PurchaselyFragment : Fragment(), PurchaselyHost {

    private val manager: PurchaselyManager?
        get() = AppComponentProvider.component().purchaselyManagerProvider.get() as? PurchaselyManager

    override val coroutineScope: CoroutineScope
        get() = lifecycleScope

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        manager?.host = this
        (arguments?.get(ARG_PRESENTATION) as? PLYPresentationBase.Loaded)?.let { manager?.showLoadedPresentation(it, null) }
    }

    override fun onDestroyView() {
        if (manager?.host === this) {
            manager?.host = null
        }
        super.onDestroyView()
    }

    override fun showError(error: AppError) {
        AlertDialog.Builder(requireContext())
            .setTitle(error.userInfo()["title_key"] as? String)
            .setMessage(error.displayMessage())
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun showPurchaselyPresentation(view: View) {
        (this.view as? ViewGroup)?.apply {
            removeAllViews()
            addView(view)
        }
    }

    override fun openLogin() {
        (AppComponentProvider.component().navigatorProvider.get() as NavigationController)
            .openLogin(NavigationInfo(), null, false)
    }

    override fun dismiss() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    companion object {
        const val ARG_PRESENTATION = "purchasely_fragment.arg_paywall_purchasely_presentation"
    }
}
