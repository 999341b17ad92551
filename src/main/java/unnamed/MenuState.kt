package unnamed

import androidx.recyclerview.widget.DiffUtil

/**
 * The rows of the settings menu and the changes from the previous list.
 */
class MenuState(val items: List<SettingsItem>, val diff: DiffUtil.DiffResult)
