package unnamed

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares two lists of settings rows: a row stays the same row when its type and title are
 * unchanged; its content is unchanged when it is equal.
 */
class MenuDiffCallback(
    private val oldItems: List<SettingsItem>,
    private val newItems: List<SettingsItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        if (old.javaClass != new.javaClass) return false
        return when (old) {
            is SettingsRowItem -> old.title == (new as SettingsRowItem).title
            is HeaderItem -> old.title == (new as HeaderItem).title
            is DescriptionItem -> old.title == (new as DescriptionItem).title
            else -> true
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
