package unnamed

/**
 * The user's display settings: the theme picked, the article font scale and whether the text
 * follows the device's font scale instead.
 */
data class UserSettingsState(
    val themeMode: ThemeMode,
    val fontScale: Float,
    val systemFontScale: Boolean
)
