package unnamed

/**
 * What the in-app browser's page bridge (ActionRunnable kind 0) works with: the analytics, the
 * origins allowed to call it (configuration `custom_browser.handle_action_allowed_domains`, a
 * pattern; null: none), the consent page and the consent, and the navigator that routes URLs.
 */
class BridgeContext(
    @JvmField val analyticsTracker: AnalyticsTracker,
    @JvmField val allowedOrigins: Regex?,
    @JvmField val consentLauncher: CmpDisplayHelper,
    @JvmField val consentProvider: ConsentProvider,
    @JvmField val navigator: NavigationController
)
