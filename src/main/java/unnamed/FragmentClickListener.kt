package unnamed

/** The loading screen's click listener (its retry button is kind 8): the merged ViewClickDispatcher. */
typealias FragmentClickListener = ViewClickDispatcher
