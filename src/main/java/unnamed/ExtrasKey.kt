/*
 * Pairs a string key with an extras map stored through toImmutableMap and compares both by value,
 * so keys with equal contents match as map or set keys.
 */
package unnamed

class ExtrasKey(val key: String, map: Map<Any?, Any?>) {
    val extras: Map<Any?, Any?> = AnalyticsEventBase.toImmutableMap(map)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ExtrasKey) {
            return (this.key == other.key) && (this.extras == other.extras)
        }
        return false
    }

    override fun hashCode(): Int {
        return (key.hashCode() * 31) + extras.hashCode()
    }

    override fun toString(): String {
        return "Key(key=$key, extras=$extras)"
    }
}
