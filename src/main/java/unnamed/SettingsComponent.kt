package unnamed

import androidx.fragment.app.Fragment

/**
 * The settings screens' graph: the application graph, which holds their members (see the
 * settings and the account parts of [AppComponent]).
 */
typealias SettingsComponent = AppComponent

/** The graph of type [T] the fragment's screens read: the application graph. */
inline fun <reified T> Fragment.findComponent(): T = AppComponentProvider.component() as T

/** The settings graph, for a settings screen. */
object SettingsComponentProvider {
    @JvmStatic
    fun settingsComponent(fragment: Fragment): SettingsComponent = fragment.findComponent()
}
