package fr.torralio.foundation.navigation.data

/**
 * One entry of the navigation stack: the fragment route shown at that level (index) and the
 * dialog routes opened over it, in order.
 */
data class StackRoute(val index: Int, val routes: MutableList<Route>?)
