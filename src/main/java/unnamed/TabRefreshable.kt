package unnamed

/**
 * A screen of tabs that refreshes its current tab when the host's tab is selected again.
 */
interface TabRefreshable
