package unnamed

/**
 * The theme the user picked: SYSTEM follows the device's dark mode.
 */
enum class ThemeMode {
    SYSTEM,
    LIGHT,
    DARK
}
