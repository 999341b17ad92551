package fr.torralio.foundation.illustration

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
) : Parcelable
