package unnamed

import fr.torralio.foundation.navigation.NavigationInfo

/** The navigation info in the fragment's arguments. */
fun BaseFragment.navigationInfo(): NavigationInfo? = getNavigationInfo()
