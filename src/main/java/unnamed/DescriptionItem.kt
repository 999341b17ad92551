package unnamed

/** Settings row with a second line of text under its title; tapping it opens [target]. */
data class DescriptionItem(
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val iconAttr: Int?,
    @JvmField val target: MenuTarget
) : SettingsItem
