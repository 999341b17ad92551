package unnamed

import com.torralio.morning.refonte.edition.model.Edition

/** Told of a tap on an edition row; a row in error passes its edition, which may be null. */
interface EditionListItemCallback {
    fun selectEdition(edition: Edition?)
}
