package unnamed

import fr.torralio.configuration.ConfManager

/** The configuration in force (the one [ConfManager.getConf] returns), as TrackingValueResolver names it. */
fun <T : Any> ConfManager<T>.getConfiguration(): T = getConf()
