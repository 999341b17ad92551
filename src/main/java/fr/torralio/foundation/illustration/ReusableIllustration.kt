package fr.torralio.foundation.illustration

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An illustration that is either a bundled drawable (assetNames, the first that resolves) or an
 * image built from a url template (urlDarkTemplate in dark mode), with its crops (illustrations),
 * its bounds and ratios (darkRatio in dark mode), title and caption.
 */
@Parcelize
data class ReusableIllustration(
    val assetNames: List<String>? = null,
    val urlTemplate: String? = null,
    val urlDarkTemplate: String? = null,
    val illustrations: List<Parcelable>? = null,
    val maxWidth: Float? = null,
    val maxHeight: Float? = null,
    val ratio: Float? = null,
    val title: String? = null,
    val caption: String? = null,
    val darkRatio: Float? = null
) : Parcelable {

    companion object {
        /**
         * The first of the illustration's asset names that is a drawable of the app, or null when
         * none is (or it has no asset names).
         */
        @JvmStatic
        fun getDrawableRes(illustration: ReusableIllustration, context: Context): Int? =
            illustration.assetNames
                ?.map { context.resources.getIdentifier(it, "drawable", context.packageName) }
                ?.firstOrNull { it != 0 }
    }
}
