package unnamed

// The names AppVisibilityHelper gives the states its observers receive.

/** The app came to the foreground or went to the background. */
typealias ApplicationEvent = fr.torralio.foundation.visibility.ApplicationState

/** An activity's lifecycle step, with the activity. */
typealias ActivityEvent = fr.torralio.foundation.visibility.ActivityStateData
