package unnamed

import fr.torralio.settings.features.analytics.SettingsSource
import fr.torralio.settings.features.analytics.SubscriptionSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * BridgeCallHandler's kinds 1, 2 and 3 (app-vars pages, hosts that handle the actions themselves, the
 * subscription settings page), moved out of it: their hosts are not in the build.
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
     * Settings hosts always get kind 3, which routes them to the final branch of dispatch.
     */
    constructor(target: SettingsBinding, name: String, scheme: String) : this(target, name, scheme, 3)

    /**
     * Dispatches one bridge action against [target]. The `core.*` actions and their bare legacy aliases
     * (`trackEvent`, `closeWebview`, `webviewReady`) are routed to the host's listener; anything else goes to the
     * host's action handler.
     */
    override fun dispatch(method: String, params: HashMap<String, Any?>) {
        // Any kind other than 0, 1 or 2 takes the settings branch and casts target to
        // SettingsBinding.
        when (this.kind) {
            // Kind 0 (the article page) is BridgeCallHandler's, in the build.
            1 -> {
                // Actions with no case go to the action handler. None is forwarded while the
                // WebView is hidden.
                val target = this.target as AppVarsWebView
                // A hidden WebView ignores every bridge action.
                if (!target.isHidden) {
                    when (method) {
                        "core.getConsentOptOut" -> {
                            val listener = target.getListener()
                            val map = if (listener != null) {
                                val configuration = ((listener as ListState).owner as AppVarsHost).appVarsConfiguration
                                mapOf(
                                    "piano_optout" to configuration.pianoOptOut.get(),
                                    "forecast_optout" to configuration.forecastOptOut.get(),
                                )
                            } else {
                                null
                            }
                            // The page gets an object with piano_optout and forecast_optout, or
                            // null when there is no listener.
                            WebViewScripts.evaluate(target, "lmd.updateConsentOptOut(${map?.let { JSONObject(it) }})")
                        }

                        "core.setPianoOptOut" -> {
                            // A missing or non-boolean "enabled" counts as false.
                            val enabled =
                                params["enabled"] as?
                                        Boolean ?: false
                            val listener = target.getListener()
                            if (listener != null) {
                                val AppVarsAdditionalConfiguration =
                                    (listener as ListState).owner as AppVarsHost
                                ((AppVarsAdditionalConfiguration.getAnalytics() as CmpConfigWrapper).dispatcher as AnalyticsDispatcher).track(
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
                                ((AppVarsAdditionalConfiguration.getAnalytics() as CmpConfigWrapper).dispatcher as AnalyticsDispatcher).track(
                                    ForecastOptOutEvent(enabled),
                                    AppVarsAdditionalConfiguration.resolveAnalyticsSource()
                                )
                            }
                        }

                        "core.updateConsent" -> {
                            val listener = target.getListener()
                            if (listener != null) {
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
                                val event =
                                    TypeUtil.toList(params)
                                val source = params["source"] as? String
                                AppVarsAdditionalConfiguration.getAnalytics()
                                // App-vars events are sent with a null path.
                                val analyticsSource = source?.let { AnalyticsSourceFactory.create(it) }
                                ((AppVarsAdditionalConfiguration.getAnalytics() as CmpConfigWrapper).dispatcher as AnalyticsDispatcher).track(
                                    EventParams(0, event, null),
                                    analyticsSource
                                )
                            }
                        }

                        "core.webviewReady", "webviewReady" -> {
                            // Cancels a pending hideRunnable before showing, so a hide posted
                            // earlier cannot run after the page has reported ready.
                            target.removeCallbacks(target.hideRunnable)
                            val webviewVisibilityManager = target.getWebviewVisibilityManager()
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

            // Kind 2 hosts implement each action themselves, so target is used as
            // DelegatingHandler2 without a cast.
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

            else -> {
                val target = this.target as SettingsBinding
                // This when has no else. getConsentOptOut and setForecastOptOut have no case here,
                // so the settings host leaves them to the action handler alone.
                when (method) {
                    "core.routeURL" -> {
                        val url =
                            params["url"] as? String
                        if (url != null) {
                            // Without a listener the URL is not opened, though the action is still
                            // forwarded below.
                            val listener = target.getListener()
                            if (listener != null) {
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
                            val analyticsSource = source?.let { AnalyticsSourceFactory.create(it) }
                            // Settings events never carry a path, unlike article events, which
                            // pass the content's analytics data.
                            fragment.getViewModel()
                                .sendEvent(EventParams(0, event, null), analyticsSource)
                        }
                    }

                    "core.closeWebview", "closeWebview" -> {
                        val listener = target.getListener()
                        if (listener != null) {
                            val handler = (listener as DelegatingHandler).target as SubscriptionSettingsFragment
                            (handler.getSettingsSchemeService() as SettingsCmpManager).closeWebview()
                        }
                    }

                    "core.showCMP" -> {
                        val listener = target.getListener()
                        if (listener != null) {
                            val handler = (listener as DelegatingHandler).target as SubscriptionSettingsFragment
                            val settingsSchemeService = handler.getSettingsSchemeService()
                            val activity = handler.requireActivity()
                            val sourceName =
                                SubscriptionSource.value
                            val cmpManager = (settingsSchemeService as SettingsCmpManager)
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
                        // A missing or non-boolean "enabled" counts as false.
                        val enabled =
                            params["enabled"] as?
                                    Boolean ?: false
                        val listener = target.getListener()
                        if (listener != null) {
                            val handler = (listener as DelegatingHandler).target as SubscriptionSettingsFragment
                            // Settings always attributes the Piano opt-out to SubscriptionSource
                            // and ignores any source in params.
                            handler.getViewModel().sendEvent(
                                PianoOptOutEvent(enabled),
                                SubscriptionSource
                            )
                        }
                    }

                    "core.webviewReady", "webviewReady" -> {
                        // Cancels a pending hideRunnable before showing, so an earlier hide cannot
                        // undo the show. Without a visibility manager the WebView is not shown,
                        // but the hide is still cancelled.
                        target.removeCallbacks(target.hideRunnable)
                        val webviewVisibilityManager = target.getWebviewVisibilityManager()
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
