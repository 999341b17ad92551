package unnamed

import com.torralio.morning.refonte.edition.model.Edition

/**
 * The edition the reader is on: [select] makes an edition the current one, [findCurrent] finds
 * it again in a list of editions (by date), null when it is not there or none was selected.
 */
abstract class EditionNavigator {

    @JvmField
    val listeners: MutableList<EditionListener> = ArrayList()

    abstract fun select(edition: Edition?)

    abstract fun findCurrent(editions: List<Edition>): Edition?
}
