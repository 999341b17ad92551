/*
 * Routes each JavaScript bridge call from a web page, by its method name, to the host held in
 * target, and kind decides how. For kind 1 the host is an AppVarsWebView. Consent and opt-out
 * calls reach its owning AppVarsHost through the view's listener, and analytics events go through
 * the dispatcher of that host's analytics wrapper. For kind 2 each known method goes unchanged to
 * the method of target with the same name. Under both kinds an unknown method falls to the host's
 * action handler, and any other kind leaves the call unhandled here.
 */
package unnamed

import fr.torralio.settings.features.analytics.SettingsSource
import fr.torralio.settings.features.analytics.SubscriptionSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * BridgeCallHandler's kinds 1 and 2 (app-vars pages, hosts that handle the actions themselves), moved
 * out of it: their hosts are not in the build.
 *
 * JS-bridge action dispatcher shared by the WebView hosts.
 *
 * [kind] tells which host [target] is: 0 for an [ArticleWebView], 1 for an [AppVarsWebView], 2 for a host that
 * handles the actions itself and 3 for a [SettingsBinding]. Actions a host does not handle go to the host's
 * action handler.
 */
class BridgeCallHandlerOtherKinds(
    @JvmField val target: DelegatingHandler2,
    name: String,
    scheme: String,
    @JvmField val kind: Int,
) : BridgeHandler(name, scheme) {

    /**
     * Dispatches one bridge action against [target]. The `core.*` actions and their bare legacy aliases
     * (`trackEvent`, `closeWebview`, `webviewReady`) are routed to the host's listener; anything else goes to the
     * host's action handler.
     */
    override fun dispatch(method: String, params: HashMap<String, Any?>) {
        // The same method name is handled differently for each kind, so adding an action means
        // adding it under each kind that should answer it.
        when (this.kind) {
            // Kind 0 (the article page) is BridgeCallHandler's, in the build.
            1 -> {
                // This local shadows the property, and the cast throws ClassCastException if a
                // kind-1 handler was built with a target of another class.
                val target = this.target as AppVarsWebView
                // A hidden WebView ignores every bridge action.
                if (!target.isHidden) {
                    when (method) {
                        "core.getConsentOptOut" -> {
                            val listener = target.getListener()
                            // The owner's two opt-out flags are read at call time through get(),
                            // so the page always gets the current values rather than ones cached
                            // earlier.
                            val map = if (listener != null) {
                                val configuration = ((listener as ListState).owner as AppVarsHost).appVarsConfiguration
                                mapOf(
                                    "piano_optout" to configuration.pianoOptOut.get(),
                                    "forecast_optout" to configuration.forecastOptOut.get(),
                                )
                            } else {
                                null
                            }
                            // The page is answered even without a listener: map stays null, so the
                            // script runs as lmd.updateConsentOptOut(null). With a listener it
                            // gets a JSON object with the keys piano_optout and forecast_optout.
                            WebViewScripts.evaluate(target, "lmd.updateConsentOptOut(${map?.let { JSONObject(it) }})")
                        }

                        "core.setPianoOptOut" -> {
                            // A missing or non-Boolean enabled parameter counts as false. For
                            // example, params holding enabled = "true" as a string turn the
                            // opt-out off.
                            val enabled =
                                params["enabled"] as?
                                        Boolean ?: false
                            val listener = target.getListener()
                            // With no listener the call is dropped silently. The page gets no
                            // reply from this action or from the forecast, consent, event and
                            // close actions below.
                            if (listener != null) {
                                val AppVarsAdditionalConfiguration =
                                    (listener as ListState).owner as AppVarsHost
                                ((AppVarsAdditionalConfiguration.getAnalytics() as CmpConfigWrapper).dispatcher as AnalyticsDispatcher).dispatch(
                                    PianoOptOutEvent(enabled),
                                    AppVarsAdditionalConfiguration.resolveAnalyticsSource()
                                )
                            }
                        }

                        "core.setForecastOptOut" -> {
                            val enabled =
                                params["enabled"] as?
                                        Boolean ?: false
                            val listener = target.getListener()
                            if (listener != null) {
                                val AppVarsAdditionalConfiguration =
                                    (listener as ListState).owner as AppVarsHost
                                ((AppVarsAdditionalConfiguration.getAnalytics() as CmpConfigWrapper).dispatcher as AnalyticsDispatcher).dispatch(
                                    ForecastOptOutEvent(enabled),
                                    AppVarsAdditionalConfiguration.resolveAnalyticsSource()
                                )
                            }
                        }

                        "core.updateConsent" -> {
                            val listener = target.getListener()
                            if (listener != null) {
                                // The whole params map is handed to the consent updater, with
                                // nothing filtered out.
                                val AppVarsAdditionalConfiguration =
                                    (listener as ListState).owner as AppVarsHost
                                (AppVarsAdditionalConfiguration.getCmpConfiguration().consentUpdater as ConsentUpdater).update(
                                    params
                                )
                            }
                        }

                        "core.trackEvent", "trackEvent" -> {
                            val listener = target.getListener()
                            if (listener != null) {
                                val AppVarsAdditionalConfiguration =
                                    (listener as ListState).owner as AppVarsHost
                                // The event is built from the entire params map, including the
                                // source key that is read separately below.
                                val event =
                                    TypeUtil.toList(params)
                                val source = params["source"] as? String
                                AppVarsAdditionalConfiguration.getAnalytics()
                                // A missing or non-String source leaves analyticsSource null, and
                                // the event is still dispatched, just without a source.
                                val analyticsSource = source?.let { AnalyticsSourceFactory.create(it) }
                                ((AppVarsAdditionalConfiguration.getAnalytics() as CmpConfigWrapper).dispatcher as AnalyticsDispatcher).dispatch(
                                    EventParams(0, event, null),
                                    analyticsSource
                                )
                            }
                        }

                        "core.webviewReady", "webviewReady" -> {
                            // The pending hideRunnable is removed before the view is shown, so a
                            // hide posted earlier can't run after the page has reported ready.
                            target.removeCallbacks(target.hideRunnable)
                            val webviewVisibilityManager = target.getWebviewVisibilityManager()
                            // With no visibility manager the view stays as it is, although the
                            // hide has already been cancelled.
                            if (webviewVisibilityManager != null) {
                                WebviewVisibilityManager2.show(webviewVisibilityManager, target)
                            }
                        }

                        "core.closeWebview", "closeWebview" -> {
                            val listener = target.getListener()
                            if (listener != null) {
                                val AppVarsAdditionalConfiguration =
                                    (listener as ListState).owner as AppVarsHost
                                AppVarsAdditionalConfiguration.onCloseWebview()
                            }
                        }

                        else -> target.getActionHandler()?.handleAction(method, params)
                    }
                }
            }

            // Kind 2 checks neither the view's visibility nor a listener. Each call reaches target
            // with params as they came, and target alone decides what happens.
            2 -> {
                val target = this.target
                when (method) {
                    "core.trackEvent", "trackEvent" -> target.trackEvent(params)
                    "core.webviewReady", "webviewReady" -> target.webviewReady(params)
                    "core.closeWebview", "closeWebview" -> target.closeWebview(params)
                    "core.routeURL" -> target.routeUrl(params)
                    "core.showCMP" -> target.showCmp(params)
                    "core.updateConsent" -> target.updateConsent(params)
                    else -> target.getActionHandler()?.handleAction(method, params)
                }
            }

            // Kind 3 (the subscription settings page) is BridgeCallHandler's, in the build.
            else -> Unit
        }
    }
}
