package unnamed

import androidx.lifecycle.Observer
import fr.torralio.settings.settings.presentation.ViewState

/**
 * Observer of a settings screen ([target] is its SettingsFragment); [kind] picks what a value
 * does: 1 shows a new menu state in the list, 2 opens the menu entry picked.
 */
class EventObserver(val kind: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val fragment = target as SettingsFragment
        when (kind) {
            1 -> {
                val state = (value as? ViewState.Success<*>)?.data as? MenuState ?: return
                val adapter = fragment.settingsAdapter
                // A new list (the view was made again) takes the whole menu; the diff is from the
                // menu shown before.
                val fresh = adapter.items.isEmpty()
                adapter.items = state.items
                if (fresh) adapter.notifyDataSetChanged() else state.diff.dispatchUpdatesTo(adapter)
            }
            2 -> (value as? MenuTarget)?.let { fragment.navigateToSection(it) }
        }
    }
}
