package unnamed

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.torralio.foundation.analytics.source.AnalyticsSource
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.billing.Result

/** What the subscription screen shows. */
sealed class SubscriptionViewState {
    object Loading : SubscriptionViewState()

    class Loaded(val url: String) : SubscriptionViewState()

    /** A store or page error, shown in a dialog. */
    class Failed(val error: ErrorDetails) : SubscriptionViewState()

    /** The store sold the subscription. */
    class Purchased(val result: PurchaseResult) : SubscriptionViewState()
}

/**
 * The subscription screen: the subscription page (embedded content "subscription" of the
 * configuration) in a cached web view, and the store purchases its page asks for through its bridge
 * ("subscribe" with "productId") through Play Billing.
 */
class SubscriptionSettingsViewModel(
    private val context: Context,
    private val pageUrl: () -> String?,
    private val transactionService: SubscriptionFlow,
    private val errorBuilder: AppResources,
    private val onPurchased: (PurchaseResult) -> Unit,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {

    val dispatcher: CoroutineDispatcher = Dispatchers.Main

    /** The web views of this screen by key; they outlive the screen's view. */
    val webViewCache = HashMap<String, WebView>()

    private val state = MutableLiveData<SubscriptionViewState>(SubscriptionViewState.Loading)
    val viewState: LiveData<SubscriptionViewState> = state

    var lastDisplayDate: Date? = null

    fun getWebView(key: String, name: String): WebView =
        webViewCache.getOrPut(key) { SettingsWebView(context).apply { contentDescription = name } }

    suspend fun loadSubscription() {
        val url = pageUrl()
        if (url == null) {
            state.value = SubscriptionViewState.Failed(
                AppError(errorBuilder, 4, mapOf("title_key" to "Abonnement indisponible", "message_key" to "subscription page missing"))
            )
            return
        }
        state.value = SubscriptionViewState.Loading
        webViewCache.values.firstOrNull()?.loadUrl(url)
        transactionService.prefetchProducts()
        state.value = SubscriptionViewState.Loaded(url)
    }

    /**
     * The page's "subscribe" (its bridge's action): the store purchase of [productId] from
     * [activity]; with no activity to start it from, the screen shows the error.
     */
    fun subscribe(activity: Activity?, productId: String, prorationMode: Int?) {
        state.value = SubscriptionViewState.Loading
        if (activity == null) {
            state.value = SubscriptionViewState.Failed(createFailureForPurchase(errorBuilder))
            return
        }
        viewModelScope.launch(dispatcher) {
            val result = transactionService.launchSubscriptionPurchase(
                activity, productId, productId, null, prorationMode, null, null
            )
            state.value = when (result) {
                is Result.Success -> SubscriptionViewState.Purchased(result.value).also { onPurchased(result.value) }
                is Result.Error -> SubscriptionViewState.Failed(result.error)
            }
        }
    }

    /** An event the page sent (its tags, opt-outs). */
    fun sendEvent(event: AnalyticsEventBase, source: AnalyticsSource?) {
        analyticsTracker.track(event, source)
    }

    override fun onCleared() {
        webViewCache.values.forEach { it.destroy() }
        webViewCache.clear()
        super.onCleared()
    }
}

/** Builds the subscription screen's view model from the settings graph. */
class SubscriptionViewModelBuilder(
    val dispatcherProvider: Any?,
    val settingsConfiguration: Any?,
    val subscriptionService: Any?,
    val userInfoService: UserInfoService,
    val productsService: Any?,
    val transactionService: SubscriptionFlow,
    val settingsSchemeService: Any?,
    val analyticsTracker: Any?,
    val errorBuilder: AppResources,
    val applicationStateService: Any?,
    val appVisibilityHelper: Any?,
    val module: fr.torralio.settings.features.subscription.di.SubscriptionFragmentModule,
    val embeddedContentManager: Any?,
    val userStorage: Any?,
) {
    fun build(): SubscriptionSettingsViewModel =
        SubscriptionSettingsViewModel(module.context(), module::subscriptionPageUrl, transactionService, errorBuilder, module::onPurchased,
            analyticsTracker as AnalyticsTracker)
}
