package com.torralio.android.common.webview.visibility

import android.animation.ObjectAnimator
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import unnamed.Logger
import unnamed.WebviewStateListener
import unnamed.evaluateScript

/**
 * This is the class that manage the webview life cycle to update the webview javascript abstraction lmd.setWebviewState
 * when the application switch from the background to the foreground
 *
 *
 * Here are the steps:
 * - The webview is bound to this manager through attachWebView and released through detachWebView
 * - The listeners are notified when the lifecycle hits ON_RESUME
 * - The visible and active states are dispatched to the webview javascript when they change
 *
 */
class WebViewVisibilityManager : LifecycleObserver, WebviewStateListener {

    var webView : WebView? = null

    //  These flags indicates the current lifecycle state
    private var started = false
    private var resumed = false
    private var paused = false

    //  This flags indicates the loading state
    private var loaded = false

    // these flags indicate the current visibility and active state (those states are
    // always the same).
    private var visible = false
    private var active = false

    val listeners: MutableList<(Boolean, Boolean) -> Unit> = mutableListOf()



    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        this.resumed = false
        this.paused = true

        this.updateState()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        this.resumed = true
        this.paused = false


        // Both flags carry the started value, so listeners get true only when ON_START preceded
        // this resume.
        val visibilityChanged = started
        val wasInactive = started

        for(l in this.listeners) {
            l(visibilityChanged, wasInactive)
        }


        this.updateState()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        this.started = true
        this.updateState()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        this.started = false
        this.updateState()
    }

    override fun attachWebView(webview: WebView, changeUrl: Boolean, canBeAnimated: Boolean) {
        // A second attach while a view is bound is ignored; detachWebView must run before another
        // view can be bound.
        if (isWebViewInitialized) {
            Logger.debug("Webview is initialized")
            return
        }

        webView = webview

        // For example, the first attach with changeUrl true gives true because loaded is still
        // false, and a later attach with changeUrl true gives false.
        val visibilityChanged = changeUrl != this.loaded

        // Set before dispatching, since both dispatch methods return early while loaded is false.
        this.loaded = true

        if (visible) {
            dispatchVisibleState(true, visibilityChanged, canBeAnimated)
        }

        if (active) {
            dispatchActiveState(true)
        }

        // Started but not resumed sends false for both states after any true states were sent
        // above, so the page ends up neither visible nor active.
        if (this.started && !this.resumed) {
            dispatchVisibleState(false)
            dispatchActiveState(false)
        }
    }

    override fun detachWebView(view: WebView) {
        this.webView  = null
    }

    val isWebViewInitialized: Boolean
        get() = webView != null

    fun isInitialized(): Boolean = isWebViewInitialized

    // What a web view that tells when its page is ready (CappingView) asks of this manager: a show, a shown
    // notification or a hide asked before the page is ready waits (pending) until then.
    var isWebViewReady: Boolean? = null
    var isShowPending = false
    var isShownNotificationPending = false
    var isHidePending = false
    var isHidden = true

    /**
     * A new page is loading (LMDCmpView): it has to tell again that it is ready.
     */
    fun reset() {
        isWebViewReady = false
    }

    fun updateVisibility(visible: Boolean, visibilityChanged: Boolean = false, canBeAnimated: Boolean = false) {
        if (isWebViewReady != true) {
            isShowPending = visible
            isHidePending = !visible
            return
        }
        if (visible) isShowPending = false else isHidePending = false
        isHidden = !visible
        // A ready page is loaded.
        loaded = true
        setVisible(visible)
        dispatchVisibleState(visible, visibilityChanged, canBeAnimated)
    }

    fun notifyVisibility(visible: Boolean) {
        if (isWebViewReady != true) {
            isShownNotificationPending = visible
            return
        }
        isShownNotificationPending = false
        setActive(visible)
        dispatchActiveState(visible)
    }


    /**
     * Returns null when no view is bound, otherwise the result of View.post, which is false when
     * the message could not be queued.
     */
    fun postToWebView(block: () -> Unit): Boolean? {
        val view = webView ?: return null

        return view.post {
            block()
        }
    }

    fun setActive(active: Boolean) {
        this.active = active

        if (active) {
            Logger.debug("Web view became active")
        } else {
            Logger.debug("Web view became unactive")
        }
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
        if (visible) {
            Logger.debug("Web view became visible")
        } else {
            Logger.debug("Web view became unvisible")
        }

    }

    /**
     * This method is in charge of dispatching webview state to the webview
     */
    fun updateState() {
        // Both flags need started, resumed and not paused, so they always take the same value
        // here.
        val visible = this.started && this.resumed && !this.paused
        val active = visible && this.resumed && !this.paused


        // When becoming active the visible state is dispatched first,
        // otherwise the active state is dispatched first
        if (active) {
            // Cached flags change only when they differ, so a repeated lifecycle event sends no
            // script.
            if (visible != this.visible) {
                setVisible(visible)
                dispatchVisibleState(visible)
            }

            if (active != this.active) {
                setActive(active)
                dispatchActiveState(active)
            }
        } else {

            if (active != this.active) {
                setActive(active)
                dispatchActiveState(active)
            }

            if (visible != this.visible) {
                setVisible(visible)
                dispatchVisibleState(visible)
            }
        }

    }

    fun dispatchActiveState(active: Boolean): Unit {

        if (!isWebViewInitialized) {
            Logger.debug("Webview is not yet initialized")
            return
        }

        if (!loaded) {
            Logger.debug("Webview not yet loaded")
            return
        }

        // webView is read again inside the posted block because the view may be detached before it
        // runs; the script is then skipped.
        postToWebView {
            webView?.evaluateScript("window.lmd.setWebviewState('active', ${if (active) "true" else "false"})")
            Logger.debug("[WebviewState] active $active")
        }
    }

    fun dispatchVisibleState(visible: Boolean, visibilityChanged: Boolean = false, wasInactive: Boolean = false): Unit {

        if (!isWebViewInitialized) {
            Logger.debug("Webview is not yet initialized")
            return
        }

        if (!loaded) {
            Logger.debug("Webview not yet loaded")
            return
        }


        postToWebView {
            // A 350 ms fade from alpha 0 to 1 runs only when both flags are true; otherwise the
            // view is just made visible.
            if (visibilityChanged && wasInactive) {
                webView?.visibility = View.VISIBLE
                val anim = ObjectAnimator.ofFloat(webView, "alpha", 0.0f, 1.0f)
                anim.duration = 350
                anim.start()
            } else {
                webView?.visibility = View.VISIBLE
            }


            webView?.evaluateScript("window.lmd.setWebviewState('visible', ${if (visible) "true" else "false"})")

            Logger.debug("[WebviewState] visible $visible")
        }
    }
}
