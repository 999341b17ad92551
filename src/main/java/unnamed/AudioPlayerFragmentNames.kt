package unnamed

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat

/**
 * A dependency taken from the component must be there: a missing binding fails at once.
 */
fun <T> checkNotNullFromComponent(value: T?): T = ComponentPreconditions.checkNotNullFromComponent(value)

/** The parcelable under [key] when it is a [clazz], else null, on every API level. */
fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? =
    BundleCompat.getParcelable(this, key, clazz)

/** Sets the accessibility delegate of a view. */
object ViewAccessibility {
    @JvmStatic
    fun setDelegate(view: View, delegate: AccessibilityDelegateCompat?) {
        ViewCompat.setAccessibilityDelegate(view, delegate)
    }
}
