package unnamed

/** The navigator's state: the fragment it shows. */
val FragmentNavigator.state: FragmentNavigator
    get() = this

/** The fragment shown in the container. */
fun FragmentNavigator.getCurrentActualFragment() = currentFragment()

/** The store of the forced update's configuration. */
val ForcedUpdateHelper.config: ForcedUpdateStore
    get() = forcedUpdateStore

/** Reports an unexpected state: its message goes to the error log. */
object CrashReporter {
    fun report(error: Throwable) = CrashlyticsLogger.error(error.message.orEmpty())
}
