package unnamed

/**
 * How the navigation stack is cleared before a route is shown. CLEAR drops every route of the
 * stack, so the new route becomes its only entry.
 */
enum class NavigationClearMode {
    CLEAR
}
