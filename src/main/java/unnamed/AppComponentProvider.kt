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

    /** The colour list [res] in [context]'s theme (the settings rows' tints). */
    @JvmStatic
    fun getColorStateList(res: Int, context: android.content.Context): android.content.res.ColorStateList? =
        androidx.core.content.ContextCompat.getColorStateList(context, res)
}
