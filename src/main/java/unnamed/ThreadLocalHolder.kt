package unnamed

import android.util.TypedValue

/** Each thread's own TypedValue for resource lookups, so a lookup needn't allocate one. */
object ThreadLocalHolder {
    @JvmField
    val threadLocal: ThreadLocal<TypedValue> = ThreadLocal()
}
