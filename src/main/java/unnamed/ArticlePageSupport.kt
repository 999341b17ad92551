package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import fr.torralio.editorial.EditorialContentInterface
import fr.torralio.editorial.EditorialElement
import fr.torralio.editorial.PagerElement
import fr.torralio.foundation.navigation.NavigationInfo
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

/**
 * The arguments of an article page, and the page factory of the editorial pagers: each
 * [EditorialElement] becomes an [ArticleFragment] showing its content.
 */
class ArticlePageFactory : EditorialXElementAdapterFactory {

    override fun createFragment(element: PagerElement, position: Int): Fragment {
        val editorialElement = element as EditorialElement
        return ArticleFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_CONTENT, editorialElement.content)
                putString(ARG_ELEMENT_ID, editorialElement.id)
                putInt(ARG_POSITION, position)
                putString(ARG_INSTANCE_KEY, editorialElement.id + "#" + UUID.randomUUID())
            }
        }
    }

    companion object {
        const val ARG_CONTENT = "editorial_content"
        const val ARG_ELEMENT_ID = "editorial_element_id"
        const val ARG_POSITION = "editorial_position"
        const val ARG_INSTANCE_KEY = "editorial_instance_key"
        const val ARG_ADS_INTERSTITIAL = "editorial.enable_ads_interstitial"
        const val ARG_CAPPING_ENABLED = "editorial_capping_enabled"
    }
}

/**
 * The page's values read once from its arguments: 2 its content, 5 its element id, 6 its
 * position, 7 whether interstitial ads may show, 8 whether capping applies (yes unless told), 9
 * its analytics context, 10 its instance key.
 */
class ArticleFieldInitializer(val fragment: ArticleFragment, val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        val arguments = fragment.arguments ?: Bundle()
        return when (index) {
            2 -> AndroidCompat.getParcelableCompat(arguments, ArticlePageFactory.ARG_CONTENT, EditorialContentInterface::class.java)
            5 -> arguments.getString(ArticlePageFactory.ARG_ELEMENT_ID).orEmpty()
            6 -> arguments.getInt(ArticlePageFactory.ARG_POSITION)
            7 -> arguments.getBoolean(ArticlePageFactory.ARG_ADS_INTERSTITIAL, false)
            8 -> arguments.getBoolean(ArticlePageFactory.ARG_CAPPING_ENABLED, true)
            9 -> AnalyticsEnvironment(fragment.navigationInfo?.analyticsSource)
            10 -> arguments.getString(ArticlePageFactory.ARG_INSTANCE_KEY) ?: fragment.toString()
            else -> null
        }
    }
}

/**
 * Follows the scroll of the page's refresh layout: [kind] 1 keeps the page's scroll offset.
 */
class ArticleScrollListener(val kind: Int, val fragment: ArticleFragment) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        fragment.contentWebView?.let { fragment.scrollOffset = it.scrollY }
    }
}

/**
 * The page's pull-to-refresh (index 0) and its fragment results (1: more actions, 2: rating
 * comments, 3: cinema selection), which load the content again.
 */
class ArticleResultListener(val fragment: ArticleFragment, val index: Int) :
    SwipeRefreshLayout.OnRefreshListener, FragmentResultListener {

    override fun onRefresh() {
        fragment.viewModel.reload()
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (result.getBoolean("reload", false)) fragment.viewModel.reload()
    }
}

/**
 * Collects the view model's one-off requests while the page's view is started: messages become
 * snackbars, shares open the chooser. The page's text zoom follows the reader's text size.
 */
class ViewEventsCollector(val fragment: ArticleFragment, val unused: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The page's text follows the reader's text size (the device's, while the text keeps it).
        val settings = fragment.userSettingsService as UserSettingsServiceImpl
        settings.settingsLiveData().observe(fragment.viewLifecycleOwner) {
            fragment.contentWebView?.settings?.textZoom = (settings.preferences.textSize().scale * 100).toInt()
        }
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.viewEvents.collect { event ->
                when (event) {
                    is ViewEvent.Message -> fragment.showSnackbar(event.text)
                    is ViewEvent.Share -> {
                        val send = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, event.url)
                            putExtra(Intent.EXTRA_TITLE, event.title)
                            putExtra(Intent.EXTRA_SUBJECT, event.subject)
                        }
                        fragment.startActivity(Intent.createChooser(send, event.title))
                    }
                    is ViewEvent.Login -> (fragment.lmdEditorialSchemeService as LmdEditorialSchemeServiceImpl).openAuthenticationDialog(
                        event.configurationName,
                        event.analyticsData,
                        NavigationInfo(null, event.source.name)
                    )
                }
            }
        }
    }
}

