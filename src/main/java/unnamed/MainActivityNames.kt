package unnamed

// MainActivity's names for first-commit classes that are built under other names.

/** The activity's bus subscriber (the newest edition's listener). */
typealias MainBusSubscriber = MostRecentEditionListener

/** The messaging helper's implementation: the Batch push manager. */
typealias MessagingHelperImpl = BatchPushManager

/** The holder of the app's logger. */
typealias Logging = LogHolder

