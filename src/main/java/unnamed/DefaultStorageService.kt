package unnamed

import android.content.SharedPreferences
import kotlin.reflect.KClass

/**
 * Values of the app kept under keys that start with [keyPrefix], read by their type.
 */
abstract class PreferencesStore(@JvmField val keyPrefix: String) {

    fun getKeyPrefix(): String = keyPrefix

    abstract fun get(key: String, default: Any?, type: KClass<*>): Any?

    abstract fun put(key: String, value: Any?)
}

/**
 * Values of the app kept in its preferences, under keys that start with keyPrefix.
 */
class DefaultStorageService(
    val preferences: SharedPreferences,
    keyPrefix: String = "fr.torralio.app",
) : PreferencesStore(keyPrefix) {

    /** The key prefix, under the name the configuration refresh gives it. */
    val prefix: String
        get() = keyPrefix

    /**
     * The value under key read as type, or default when there is none.
     */
    override fun get(key: String, default: Any?, type: KClass<*>): Any? {
        if (!preferences.contains(key)) {
            return default
        }
        return when (type) {
            Boolean::class -> preferences.getBoolean(key, false)
            Int::class -> preferences.getInt(key, 0)
            Long::class -> preferences.getLong(key, 0L)
            Float::class -> preferences.getFloat(key, 0f)
            String::class -> preferences.getString(key, null)
            HashSet::class, Set::class -> preferences.getStringSet(key, null)?.let { HashSet(it) }
            else -> throw IllegalArgumentException("Unsupported type $type")
        }
    }

    override fun put(key: String, value: Any?) {
        val editor = preferences.edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            else -> throw IllegalArgumentException("Unsupported value $value")
        }
        editor.apply()
    }

    fun remove(key: String) = put(key, null)

    /** The keys that hold a value. */
    fun keys(): Set<String> = preferences.all.keys
}
