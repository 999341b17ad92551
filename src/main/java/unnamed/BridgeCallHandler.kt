/*
 * Routes actions sent by page scripts to native code. It picks a branch first by the host kind
 * fixed at construction, then by the action name. For an article host, it reaches the host
 * fragment through the host's listener, and from there the fragment's view model, scheme service,
 * CMP configuration and content web view. For a settings host, it goes through the listener's
 * delegating target, which is cast to a subscription settings fragment. Most listener-based
 * actions skip their work when the listener is null, and two article actions answer the page by
 * evaluating script on a web view.
 */
package unnamed

import fr.torralio.settings.features.analytics.SettingsSource
import fr.torralio.settings.features.analytics.SubscriptionSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * JS-bridge action dispatcher shared by the WebView hosts.
 *
 * [kind] tells which host [target] is: 0 for an [ArticleWebView], 1 for an [AppVarsWebView], 2 for a host that
 * handles the actions itself and 3 for a [SettingsBinding]. Actions a host does not handle go to the host's
 * action handler.
 */
class BridgeCallHandler(
    @JvmField val target: DelegatingHandler2,
    name: String,
    scheme: String,
    @JvmField val kind: Int,
) : BridgeHandler(name, scheme) {

    /**
     * Fixes the kind to 3, so a SettingsBinding always takes the settings branch; it is passed to
     * the primary constructor as the DelegatingHandler2 target.
     */
    constructor(target: SettingsBinding, name: String, scheme: String) : this(target, name, scheme, 3)

    /**
     * Dispatches one bridge action against [target]. The `core.*` actions and their bare legacy aliases
     * (`trackEvent`, `closeWebview`, `webviewReady`) are routed to the host's listener; anything else goes to the
     * host's action handler.
     */
    override fun handleAction(method: String, params: HashMap<String, Any>) {
        // The else branch takes every kind other than 0, 1 and 2, not only 3. If the kind does not
        // match the real target type, the cast inside the chosen branch throws ClassCastException.
        when (this.kind) {
            0 -> {
                // Each branch below also casts the host's listener to ArticleListenerImpl to reach
                // the fragment, so a listener of any other type makes that action throw.
                val target = this.target as ArticleWebView
                when (method) {
                    "core.trackEvent", "trackEvent" -> {
                        val listener = target.listener
                        if (listener != null) {
                            val fragment = (listener as ArticleListenerImpl).fragment
                            val event =
                                TypeUtil.toList(params)
                            // A missing or non-string source leaves analyticsSource null, and the
                            // event is still sent with that null source.
                            val source = params["source"] as? String
                            fragment.getModuleConfiguration()
                            val analyticsSource = source?.let { AnalyticsSourceFactory.create(it) }
                            val content =
                                fragment.viewModel.content
                            // The analytics path is null when the view model holds no content yet,
                            // and the event is sent without it.
                            val path = content?.analyticsData
                            fragment.viewModel.sendEvent(EventParams(0, event, path), analyticsSource)
                        }
                    }

                    "core.webviewReady", "webviewReady" -> {
                        // Handled without the listener, so it runs even when no listener is set.
                        target.onWebviewReady()
                    }

                    "core.closeWebview", "closeWebview" -> {
                        val listener = target.listener
                        if (listener != null) {
                            val fragment = (listener as ArticleListenerImpl).fragment
                            (fragment.getSchemeService() as EditorialSchemeServiceImpl).closeWebview(fragment)
                        }
                    }

                    "core.getConsentOptOut" -> {
                        val listener = target.listener
                        // With no listener, optOut stays null and the page still receives a call,
                        // interpolated as lmd.updateConsentOptOut(null).
                        val optOut2 = if (listener != null) {
                            ((listener as ArticleListenerImpl).fragment.getModuleConfiguration() as ConsentOptOutSource).optOut()
                        } else {
                            null
                        }
                        // Parses the returned string so it is interpolated as compact JSON text; a
                        // string that is not a JSON object makes JSONObject throw JSONException
                        // before any script runs.
                        val optOut = optOut2?.let { JSONObject(it) }
                        WebViewScripts.evaluate(target, "lmd.updateConsentOptOut($optOut)")
                    }

                    "core.setPianoOptOut" -> {
                        // Only a real Boolean counts: a missing key, or a string such as "true",
                        // yields false, so the page must send a JSON boolean.
                        val enabled =
                            params["enabled"] as?
                                    Boolean ?: false
                        val listener = target.listener
                        if (listener != null) {
                            val fragment = (listener as ArticleListenerImpl).fragment
                            // The analytics source comes from the fragment itself, not from the
                            // request parameters.
                            fragment.viewModel.sendEvent(PianoOptOutEvent(enabled), fragment.resolveAnalyticsSource())
                        }
                    }

                    "core.setForecastOptOut" -> {
                        val enabled =
                            params["enabled"] as?
                                    Boolean ?: false
                        val listener = target.listener
                        if (listener != null) {
                            val fragment = (listener as ArticleListenerImpl).fragment
                            // Same rule as the Piano opt-out: the flag defaults to false unless a
                            // real Boolean is sent, and the source is resolved by the fragment.
                            fragment.viewModel.sendEvent(ForecastOptOutEvent(enabled), fragment.resolveAnalyticsSource())
                        }
                    }

                    "core.updateConsent" -> {
                        val listener = target.listener
                        if (listener != null) {
                            val fragment = (listener as ArticleListenerImpl).fragment
                            val cmpFeature =
                                fragment.lmdEditorialCmpConfiguration
                            (cmpFeature.consentUpdater as ConsentUpdater).update(params)
                        }
                    }

                    "core.routeURL" -> {
                        val url =
                            params["url"] as? String
                                ?: return
                        // Launching on the main dispatcher runs the intent launch on the UI
                        // thread, whichever thread delivered the action. The scope is created per
                        // call and is not tied to the fragment.
                        CoroutineScope(Dispatchers.Main).launch {
                            // The listener is read when the coroutine runs, not when the action
                            // arrived, so a listener cleared in between skips the launch.
                            val listener = target.listener
                            if (listener != null) {
                                val fragment = (listener as ArticleListenerImpl).fragment
                                val context = fragment.context
                                // A fragment with no context is not attached, so no intent is
                                // launched for it.
                                if (context != null) {
                                    IntentUtil.launch(fragment, url)
                                }
                            }
                        }
                    }

                    "core.closeFullscreen" -> {
                        val listener = target.listener
                        if (listener != null) {
                            val fragment = (listener as ArticleListenerImpl).fragment
                            // The script runs on the fragment's content web view, not on the
                            // target host, and nothing happens when that web view is null.
                            fragment.contentWebView?.let { WebViewScripts.evaluate(it, "lmd.closeFullscreen()") }
                        }
                    }

                    "core.showCMP" -> {
                        val listener = target.listener
                        if (listener != null) {
                            val fragment = (listener as ArticleListenerImpl).fragment
                            val activity = fragment.activity
                            if (activity != null) {
                                val schemeService = fragment.getSchemeService()
                                // The CMP launch uses the source resolved by the fragment,
                                // converted through its string value; any source sent by the page
                                // is ignored.
                                val sourceName = fragment.resolveAnalyticsSource().value
                                val cmpLauncher = (schemeService as EditorialSchemeServiceImpl).cmpLauncher
                                val analyticsSource = AnalyticsSourceFactory.create(sourceName)
                                (cmpLauncher as CmpLauncher).launch(activity, analyticsSource)
                            }
                        }
                    }

                    else -> target.actionHandler.handleMessage(method, params)
                }
            }

            // Kinds 1 and 2 stand in BridgeCallHandlerOtherKinds, out of the build.
            1, 2 -> Unit

            else -> {
                val target = this.target as SettingsBinding
                when (method) {
                    "core.routeURL" -> {
                        // Unlike the article branch, a missing url only skips this block, so the
                        // action is still forwarded to the settings action handler below.
                        val url =
                            params["url"] as? String
                        if (url != null) {
                            val listener = target.getListener()
                            if (listener != null) {
                                // The settings listener must be a DelegatingHandler. The other
                                // settings actions below additionally cast its target to
                                // SubscriptionSettingsFragment.
                                val handler = listener as DelegatingHandler
                                handler.openUrl(url)
                            }
                        }
                    }

                    "core.trackEvent", "trackEvent" -> {
                        val listener = target.getListener()
                        if (listener != null) {
                            val fragment =
                                (listener as DelegatingHandler).target as SubscriptionSettingsFragment
                            val event =
                                TypeUtil.toList(params)
                            val source = params["source"] as? String
                            fragment.settingsConfiguration
                            // A null or missing source string leaves analyticsSource null; the
                            // event carries no analytics path in the settings host.
                            val analyticsSource = source?.let { AnalyticsSourceFactory.create(it) }
                            fragment.viewModel
                                .sendEvent(EventParams(0, event, null), analyticsSource)
                        }
                    }

                    "core.closeWebview", "closeWebview" -> {
                        val listener = target.getListener()
                        if (listener != null) {
                            val handler = (listener as DelegatingHandler).target as SubscriptionSettingsFragment
                            (handler.settingsSchemeService as SettingsCmpManager).closeWebview()
                        }
                    }

                    "core.showCMP" -> {
                        val listener = target.getListener()
                        if (listener != null) {
                            val handler = (listener as DelegatingHandler).target as SubscriptionSettingsFragment
                            val settingsSchemeService = handler.settingsSchemeService
                            // requireActivity throws IllegalStateException when the fragment is
                            // not attached, so this path does not reach the launch without an
                            // activity.
                            val activity = handler.requireActivity()
                            val sourceName =
                                SubscriptionSource.value
                            val cmpManager = (settingsSchemeService as SettingsCmpManager)
                            // The CMP is always launched with the fixed SettingsSource, whatever
                            // the page sent.
                            if (activity != null) {
                                (cmpManager.cmpLauncher as CmpLauncher).launch(activity, SettingsSource)
                            }
                        }
                    }

                    "core.updateConsent" -> {
                        val listener = target.getListener()
                        if (listener != null) {
                            val handler = (listener as DelegatingHandler).target as SubscriptionSettingsFragment
                            val settingsCmpConfiguration =
                                handler.settingsCmpConfiguration
                            val cmpFeature =
                                settingsCmpConfiguration.consentUpdater
                            (cmpFeature as ConsentUpdater).update(params)
                        }
                    }

                    "core.setPianoOptOut" -> {
                        val enabled =
                            params["enabled"] as?
                                    Boolean ?: false
                        val listener = target.getListener()
                        if (listener != null) {
                            val handler = (listener as DelegatingHandler).target as SubscriptionSettingsFragment
                            // The settings host always reports the fixed SubscriptionSource;
                            // enabled defaults to false unless a real Boolean is sent.
                            handler.viewModel.sendEvent(
                                PianoOptOutEvent(enabled),
                                SubscriptionSource
                            )
                        }
                    }

                    "core.webviewReady", "webviewReady" -> {
                        // Cancelling the pending hide first keeps a queued hideRunnable from
                        // hiding the web view after it has been shown.
                        target.removeCallbacks(target.hideRunnable)
                        val webviewVisibilityManager = target.getWebviewVisibilityManager()
                        // With no visibility manager, the pending hide is still cancelled but
                        // nothing is shown.
                        if (webviewVisibilityManager != null) {
                            WebviewVisibilityManager2.show(webviewVisibilityManager, target)
                        }
                    }
                }
                // The settings host forwards every action to its action handler, handled or not.
                target.getActionHandler()?.handleAction(method, params)
            }
        }
    }
}
