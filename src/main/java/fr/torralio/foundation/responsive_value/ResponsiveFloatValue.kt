package fr.torralio.foundation.responsive_value

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * ResponsiveValue of floats: one value per window width class, from xs to xxl.
 */
@Parcelize
data class ResponsiveFloatValue(
    val xs: Float? = null,
    val s: Float? = null,
    val m: Float? = null,
    val l: Float? = null,
    val xl: Float? = null,
    val xxl: Float? = null
) : Parcelable
