/*
 * Keeps one entry per key, holding a value, an index and a two-argument lambda that is built only
 * when first asked for. lookup reads the value from an entry, or from a provider that the factory
 * creates when no entry exists.
 */
package unnamed

class ArgumentCache(
    val owner: ScopeHolder,
    val factory: LambdaWrapper
) {
    val cache = HashMap<Any?, CacheEntry>()

    fun lookup(key: Any?): Any? {
        // A null key returns null without reading the cache or calling the factory.
        if (key == null) return null
        val entry = cache[key]
        if (entry != null) {
            return entry.value
        }
        // A miss is not stored, so each miss calls the factory again.
        val provider = factory.invoke()
        val symbolIndex = provider.keyIndex.indexOf(key)
        return if (symbolIndex != -1) {
            provider.valueAt(symbolIndex)
        } else {
            null
        }
    }

    fun getOrCreateLambda(index: Int, key: Any?, value: Any?): Function2<*, *, *> {
        val entry = cache[key]
        // An entry is reused only when its index and value both match. Otherwise a new entry
        // replaces it under the same key, so a changed value gets a new lambda.
        if (entry != null && entry.index == index && entry.value == value) {
            return entry.content ?: run {
                val newLambda = ContentLambda2(
                    DescriptionContent(11, entry.owner, entry), 818252804, true
                )
                entry.content = newLambda
                newLambda
            }
        } else {
            val newEntry = CacheEntry(this, index, key, value)
            cache[key] = newEntry
            return newEntry.content ?: ContentLambda2(
                DescriptionContent(11, this, newEntry), 818252804, true
            ).also { newEntry.content = it }
        }
    }
}
