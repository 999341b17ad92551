/*
 * Helpers on Context and Activity that resolve theme colors, read the active network info and
 * measure the screen width.
 */
package com.torralio.android.common.extension

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

@ColorInt
fun Context.getThemeColor(@AttrRes attrId: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attrId, value, true)
    // The raw data of the resolved attribute, which is a color only if the attribute resolves to
    // one.
    return value.data
}

/**
 * This is null when no network is currently active.
 */
val Context.networkInfo: NetworkInfo? get() = (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo

fun Activity.screenWidthPixels(): Int {
    val displayMetrics = DisplayMetrics()
    // The width of the default display, in pixels.
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    val areaWidthPixels = displayMetrics.widthPixels
    return areaWidthPixels
}
