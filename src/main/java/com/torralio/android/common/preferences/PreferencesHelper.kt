/*
 * Writes and reads single SharedPreferences entries, picking the typed call from the value's
 * runtime type on write and from the reified type on read.
 */
package com.torralio.android.common.preferences

import android.content.SharedPreferences

/**
 * Persists a value to [SharedPreferences].
 */
internal fun SharedPreferences.set(key: String, value: Any?) {
    with(PreferenceHelper) {
        // Null matches `is String?` first, so it is written through putString; types such as
        // Double throw.
        when (value) {
            is String? -> edit { putString(key, value) }
            is Int -> edit { putInt(key, value) }
            is Boolean -> edit { putBoolean(key, value) }
            is Float -> edit { putFloat(key, value) }
            is Long -> edit { putLong(key, value) }
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }
}

/**
 * Retrieves a value from [SharedPreferences].
 */
internal inline fun <reified T : Any> SharedPreferences.get(key: String, defaultValue: T? = null): T? {
    return when (T::class) {
        String::class -> getString(key, defaultValue as? String)
        // Primitive reads never return null: get<Int>("k") on a missing key with no default yields
        // -1.
        Int::class -> getInt(key, (defaultValue as? Int) ?: -1)
        Boolean::class -> getBoolean(key, (defaultValue as? Boolean) ?: false)
        Float::class -> getFloat(key, (defaultValue as? Float) ?: -1f)
        Long::class -> getLong(key, (defaultValue as? Long) ?: -1)
        else -> throw UnsupportedOperationException("Not yet implemented")
    } as T?
}
