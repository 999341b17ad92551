package unnamed

import fr.torralio.foundation.navigation.DeeplinkInfo

/** A copy of [deeplinkInfo]. */
fun DeeplinkInfo.Companion.duplicate(deeplinkInfo: DeeplinkInfo): DeeplinkInfo = copyOf(deeplinkInfo)
