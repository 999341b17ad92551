package unnamed

import com.torralio.morning.MorningApplication

/**
 * Gives screens the application graph that MorningApplication built at start.
 */
object AppComponentProvider {

    @JvmStatic
    fun component(): AppComponent = MorningApplication.component
        ?: throw IllegalStateException("The application graph is not built yet")

    @JvmStatic
    fun get(): AppComponent = component()
}
