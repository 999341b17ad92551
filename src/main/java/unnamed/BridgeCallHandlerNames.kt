package unnamed

import fr.torralio.foundation.analytics.source.AnalyticsSource

/*
 * The names the web view's bridge calls (BridgeCallHandler kind 0) give to the article page's
 * members: the CMP configuration it updates the consent through.
 */

/** The article page's CMP configuration, as the bridge's consent update reads it. */
val ArticleFragment.lmdEditorialCmpConfiguration: LmdCmpConfigHolder get() = lmdCmpConfigHolder

/** The article page's module configuration, as the bridge's event and consent calls read it. */
fun ArticleFragment.getModuleConfiguration(): LmdEditorialModuleConfiguration = lmdEditorialModuleConfiguration

/** The article page's scheme service, as the bridge's close and CMP calls read it. */
fun ArticleFragment.getSchemeService(): LmdEditorialSchemeService = lmdEditorialSchemeService

/** The source the article page reports (its page source), as the bridge's opt-out and CMP calls read it. */
fun ArticleFragment.resolveAnalyticsSource(): AnalyticsSource = pageAnalyticsSource
