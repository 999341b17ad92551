package unnamed

import android.net.Uri
import android.view.View
import com.torralio.morning.article.model.Article
import com.torralio.morning.refonte.edition.model.Edition
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.settings.features.analytics.SubscriptionSource
import java.util.Calendar

/**
 * A handler that runs its [kind]'s work on [target]. Kind 11 (EditionViewModel2): the edition's
 * file was read (EditionLoadTask) and the selection screen shows it. Kind 25
 * (SubscriptionSettingsFragment): the listener of the subscription page's web view, which its
 * bridge (BridgeCallHandler kind 3) reaches: the page's loading, its links and its actions.
 */
class DelegatingHandler(@JvmField val kind: Int, @JvmField val target: Any?) :
    SettingsWebView.Listener, BridgeWebView.ActionHandler {

    /**
     * Each call posts exactly one state: network error, expired error, empty, or loaded. A partial
     * selection of the edition puts the cards back where the reader stopped.
     */
    fun onEditionLoaded(edition: Edition?) {
        val viewModel = target as EditionViewModel2
        val state = viewModel.stateLiveData
        if (edition == null) {
            state.value = ErrorState(ErrorType.NETWORK_ERROR)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val articles = viewModel.allArticles as ArrayList<Article>
        val elements = edition.articlesList
        // This replaces any previous pass's articles rather than merging with them; the branded
        // article comes last.
        articles.clear()
        articles.addAll(elements ?: emptyList())
        val brandedArticle = edition.brandedArticle
        if (brandedArticle != null) {
            articles.add(brandedArticle)
        }
        // An edition with no expiry date never expires; an expired one shows only when the screen
        // was opened to skip the expiry date.
        val expiryDate = viewModel.edition.expiryDate
        val expired = expiryDate != null && expiryDate.before(Calendar.getInstance().time)
        if (expired && !viewModel.forceRefresh) {
            state.value = ErrorState(ErrorType.EXPIRED_EDITION)
            return
        }
        if (elements.isNullOrEmpty()) {
            state.value = EmptyArticles
            return
        }
        val date = viewModel.edition.date
        if (date != null && viewModel.cacheRepository.articleCache.contains(date)) {
            val selection = viewModel.cacheRepository.getPartialSelection(date)
            // With no readable stored selection the position is 0.
            viewModel.pendingLoads.set(selection?.currentIndex ?: 0)
            @Suppress("UNCHECKED_CAST")
            val selected = viewModel.selectedArticles as ArrayList<Article>
            selected.clear()
            selected.addAll(
                viewModel.cacheRepository.getPartialSelection(date, articles, brandedArticle)
            )
        }
        state.value = SelectionLoaded(articles)
        viewModel.postArticleCount()
        viewModel.postLoadingState()
    }

    /** Kind 25: a link of the subscription page ("core.routeURL") opens as the settings screens open theirs. */
    fun openUrl(url: String) {
        val fragment = target as SubscriptionSettingsFragment
        (fragment.settingsSchemeService as AppSettingsSchemeService)
            .openUrl(fragment.activity, NavigationInfo(null, SubscriptionSource.value, null), Uri.parse(url))
    }

    override fun onPageStarted(url: String?) = showProgress(true)

    override fun onPageFinished(url: String?) {
        val fragment = target as SubscriptionSettingsFragment
        showProgress(false)
        fragment.subscriptionWebView?.visibility = View.VISIBLE
    }

    /**
     * Kind 25: the page's actions. "subscribe" buys the store product "productId" (required) from
     * the screen's activity; "prorationMode", when given, is how it replaces a former subscription.
     */
    override fun handleAction(action: String, parameters: HashMap<String, Any>) {
        val fragment = target as SubscriptionSettingsFragment
        when (action) {
            "subscribe" -> {
                val productId = parameters["productId"] as String
                val prorationMode = parameters["prorationMode"] as Int?
                showProgress(true)
                fragment.viewModel.subscribe(fragment.activity, productId, prorationMode)
            }
        }
    }

    private fun showProgress(visible: Boolean) {
        val fragment = target as SubscriptionSettingsFragment
        if (fragment.view == null) return
        fragment.subscriptionProgressbarContainer.visibility = if (visible) View.VISIBLE else View.GONE
        fragment.subscriptionProgressbar.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
