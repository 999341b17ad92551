package fr.torralio.foundation.visibility

import android.view.View
import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.PagerController
import unnamed.PagerEvent
import unnamed.WebViewJavascript
import unnamed.WebviewStateListener

/**
 * Follows whether a page's screen is shown and whether it is active, as the older
 * com.torralio.android.common.visibility manager does: shown = the application in the foreground,
 * the activity and the screen started and, in a pager, the page on screen; active = shown, the
 * activity and the screen resumed and, in a pager, the page the current one. Each change goes to
 * [activeCallback] / [visibleCallback] and, once the page is loaded ([attachWebView]), to the page
 * (window.lmd.setWebviewState). [detach] stops it following the application and the pager.
 */
class WebviewVisibilityManager(
    private val appVisibility: AppVisibilityHelper,
    private val activeCallback: ((Boolean) -> Unit)?,
    private val visibleCallback: ((Boolean) -> Unit)?,
    private val pager: PagerController?,
    private val pageName: String?,
    private val position: Int?,
) : DefaultLifecycleObserver, WebviewStateListener {

    /**
     * What the page was last told; a manager that takes over a web view starts from its old
     * manager's state, so it only tells the page what changed.
     */
    var visibilityState = WebviewVisibilityState(visible = false, active = false)

    /**
     * Set once the screen this manager follows is destroyed; nothing is told until a screen is
     * created again.
     */
    var captureScopeDestroyed = false

    private var webView: WebView? = null
    private var started = false
    private var resumed = false
    private var pagerVisible = false
    private var pagerActive = false

    private val applicationListener: (ApplicationState) -> Unit = { refreshState() }
    private val activityListener: (ActivityStateData) -> Unit = { if (it.activity != null) refreshState() }
    private val pageListener: (PagerEvent?) -> Unit = { page ->
        if (page != null && page.pageName == pageName) {
            val current = page.position1
            val next = page.position2
            if (current != null && next == null && current == position) {
                pagerVisible = true
                pagerActive = true
            }
            if (current != null && next != null && (current == position || next == position)) {
                pagerVisible = true
                pagerActive = false
            }
            if (page.position3 != null && next == null && page.position3 == position) {
                pagerVisible = false
                pagerActive = false
            }
            refreshState()
        }
    }

    init {
        appVisibility.addApplicationObserver(applicationListener)
        appVisibility.addActivityObserver(activityListener)
        if (pager != null && position != null) pager.addPageListener(pageListener)
    }

    fun detach() {
        appVisibility.removeApplicationObserver(applicationListener)
        appVisibility.removeActivitynObserver(activityListener)
        pager?.removePageListener(pageListener)
        webView = null
    }

    override fun attachWebView(webview: WebView, changeUrl: Boolean, canBeAnimated: Boolean) {
        webView = webview
        // The page is told the state it missed while it was loading.
        val state = visibilityState
        if (state.visible) tellPage("visible", true)
        if (state.active) tellPage("active", true)
    }

    override fun detachWebView(view: WebView) {
        if (webView === view) webView = null
    }

    fun refreshState() {
        if (captureScopeDestroyed) return
        val visible = appVisibility.applicationForeground && appVisibility.activityStarted && started &&
            (pager == null || pagerVisible)
        val active = visible && appVisibility.activityResumed && resumed && (pager == null || pagerActive)
        val old = visibilityState
        visibilityState = WebviewVisibilityState(visible, active)
        // Gaining state, visible goes first; losing it, active is dropped first.
        if (visible) {
            if (old.visible != visible) dispatchVisible(visible)
            if (old.active != active) dispatchActive(active)
        } else {
            if (old.active != active) dispatchActive(active)
            if (old.visible != visible) dispatchVisible(visible)
        }
    }

    private fun dispatchVisible(visible: Boolean) {
        visibleCallback?.invoke(visible)
        webView?.let { if (visible) it.post { it.visibility = View.VISIBLE } }
        tellPage("visible", visible)
    }

    private fun dispatchActive(active: Boolean) {
        activeCallback?.invoke(active)
        tellPage("active", active)
    }

    private fun tellPage(state: String, value: Boolean) {
        webView?.let { WebViewJavascript.evaluate(it, "window.lmd.setWebviewState('$state', $value)") }
    }

    override fun onCreate(owner: LifecycleOwner) {
        captureScopeDestroyed = false
        refreshState()
    }

    override fun onStart(owner: LifecycleOwner) {
        started = true
        refreshState()
    }

    override fun onResume(owner: LifecycleOwner) {
        resumed = true
        refreshState()
    }

    override fun onPause(owner: LifecycleOwner) {
        resumed = false
        refreshState()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        refreshState()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        refreshState()
        captureScopeDestroyed = true
    }
}

/**
 * Whether a page was last told it is shown and whether it is active.
 */
data class WebviewVisibilityState(val visible: Boolean, val active: Boolean)
