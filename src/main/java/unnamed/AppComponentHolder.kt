package unnamed

/**
 * Holds no graph of its own: reads the one the application built.
 */
object AppComponentHolder {

    @JvmStatic
    fun appComponent(): AppComponent = AppComponentProvider.component()
}
