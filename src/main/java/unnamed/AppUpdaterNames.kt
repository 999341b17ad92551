package unnamed

import android.app.Activity
import android.content.SharedPreferences
import android.view.View
import androidx.annotation.IdRes
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.torralio.android.common.extension.bindView

/**
 * The names the update screen (AppUpdaterActivity) calls its view lookups, provider checks,
 * preference write and insets listener by.
 */
fun <T : View> Activity.viewById(@IdRes res: Int): Lazy<T> = bindView(res)

/** Checks of the values a component's providers hand out, as a generated component makes them. */
object ProviderChecks {
    @JvmStatic
    fun <T> checkNotNullProvided(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}

object PreferenceUtils {
    /** Stores [value] under [key] in [store] (applied in the background). */
    @JvmStatic
    fun putLong(store: SharedPreferences, key: String, value: Long) {
        store.edit().putLong(key, value).apply()
    }
}

/**
 * Window insets listener; kind 6 pads [view] by the system-bar insets, which are returned
 * unconsumed.
 */
class InsetsListener(val kind: Int, val view: View) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            6 -> {
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            }
        }
        return insets
    }
}
