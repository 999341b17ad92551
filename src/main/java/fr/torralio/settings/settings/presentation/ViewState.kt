package fr.torralio.settings.settings.presentation

/**
 * State a settings view model posts to its screen.
 */
sealed class ViewState<out T> {
    /** The content is ready. */
    class Success<out T>(val data: T) : ViewState<T>()
}
