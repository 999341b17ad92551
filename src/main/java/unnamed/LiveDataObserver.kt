package unnamed

import androidx.lifecycle.Observer
import fr.torralio.settings.settings.presentation.SettingsMenuViewModel

/**
 * Observer whose [kind] picks what a change does: 1 rebuilds the settings menu of the
 * [SettingsMenuViewModel] in [target].
 */
class LiveDataObserver(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> (target as SettingsMenuViewModel).refreshMenu()
        }
    }
}
