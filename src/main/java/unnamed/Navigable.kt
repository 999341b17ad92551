package unnamed

import fr.torralio.foundation.navigation.NavigationInfo

/**
 * A page that navigation can reach again while it is shown (a deeplink to one of its pages).
 */
interface Navigable {

    /**
     * The id of the page, fixed for the life of the screen.
     */
    fun getPageId(): String

    fun navigate(navigationInfo: NavigationInfo?)
}
