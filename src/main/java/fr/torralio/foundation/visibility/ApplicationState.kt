package fr.torralio.foundation.visibility

/**
 * Whether the app as a whole is in the foreground.
 */
enum class ApplicationState {
    FOREGROUND,
    BACKGROUND
}
