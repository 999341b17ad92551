package unnamed

import android.content.SharedPreferences

/**
 * A long value kept under one key of a preferences file.
 */
class LongPreference(val store: SharedPreferences, val key: String) {

    fun get(): Long = store.getLong(key, 0L)
}
