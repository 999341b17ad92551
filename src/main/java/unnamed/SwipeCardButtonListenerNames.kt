package unnamed

import com.torralio.morning.refonte.edition.model.Edition

/** The names SwipeCardButtonListener gives the selection's editions and states. */

/** A copy of the loaded editions that can be sorted, null before the first load. */
fun EditionCache.getEditions(): MutableList<Edition>? = cachedEditions?.toMutableList()

/** The editions' comparator of [kind] 23 (by date). */
fun SortComparator(kind: Int): Comparator<Edition> = CaseComparator(kind)

object ViewState {
    /** The selection is loading its edition again. */
    @JvmField
    val RELOADING: SelectionState = SelectionLoading
}
