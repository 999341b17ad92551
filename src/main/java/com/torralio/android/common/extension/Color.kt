/*
 * Returns a darker version of a color by scaling its HSV brightness to 80%.
 */
package com.torralio.android.common.extension

import android.graphics.Color
import androidx.annotation.ColorInt

fun @receiver:ColorInt Int.shiftBrightness() : Int{
    val hsv = FloatArray(3)
    Color.colorToHSV(this, hsv)
    // For example, a brightness of 1.0 becomes 0.8. The rebuilt color always has full alpha.
    hsv[2] = hsv[2] * 0.8f
    return Color.HSVToColor(hsv)
}
