/*
 * Keeps a webview told whether its fragment is visible and active, working both out from the
 * application's foreground state, the activity and fragment lifecycles and, when a pager and
 * position are given, the pager's current page. Each listener and lifecycle callback only updates
 * its own flag and then calls refreshState. refreshState recomputes both states and, for each one
 * that changed, stores it with setVisible or setActive and sends it through dispatchVisible or
 * dispatchActive. Dispatches run the registered callbacks, then post a setWebviewState script to
 * the webview. They are dropped until onWebviewLoaded supplies a webview, which then replays the
 * stored state.
 */
package com.torralio.android.common.visibility

import android.animation.ObjectAnimator
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import fr.torralio.foundation.visibility.ActivityStateData
import fr.torralio.foundation.visibility.WebviewVisibilityState
import unnamed.FunctionRunnable
import unnamed.Logger
import unnamed.PagerController
import unnamed.PagerEvent
import unnamed.WebviewScripts
import unnamed.WebviewStateListener

/**
 * This class centralizes all the cases regarding a the visiblity / actility of a fragment
 * (includes a Webview) and has to forward this state to the Webview itself
 */
class WebviewVisibilityManager(
        private val appVisibility: AppVisibilityHelper,
        private val visibleCallback: ((Boolean) -> Unit)? = null,
        private val activeCallback: ((Boolean) -> Unit)? = null,
        pager: PagerController? = null,
        pageName: String? = null,
        initialPosition: Int? = null
) : DefaultLifecycleObserver, WebviewStateListener {

    /**
     * These are the states last stored by refreshState or visibilityState; refreshState dispatches
     * only when a recomputed value differs from them.
     */
    private var visible = false
    private var active = false
    private var webview: WebView? = null

    /**
     * Fragment lifecycle flags, set by onStart/onStop and onResume/onPause; onCreate and onDestroy
     * leave them alone.
     */
    private var started = false
    private var resumed = false
    /**
     * Set by pageListener; refreshState reads them only when init kept a pager.
     */
    private var pagerVisible = false
    private var pagerActive = false
    /**
     * Becomes true on the first onWebviewLoaded and is never reset, not even by onWebviewReleased,
     * so it also steers the fade decision on later loads.
     */
    private var loaded = false

    private val visibleObservers = ArrayList<((Boolean) -> Unit)>()
    private val activeObservers = ArrayList<((Boolean) -> Unit)>()

    /**
     * Stays null when the constructor got a pager but no initialPosition, so refreshState then
     * acts as if there were no pager.
     */
    private var pager: PagerController? = null
    private var position: Int? = null

    // Recomputes the state whenever the application goes to foreground or background
    private val applicationStateListener = { state: ApplicationState ->
        when (state) {
            ApplicationState.FOREGROUND -> refreshState()
            ApplicationState.BACKGROUND -> refreshState()
            else -> Unit
        }
    }



    private val activityStateListener : ((ActivityStateData) -> Unit) = {
        val activity = it.activity
        val state = it.state

        when (state) {
            // Each listed activity transition triggers a recompute, but only when the event
            // carries an activity.
            ActivityState.CREATED -> if (activity != null) refreshState()
            ActivityState.STARTED -> if (activity != null) refreshState()
            ActivityState.RESUMED -> if (activity != null) refreshState()
            ActivityState.PAUSED -> if (activity != null) refreshState()
            ActivityState.STOPPED -> if (activity != null) refreshState()
            ActivityState.DESTROYED -> if (activity != null) refreshState()
            else -> Unit
        }
    }

    /**
     * Events for other page names are ignored. If both the event and pageName are null they
     * compare equal, no case below matches and only refreshState runs. The cases compare against
     * the constructor's initialPosition.
     */
    private val pageListener = { page: PagerEvent? ->
        if (page?.pageName == pageName) {
            val currentPosition = page?.position1
            val nextPosition = page?.position2
            val previousPosition = page?.position3

            // Only the current position is set and it is this page
            if (currentPosition != null && nextPosition == null && currentPosition == initialPosition) {
                // Example: initialPosition 2 and event positions (2, null, x) make this page both
                // pager-visible and pager-active.
                pagerVisible = true
                pagerActive = true
            }

            // Two positions are set and one of them is this page
            if (currentPosition != null && nextPosition != null && (currentPosition == initialPosition || nextPosition == initialPosition)) {
                // Example: initialPosition 3 with positions (2, 3, x): the page is partly on
                // screen mid-swipe, so it counts as visible but not active.
                pagerVisible = true
                pagerActive = false
            }

            // This page is the previous position
            if (previousPosition != null && nextPosition == null && initialPosition == previousPosition) {
                // Example: initialPosition 2 with positions (5, null, 2): the swipe left this
                // page, so both flags drop. If the first case also matched, this later case wins.
                pagerVisible = false
                pagerActive = false
            }

            refreshState()
        }

    }

    /**
     * Observers are added here and removed by detach.
     */
    init {
        // Application state
        appVisibility.addApplicationObserver(applicationStateListener)
        appVisibility.addActivityObserver(activityStateListener)

        // Callbacks
        visibleCallback?.let { visibleObservers.add(it) }
        activeCallback?.let { activeObservers.add(it) }

        // Pager State
        if (pager != null && initialPosition != null) {
            // A pager and a position are both required; otherwise no page listener is registered.
            this.pager = pager
            this.position = initialPosition
            this.pager?.addPageListener(pageListener)
        }
    }

    override fun onWebviewLoaded(webView: WebView, contentChanged: Boolean, isFragmentVisible: Boolean) {
        // A second load while a webview is held is only logged, and the held webview is kept.
        if (isWebviewReady()) {
            Logger.log("Webview is initialized")
        } else {
            // Fade decision: on the first load loaded is false, so a contentChanged of true fades.
            // After a release loaded stays true, so a reload fades only when contentChanged is
            // false.
            webview = webView

            // Fade in only when contentChanged differs from the previous loaded state
            val shouldFadeIn = contentChanged != loaded

            loaded = true

            // Dispatches made while no webview was held returned early, and refreshState won't
            // resend unchanged states, so the stored states are replayed here. Only true states
            // are sent.
            if (visible) {
                dispatchVisible(true, shouldFadeIn, isFragmentVisible)
            }

            if (active) {
                dispatchActive(true)
            }
        }
    }

    /**
     * Later dispatches are dropped until the next onWebviewLoaded; loaded is left as it is.
     */
    override fun onWebviewReleased(webView: WebView) {
        webview = null
    }

    /**
     * What the webview was last told; BaseViewModel hands it, with captureScopeDestroyed, from a
     * reused webview's old manager to the new one, so only what changed is told again.
     */
    var visibilityState: WebviewVisibilityState
        get() = WebviewVisibilityState(visible, active)
        set(value) {
            // Writes the stored states without dispatching, so the next refreshState sends only
            // the values that differ from these.
            visible = value.visible
            active = value.active
        }

    /**
     * Only stored here; nothing in this class reads it.
     */
    var captureScopeDestroyed = false

    /**
     * Stops following the application, the activities and the pager, and releases the webview.
     */
    fun detach() {
        // The callback lists and the stored states are kept. With the webview cleared, dispatches
        // are dropped.
        appVisibility.removeApplicationObserver(applicationStateListener)
        appVisibility.removeActivitynObserver(activityStateListener)
        pager?.removePageListener(pageListener)
        webview = null
    }

    fun isWebviewReady(): Boolean {
        return webview !=null
    }

    /**
     * Returns null when no webview is held, otherwise the result of View.post, which is false if
     * the runnable could not be queued.
     */
    fun postToWebview(action: () -> Unit): Boolean? {
        return if (isWebviewReady()) {
            webview?.post(FunctionRunnable(action, 0))
        } else {
            null
        }
    }

    /**
     * Stores the current fragment active state and logs it
     */
    fun setActive(isActive: Boolean) {       
        // Only stores and logs; callers must call dispatchActive for the webview to hear of it.
        active = isActive

        if (isActive) {
            Logger.log("Fragment became active")
        } else {
            Logger.log("Fragment became unactive")
        }
    }

    /**
     * Stores the current fragment visible state and logs it
     */
    fun setVisible(isVisible: Boolean) {

        // Like setActive, this does not dispatch.
        visible = isVisible

        if (isVisible) {
            Logger.log("Fragment became visible")
        } else {
            Logger.log("Fragment became unvisible")
        }
    }

    fun refreshState() {
        // Without a pager both pager conditions count as met.
        val isPagerReady = pager == null || pagerVisible
        val isPagerActive = pager == null || pagerActive

        // The first result feeds the visible state. The second also needs both resumes and the
        // pager's active flag and feeds the active state, so active can only be true while visible
        // is.
        val shouldBeActive = appVisibility.applicationForeground  &&
                appVisibility.activityStarted && started && isPagerReady

        val shouldBeVisible = shouldBeActive && appVisibility.activityResumed && resumed && isPagerActive

        // The order keeps that nesting in what observers see: when becoming active, visible is
        // sent first; otherwise active drops before visible. Example: a pause while still started
        // makes shouldBeVisible false, so only active flips. Visibility sent from here never
        // fades.
        if (shouldBeVisible) {
            if (shouldBeActive != visible) {
                setVisible(shouldBeActive)
                dispatchVisible(shouldBeActive, shouldFadeIn = false, isFragmentVisible = false)
            }
            if (shouldBeVisible != active) {
                setActive(shouldBeVisible)
                dispatchActive(shouldBeVisible)
            }
        } else {
            if (shouldBeVisible != active) {
                setActive(shouldBeVisible)
                dispatchActive(shouldBeVisible)
            }
            if (shouldBeActive != visible) {
                setVisible(shouldBeActive)
                dispatchVisible(shouldBeActive, shouldFadeIn = false, isFragmentVisible = false)
            }
        }
    }

    fun dispatchActive(squadActive: Boolean) {
        // Without a webview, or before the first load, the state is only logged. A null webview
        // logs hashCode 0.
        if (!isWebviewReady()) {
            Logger.log("WebviewState - Webview is not yet initialized - Position ${position ?: "- Pas de pager"} - active $squadActive - ${webview.hashCode()}")
            return
        }

        if (!loaded) {
            Logger.log("WebviewState - Fragment not yet loaded - Position ${position ?: "- Pas de pager"} - active $squadActive - ${webview.hashCode()}")
            return
        }

        // Callbacks run synchronously on the calling thread; the script is posted after them.
        activeObservers.forEach {
            it(squadActive)
            Logger.log("WebviewState - FragmentActiveObservers - Position ${position ?: "- Pas de pager"} - active $squadActive - ${webview.hashCode()}")
        }

        val script = """window.lmd.setWebviewState('active', ${if(squadActive) "true" else "false"})"""
        postToWebview {
            // The webview may be released between posting and running, hence the null check.
            webview?.let { WebviewScripts.evaluateJavascriptCompat(it, script) }
            Logger.log("WebviewState - EvaluateJavascriptCompat - Position ${position ?: "- Pas de pager"} - active $squadActive - ${webview.hashCode()}")
        }
    }

    fun dispatchVisible(squadVisible: Boolean, shouldFadeIn: Boolean, isFragmentVisible: Boolean) {

        if (!isWebviewReady()) {
            Logger.log("WebviewState - Webview is not yet initialized - Position ${position ?: "- Pas de pager"} - visible $squadVisible - ${webview.hashCode()}")
            return
        }

        if (!loaded) {
            Logger.log("WebviewState - Fragment not yet loaded - Position ${position ?: "- Pas de pager"} - visible $squadVisible - ${webview.hashCode()}")
            return
        }

        visibleObservers.forEach {
            it(squadVisible)
            Logger.log("WebviewState - FragmentVisibleObservers - Position ${position ?: "- Pas de pager"} - visible $squadVisible - ${webview.hashCode()}")
        }

        postToWebview {
            // Only callers passing both flags fade, as onWebviewLoaded can; refreshState passes
            // false.
            if (shouldFadeIn && isFragmentVisible) {
                webview?.visibility = View.VISIBLE
                // Alpha runs from 0 to 1 over 350 ms.
                ObjectAnimator.ofFloat(webview, "alpha", 0f, 1f).apply { duration = 350 }.start()
            } else {
                webview?.visibility = View.VISIBLE
            }

            webview?.let { WebviewScripts.evaluateJavascriptCompat(it, "window.lmd.setWebviewState('visible', ${if(squadVisible) "true" else "false"})") }

            Logger.log("WebviewState - EvaluateJavascriptCompat - Position ${position ?: "- Pas de pager"} - visible $squadVisible - ${webview.hashCode()}")
        }
    }

    /**
     * Create and destroy set no flag; they only recompute, picking up changes in the helper's
     * state.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        refreshState()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        refreshState()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Each flag is set before refreshState so that the recompute sees it.
        resumed = false
        refreshState()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        resumed = true
        refreshState()
    }

    /**
     * started gates both states, while resumed gates only the active one.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        started = true
        refreshState()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        started = false
        refreshState()
    }
}
