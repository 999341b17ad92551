/*
 * A ViewModel base that hands out WebViews from a shared pool keyed by URL, reusing a cached view
 * when it can and otherwise wrapping the view from createWebView in a new pool entry. Pool reads
 * and writes lock on pool.entries. A WebviewVisibilityManager is attached to the fragment's
 * lifecycle and reports resumed and visible changes through two callbacks, and onWebViewReady runs
 * whenever both flags are true. releaseWebView and onCleared remove the manager from the lifecycle
 * and detach it. The fragment is held only weakly, so lifecycle steps are skipped once it is gone.
 */
package unnamed

import android.content.MutableContextWrapper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper
import fr.torralio.foundation.visibility.WebviewVisibilityManager
import java.lang.ref.WeakReference

public abstract class BaseViewModel(
    val webViewPool: WebViewPool,
    val analyticsSink: AnalyticsTracker,
    val lifecycleTracker: PreferencesService,
    val appVisibilityHelper: AppVisibilityHelper,
    val sourceKey: PagerController?,
    val urlKey: String?,
    val requestId: Int?,
    fragment: Fragment,
) : ViewModel() {
    var currentEntry: WeakListenerEntry? = null
    var isResumed: Boolean = false
    var isVisible: Boolean = false
    var visibilityManager: WebviewVisibilityManager? = null
    val fragmentRef: WeakReference<Fragment> = WeakReference(fragment)
    /**
     * Either callback can fire onWebViewReady, and it fires again on every later change that
     * leaves both flags true, so overrides should tolerate repeated calls.
     */
    val resumedCallback: (Boolean) -> Unit = { resumed ->
        isResumed = resumed
        if (isVisibleAndResumed()) onWebViewReady()
    }
    val visibleCallback: (Boolean) -> Unit = { visible ->
        isVisible = visible
        if (isVisibleAndResumed()) onWebViewReady()
    }

    abstract var webViewReference: WeakReference<WebView>?

    override fun onCleared() {
        // Removing the observer before detach keeps the lifecycle from calling a detached manager.
        val manager = visibilityManager
        if (manager != null) {
            fragmentRef.get()?.lifecycle?.removeObserver(manager)
            manager.detach()
        }
        visibilityManager = null
    }

    open fun onWebViewReady() {
    }

    abstract fun createWebView(): AttachedWebView

    /**
     * The result is the entry's view, or null if its weak reference has been cleared. The caller
     * is expected to add it to a layout, because any current parent has been removed.
     */
    fun obtainWebView(url: String, keys: String?): WebView? {
        val pool = webViewPool as DefaultWebViewPool
        var reusedEntry: WeakListenerEntry? = null
        // Try to reuse a cached web view for this url
        synchronized(pool.entries) {
            try {
                val matches = pool.entries.filter { it.key == url }
                // Only the first entry for the URL is checked. An entry whose view was collected,
                // or whose context is not a MutableContextWrapper, is dropped from the pool
                // instead of being reused.
                if (matches.isNotEmpty()) {
                    val cached = matches.first()
                    val cachedView = cached.webViewRef.get()
                    if (cachedView == null) {
                        pool.removeEntry(url)
                    } else if (cachedView.context is MutableContextWrapper) {
                        (cachedView.parent as? ViewGroup)?.removeView(cachedView)
                        cached.reused = true
                        reusedEntry = cached
                    } else {
                        pool.removeEntry(url)
                    }
                }
            } catch (e: Exception) {
                // A failed lookup falls back to a new entry
            }
        }

        // This ViewModel's own view is reused if still alive, so several URLs obtained by one
        // ViewModel can share the same WebView reference.
        var reference = webViewReference
        if (reference?.get() == null) {
            reference = WeakReference(createWebView())
            webViewReference = reference
        }

        var entry = reusedEntry
        if (entry == null) {
            val newEntry = WeakListenerEntry(url, keys, reference)
            val targetPool = webViewPool as DefaultWebViewPool
            synchronized(targetPool.entries) {
                // The pinned key list is empty here
                if (ArrayList<String?>().contains(keys)) {
                    newEntry.pinned = true
                }
                // Evict the oldest unpinned entry once the pool holds 30 web views
                if (targetPool.entries.size >= 30) {
                    val evicted = targetPool.entries.firstOrNull { !it.pinned } ?: targetPool.entries.firstOrNull()
                    (targetPool.entries as MutableCollection<WeakListenerEntry?>).remove(evicted)
                    evicted?.webViewRef?.clear()
                }
                targetPool.entries.add(newEntry)
            }
            // Each new entry gets a new visibility manager, built with sourceKey only when urlKey
            // is set. The old one is unhooked first so two managers never observe the same
            // lifecycle.
            visibilityManager?.let {
                fragmentRef.get()?.lifecycle?.removeObserver(it)
                it.detach()
            }
            visibilityManager = WebviewVisibilityManager(
                appVisibilityHelper,
                resumedCallback,
                visibleCallback,
                if (urlKey == null) null else sourceKey,
                urlKey,
                requestId,
            )
            entry = newEntry
        }

        currentEntry = entry

        val view = entry.webViewRef.get()
        if (view != null) {
            (view.parent as? ViewGroup)?.removeView(view)
        }

        if (view is AttachedWebView) {
            // A reused entry skips the block above, so a missing manager is rebuilt here. It
            // copies visibilityState and captureScopeDestroyed from the manager the view already
            // carries, which means the view's manager must be a WebviewVisibilityManager.
            if (visibilityManager == null) {
                val manager = WebviewVisibilityManager(
                    appVisibilityHelper,
                    resumedCallback,
                    visibleCallback,
                    if (urlKey != null) sourceKey else null,
                    urlKey,
                    requestId,
                )
                visibilityManager = manager
                manager.visibilityState = (view.webviewVisibilityManager as WebviewVisibilityManager).visibilityState
                visibilityManager?.captureScopeDestroyed =
                    (view.webviewVisibilityManager as WebviewVisibilityManager).captureScopeDestroyed
            }

            // The view and this ViewModel now share one manager, which is registered as a
            // lifecycle observer.
            view.webviewVisibilityManager = visibilityManager

            visibilityManager?.let {
                fragmentRef.get()?.lifecycle?.addObserver(it)
            }
        }

        return view
    }

    /**
     * Removes the URL's pool entry, clears this ViewModel's view reference and unhooks the
     * visibility manager. The cast means only WebViewHostViewModel subclasses can call this.
     */
    fun releaseWebView(url: String) {
        (webViewPool as DefaultWebViewPool).removeEntry(url)
        currentEntry = null
        val host = this as WebViewHostViewModel
        host.webViewReference?.clear()
        host.webViewReference = null
        val manager = visibilityManager
        if (manager != null) {
            fragmentRef.get()?.lifecycle?.removeObserver(manager)
            manager.detach()
        }
        visibilityManager = null
    }

    fun isVisibleAndResumed(): Boolean = isResumed && isVisible

    fun sendAnalytics(event: AnalyticsEvent, source: AnalyticsSource) {
        (analyticsSink as DefaultAnalyticsTracker).sendEvent(event, source)
    }
}
