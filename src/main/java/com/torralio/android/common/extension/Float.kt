/*
 * Converts seconds to milliseconds, rounding to nearest, so 1.5f gives 1500. roundToInt throws on
 * NaN.
 */
package com.torralio.android.common.extension

import android.text.format.DateUtils
import kotlin.math.roundToInt
import kotlin.math.roundToLong

fun Float.secondsToMs(): Int {
    return (this * DateUtils.SECOND_IN_MILLIS).roundToInt()
}

fun Float.secondsToLongMs(): Long {
    return (this * DateUtils.SECOND_IN_MILLIS).roundToLong()
}
