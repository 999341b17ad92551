/*
 * Turns HTML into plain text and builds normalized identifiers through StringUtil.normalize.
 */
package com.torralio.android.common.extension

import android.os.Build
import android.text.Html

/**
 * This string extension return a string with html tags striped.
 */
@Suppress("DEPRECATION")
fun String.fromHtml(): String {
    // API 24 and above need the flags overload. toString() drops the styling spans.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY).toString()
    } else {
        Html.fromHtml(this).toString()
    }
}

/**
 * This string extention allows to format a string as a normalize string
 */
fun String.normalize(removeDash: Boolean = false): String? {
    return StringUtil.normalize(this, removeDash)
}

/**
 * Strips at most one leading and one trailing underscore, then lowercases. " Ab " normalizes to
 * "_Ab_", which becomes "ab", while "__x" keeps one underscore as "_x".
 */
fun String.normalizeWithoutUppercase(removeDash: Boolean = false): String? {
    val normalizedString = StringUtil.normalize(this, removeDash)
    if(!normalizedString.isNullOrEmpty()){
        var normalizedStringCased: String = normalizedString
        val firstChar = normalizedString.substring(0,1)
        if(firstChar == "_") {
            normalizedStringCased = normalizedString.replaceRange(0, 1, "")
        }
        // A lone "_" is empty after the first strip, and this guard keeps substring from failing
        // on it.
        val lastChar = if (normalizedStringCased.isEmpty()) "" else normalizedStringCased.substring(normalizedStringCased.length - 1, normalizedStringCased.length)
        if(lastChar == "_") {
            normalizedStringCased = normalizedStringCased.replaceRange(normalizedStringCased.length - 1, normalizedStringCased.length, "")
        }
        return normalizedStringCased.lowercase()
    } else {
        return normalizedString
    }
}

fun String.Companion.empty(): String = ""
