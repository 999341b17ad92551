/*
 * Hosts a capping web page and turns the actions its scripts send into changes on the capping
 * dialog. setUp sets the parameter names before calling super.setUp, then installs two
 * dispatchers. webInterface handles the core actions, tagAmplitude receives analytics events, and
 * anything webInterface does not match goes to actionHandler for resize, auto-close and
 * continue-reading. Each action that reaches the dialog casts listener to CappingDialogListener to
 * get its fragment and DefaultCappingManager, so a listener of any other type throws on those
 * actions. onWebviewReady replays show and hide requests that webViewVisibilityManager queued
 * before the page was ready.
 */
package com.torralio.capping

import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.torralio.android.common.webview.visibility.WebViewVisibilityManager
import java.util.HashMap
import unnamed.BridgeWebView
import unnamed.CappingDialogFragment
import unnamed.CappingDialogListener
import unnamed.CappingState
import unnamed.CappingType
import unnamed.DefaultCappingManager
import unnamed.JavascriptBridge
import unnamed.Logger
import com.google.gson.annotations.SerializedName

open class CappingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BridgeWebView(context, attrs, defStyleAttr) {

    /**
     * Callback for actions from web views
     */
    interface Listener

    /**
     * When null, every action that needs the dialog does nothing.
     */
    var listener: Listener? = null

    /**
     * Webview action "continueReading"
     */
    private fun handleContinueReading(parameters: HashMap<String, Any>) {
        resumeReading()
    }

    /**
     * Webview action "toggleAutoclose": define if the capping can be hidden automatically or not
     * parameters : enabled (boolean)
     */
    private fun handleToggleAutoclose(parameters: HashMap<String, Any>) {
        // A missing or non-boolean "enabled" defaults to true, so an empty toggleAutoclose turns
        // auto-close on.
        val enabled = parameters["enabled"] as? Boolean ?: true
        listener?.let { listener ->
            ((listener as CappingDialogListener).fragment.cappingManager as DefaultCappingManager).autoCloseEnabled = enabled
        }
    }

    /**
     * Webview action "changeSize"
     * parameters : height(int), animated(boolean), duration(number)
     */
    private fun handleChangeSize(parameters: HashMap<String, Any>) {
        // Each value is optional; absent or wrongly typed entries are passed on as null, and the
        // height is truncated, so 320.7 becomes 320.
        val duration = parameters["duration"] as? Number
        val animated = parameters["animated"] as? Boolean
        val height = parameters["height"] as? Number
        listener?.let { listener ->
            CappingDialogFragment.changeWebViewSize((listener as CappingDialogListener).fragment, this, height?.toInt(), animated, duration)
        }
    }

    private fun handleATInternetOptOut(parameters: HashMap<String, Any>) {
        setATInternetOptOut(parameters)
    }

    private fun setATInternetOptOut(parameters: HashMap<String, Any>) {
        val enabled = parameters["enabled"] as? Boolean
        listener?.let { listener ->
        }
    }

    /**
     * The "core.closeWebview" branch in setUp repeats this dismissal inline instead of calling
     * this method.
     */
    override fun closeWebview(parameters: HashMap<String, Any>) {
        listener?.let { listener ->
            CappingDialogFragment.dismissCapping((listener as CappingDialogListener).fragment)
        }
    }

    override fun routeUrl(parameters: HashMap<String, Any>) {
        (parameters["url"] as? String)?.let { url ->
            listener?.let { listener ->
            }
        }
    }

    override fun showCmp(parameters: HashMap<String, Any>) {
        listener?.let { listener ->
        }
    }

    override fun trackEvent(parameters: HashMap<String, Any>) {
        listener?.let { listener ->
        }
    }


    /**
     * Holds the pending show, hide and notification flags that onWebviewReady acts on.
     */
    var webViewVisibilityManager: WebViewVisibilityManager = WebViewVisibilityManager()

    init {
        defaultInterfaceName = "LMFRAndroid"
    }

