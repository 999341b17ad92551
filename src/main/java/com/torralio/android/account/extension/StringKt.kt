/*
 * Parses HTML into a Spanned, using legacy mode from Android N on and the deprecated call before
 * it.
 */
package com.torralio.android.account.extension

import android.os.Build
import android.text.Html
import android.text.Spanned

fun toSpanned(string: String): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(string)
    }
}

fun String.Companion.empty(): String {
    return ""
}
