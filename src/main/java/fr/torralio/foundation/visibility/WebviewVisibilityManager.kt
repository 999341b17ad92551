package fr.torralio.foundation.visibility

/**
 * The page's visibility manager under the name BaseViewModel and the page's web view give it: the
 * first-commit com.torralio.android.common.visibility.WebviewVisibilityManager.
 */
typealias WebviewVisibilityManager = com.torralio.android.common.visibility.WebviewVisibilityManager

/**
 * Whether a page was last told it is shown and whether it is active.
 */
data class WebviewVisibilityState(val visible: Boolean, val active: Boolean)
