package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Builds fragment arguments from a map of key to value (Parcelable, String, primitives, ...).
 */
object BundleMapper {

    @JvmStatic
    fun toBundle(values: Map<String, Any?>): Bundle? =
        bundleOf(*values.map { (key, value) -> key to value }.toTypedArray())
}
