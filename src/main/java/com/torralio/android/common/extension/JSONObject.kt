package com.torralio.android.common.extension

import org.json.JSONObject

/**
 * Returns the value of the mapping with the specified key, or null if there is no such mapping or null value.
 */
fun JSONObject.optStringWithNull(key: String): String? {
    // isNull is true for a missing key and for JSON null. Both give null rather than the text
    // "null".
    if(isNull(key)) {
        return null
    } else {
        return optString(key, null)
    }
}
