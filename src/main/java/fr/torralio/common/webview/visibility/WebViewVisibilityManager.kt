/*
 * Turns its owner's lifecycle events into two flags, visible and active, and reports them to an
 * attached WebView through window.lmd.setWebviewState scripts. Each lifecycle callback updates
 * started, resumed or paused and then calls refreshState, which works out the wanted flags and
 * sends only the ones that changed. The flags are kept even while no view is attached or loaded,
 * and attachWebView replays them when a view arrives. Script calls and visibility changes are
 * posted to the WebView rather than run in place.
 */
package fr.torralio.common.webview.visibility

import android.animation.ObjectAnimator
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import unnamed.AppLogger
import unnamed.IWebViewVisibilityManager
import unnamed.WebViewExtensions

class WebViewVisibilityManager : LifecycleObserver, IWebViewVisibilityManager {

    /**
     * Held between attachWebView and detachWebView; while null, both send methods log and return
     * without posting.
     */
    private var webView: WebView? = null
    private val isWebViewInitialized get() = webView != null

    private var started: Boolean = false
    private var resumed: Boolean = false
    /**
     * Set by onPause and cleared only by onResume, so a later resume is reported to listeners as
     * coming from the background.
     */
    private var paused: Boolean = false

    /**
     * Set only by attachWebView; while false, changes recorded by refreshState are not sent to the
     * page.
     */
    private var loaded: Boolean = false
    /**
     * Last states chosen by refreshState, read by attachWebView to replay them to a new view.
     */
    private var visible: Boolean = false
    private var active: Boolean = false

    private val visibilityListeners = mutableListOf<(isBackground: Boolean, isReload: Boolean) -> Unit>()

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        resumed = false
        paused = true
        refreshState()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        // Captured before paused changes, so listeners learn whether this resume follows a pause
        // and whether the owner had already started when this resume arrived.
        val isBackground = paused
        val isReload = started
        resumed = true
        paused = false
        // Listeners run before refreshState, so during their call visible and active still hold
        // their values from before this resume.
        visibilityListeners.forEach {
            it.invoke(isBackground, isReload)
        }
        refreshState()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        started = true
        refreshState()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        started = false
        refreshState()
    }

    /**
     * A second attach while a view is held is ignored, so detachWebView must come first. changed
     * compares against the previous loaded flag: previous false, isLoaded true and animate true
     * make the replayed visible state fade the view in.
     */
    override fun attachWebView(webview: WebView, isLoaded: Boolean, animate: Boolean) {
        if (isWebViewInitialized) {
            AppLogger.log("Webview is initialized")
            return
        }

        this.webView = webview
        val changed = isLoaded != loaded
        loaded = isLoaded

        if (visible) {
            sendVisibleState(visible, changed, animate)
        }
        if (active) {
            sendActiveState(active)
        }

        // Started but not resumed, as after onPause: the page is told false for both flags, and
        // the stored fields are left as they are.
        if (started && !resumed) {
            sendVisibleState(false)
            sendActiveState(false)
        }
    }

    override fun detachWebView(view: WebView) {
        this.webView = null
    }

    /**
     * Does nothing when no view is held; the posted block may run after detach, so it reads
     * webView again.
     */
    private fun postToWebView(function: () -> Unit) = webView?.post(function)

    private fun setWebViewActive(active: Boolean) {
        this.active = active
        if (active) AppLogger.log("Web view became active")
        else AppLogger.log("Web view became unactive")
    }

    private fun setWebViewVisible(visible: Boolean) {
        this.visible = visible
        if (visible) AppLogger.log("Web view became visible")
        else AppLogger.log("Web view became unvisible")
    }

    /**
     * Both flags use one condition, so they change together. After onStart then onResume, visible
     * is sent true before active; after onPause, active is sent false before visible.
     */
    private fun refreshState() {
        val shouldBeVisible = started && resumed && !paused
        val shouldBeActive = started && resumed && !paused

        // Becoming active reports visibility first; becoming inactive reports activity first
        if (shouldBeActive) {
            if (shouldBeVisible != visible) {
                setWebViewVisible(shouldBeVisible)
                sendVisibleState(shouldBeVisible)
            }
            if (shouldBeActive != active) {
                setWebViewActive(shouldBeActive)
                sendActiveState(shouldBeActive)
            }
        } else {
            if (shouldBeActive != active) {
                setWebViewActive(shouldBeActive)
                sendActiveState(shouldBeActive)
            }
            if (shouldBeVisible != visible) {
                setWebViewVisible(shouldBeVisible)
                sendVisibleState(shouldBeVisible)
            }
        }

    }

    private fun sendActiveState(active: Boolean) {
        if (!isWebViewInitialized) return AppLogger.log("Webview is not yet initialized")
        if (!loaded) return AppLogger.log("Webview not yet loaded")
        postToWebView {
            webView?.let { WebViewExtensions.evaluateScript(it, "window.lmd.setWebviewState('active', ${if (active) "true" else "false"})") }
            AppLogger.log("[WebviewState] active $active")
        }
    }

    /**
     * The view is set VISIBLE even when visible is false; only the fade depends on changed and
     * animate, which only attachWebView passes.
     */
    private fun sendVisibleState(visible: Boolean, changed: Boolean = false, animate: Boolean = false) {
        if (!isWebViewInitialized) return AppLogger.log("Webview is not yet initialized")
        if (!loaded) return AppLogger.log("Webview not yet loaded")
        postToWebView {
            if (changed && animate) {
                webView?.visibility = View.VISIBLE
                val animator =
                    ObjectAnimator.ofFloat(webView, "alpha", 0f, 1f)
                animator.duration = 350
                animator.start()
            } else {
                webView?.visibility = View.VISIBLE
            }
            webView?.let { WebViewExtensions.evaluateScript(it, "window.lmd.setWebviewState('visible', ${if (visible) "true" else "false"})") }
            AppLogger.log("[WebviewState] visible $visible")
        }
    }
}
