package fr.torralio.foundation.responsive_value

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * One value per window width class, from the narrowest (xs) to the widest (xxl); a class without
 * a value of its own is null.
 */
@Parcelize
data class ResponsiveValue<T>(
    val xs: @RawValue T? = null,
    val s: @RawValue T? = null,
    val m: @RawValue T? = null,
    val l: @RawValue T? = null,
    val xl: @RawValue T? = null,
    val xxl: @RawValue T? = null
) : Parcelable
