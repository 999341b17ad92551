package unnamed

/**
 * The hash steps CappingAnalyticsEvent.hashCode chains: the hash so far plus the next field's,
 * times the factor.
 */
object MapHashing {
    /** ([hash] + [value]'s hash code) * [factor]. */
    @JvmStatic
    fun combine(value: Any, hash: Int, factor: Int): Int = (hash + value.hashCode()) * factor
}

object IntMath {
    /** [MapHashing.combine] with the flag last, as the event passes it. */
    @JvmStatic
    fun combineBoolean(hash: Int, factor: Int, value: Boolean): Int = MapHashing.combine(value, hash, factor)
}
