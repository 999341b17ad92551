/*
 * Loads a drawable resource by id, via ContextCompat from Lollipop on, else via the deprecated
 * Resources call.
 */
package com.torralio.android.account.extension

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.content.ContextCompat

fun resourcesDrawable(context: Context?, id: Int): Drawable? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // A null context throws here; the older branch returns null instead.
        ContextCompat.getDrawable(context!!, id)
    } else {
        @Suppress("DEPRECATION")
        context?.resources?.getDrawable(id)
    }
}
