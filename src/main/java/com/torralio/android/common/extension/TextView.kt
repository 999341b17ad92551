/*
 * Below API 23 it uses the context overload, otherwise the single-argument one.
 */
package com.torralio.android.common.extension

import android.os.Build
import android.widget.TextView

@Suppress("DEPRECATION")
fun TextView.setTextAppearanceCompat(resId: Int){
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        setTextAppearance(context, resId)
    } else {
        setTextAppearance(resId)
    }
}