    /**
     * Callback appelé quand la WebView est prête
     */
    override fun onWebviewReady(parameters: HashMap<String, Any>) {
        // Only the first ready signal wires the manager to this view; later ones just log.
        if (webViewVisibilityManager.isInitialized()) {
            Logger.log("Webview is initialized")
        } else {
            webViewVisibilityManager.webView = this
            // True when isWebViewReady was not already true, for example false on the first
            // signal, so the show is applied at once.
            val shouldChangeStateNow = true != webViewVisibilityManager.isWebViewReady
            webViewVisibilityManager.isWebViewReady = true

            if (webViewVisibilityManager.isShowPending) {
                webViewVisibilityManager.updateVisibility(
                        true,
                        shouldChangeStateNow,
                        false
                )
            }

            if (webViewVisibilityManager.isShownNotificationPending) {
                webViewVisibilityManager.notifyVisibility(true)
            }

            // A queued hide is applied and announced only if the view is not already hidden.
            if (webViewVisibilityManager.isHidePending && webViewVisibilityManager.isHidden.not()) {
                webViewVisibilityManager.updateVisibility(false)
                webViewVisibilityManager.notifyVisibility(false)
            }
        }
    }

    override fun setUp() {
        // These names are set before super.setUp and are passed into the JavascriptBridge built
        // below.
        urlParam = "action"
        parametersParam = "parameters"
        super.setUp()
        // Each capping action is accepted under both its bare and its prefixed name; unknown
        // actions are ignored.
        actionHandler = object : BridgeWebView.ActionHandler {
            override fun handleAction(action: String, parameters: HashMap<String, Any>) {
                when (action) {
                    "changeSize", "webview.changeSize" -> handleChangeSize(parameters)
                    "toggleAutoclose", "capping.toggleAutoclose" -> handleToggleAutoclose(parameters)
                    "continueReading", "capping.continueReading" -> handleContinueReading(parameters)
                }
            }
        }
        // This dispatcher is checked first, so "capping.continueReading" reaches
        // handleContinueReading only through the else branch.
        webInterface = object : JavascriptBridge(urlParam, parametersParam) {
            override fun handleAction(action: String, parameters: HashMap<String, Any>) {
                when (action) {
                    "core.setATInternetOptOut" -> handleATInternetOptOut(parameters)
                    "core.showCMP" -> {
                        showCmp(parameters)
                    }

                    "core.closeWebview", "closeWebview" -> {
                        listener?.let { listener ->
                            CappingDialogFragment.dismissCapping((listener as CappingDialogListener).fragment)
                        }
                    }

                    "core.trackEvent", "trackEvent" -> {
                        trackEvent(parameters)
                    }

                    "core.routeURL" -> {
                        routeUrl(parameters)
                    }

                    "core.webviewReady", "webviewReady" -> {
                        onWebviewReady(parameters)
                    }

                    else -> actionHandler?.handleAction(action, parameters)
                }
            }

            // JavaScript interface methods run off the main thread, so the fragment is reached
            // only inside handler.post.
            @JavascriptInterface
            fun tagAmplitude(data: String) {
                // Gson throws on malformed JSON; only events of type "generic" are tagged, and all
                // other types are dropped.
                val eventInternal = Gson().fromJson(data, Event::class.java)
                when (eventInternal.type) {
                    "generic" -> handler.post {
                        listener?.let {
                            val fragment = (it as CappingDialogListener).fragment
                            val dialog = fragment.dialog
                            fragment.cappingTagHelper.tagEvent(
                                "tag_event_web_amplitude",
                                dialog?.window,
                                eventInternal.event,
                                eventInternal.properties
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Parsed from the page's JSON; every field is nullable because any key may be missing.
     */
    data class Event(
        @SerializedName("event") var event: String? = null,
        @SerializedName("type") var type: String? = null,
        @SerializedName("properties") var properties: HashMap<String, String>? = null
    )

    /**
     * Acts only while the capping is displayed and not blocking. It removes any queued timer
     * runnable and stops the timer before setting Closed(true), so the old timer cannot fire after
     * the state change. It then restarts the timer with no delay.
     */
    fun resumeReading() {
        listener?.let { listener ->
            ((listener as CappingDialogListener).fragment.cappingManager as DefaultCappingManager).let { cappingManager ->
                cappingManager.log("Continue reading")
                if (cappingManager.state is CappingState.Displayed && cappingManager.cappingType !is CappingType.Blocking) {
                    cappingManager.handler.removeCallbacks(cappingManager.timerRunnable)
                    cappingManager.stopTimer()
                    cappingManager.updateState(CappingState.Closed(true))
                    cappingManager.startTimer(0L)
                }
            }
        }
    }
}
