package unnamed

/**
 * Plain settings row: an optional icon (theme attribute id) and a title; tapping it opens [target].
 */
open class SettingsRowItem(
    val title: String,
    val iconAttr: Int? = null,
    val target: MenuTarget? = null
) : SettingsItem
