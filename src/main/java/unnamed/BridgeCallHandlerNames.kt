package unnamed

/*
 * The names the web view's bridge calls (BridgeCallHandler kind 0) give to the article page's
 * members: the CMP configuration it updates the consent through.
 */

/** The article page's CMP configuration, as the bridge's consent update reads it. */
val ArticleFragment.lmdEditorialCmpConfiguration: LmdCmpConfigHolder get() = lmdCmpConfigHolder
