/*
 * Runs the given operations on one SharedPreferences editor and then calls apply() to save them
 * together.
 */
package com.torralio.android.common.preferences

import android.content.SharedPreferences

internal object PreferenceHelper {
    inline fun SharedPreferences.edit(operation: SharedPreferences.Editor.() -> Unit) {
        edit().apply {
            operation()
            apply()
        }
    }
}
