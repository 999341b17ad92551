package fr.torralio.foundation.responsive_value

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * ResponsiveValue of integers: one value per window width class, from xs to xxl.
 */
@Parcelize
data class ResponsiveIntegerValue(
    val xs: Int? = null,
    val s: Int? = null,
    val m: Int? = null,
    val l: Int? = null,
    val xl: Int? = null,
    val xxl: Int? = null
) : Parcelable
