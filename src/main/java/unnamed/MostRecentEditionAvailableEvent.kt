package unnamed

import com.torralio.morning.refonte.edition.model.Edition

/** Posted on the bus when an edition more recent than those on disk is available. */
class MostRecentEditionAvailableEvent(@JvmField val edition: Edition)
