package unnamed

import com.torralio.morning.selection.manager.SelectionManager

/**
 * The finished selections' counts as an edition row reads them (Cache.editor, EditionListItem.bindOpened):
 * the selection manager's counts under the row's names.
 */
class PreferenceEditor(private val selections: SelectionManager) {
    fun getSelectionSize(date: String): Int = selections.getRealSelectionSize(date)

    fun hasSelection(date: String): Boolean = selections.hasCompleteSelection(date)

    fun getRemainingCount(date: String): Int = selections.getRemainingReadArticlesCount(date)
}
