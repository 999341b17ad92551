/*
 * Holds a list of keyed entries and answers lookups by key equality. findByKey returns a new list
 * of matches, isKeyAvailable is true when no entry uses the key, and collectByKey appends matches
 * to the caller's list without clearing it.
 */
package unnamed

internal class KeyedEntryList(
    val entries: ArrayList<KeyedEntry>,
) : KeyedEntries {

    override fun findByKey(
        key: EntryKey<*>,
        predicate: (Any?) -> Int?,
    ): Collection<KeyedEntry> = entries.asSequence()
        .filterIsInstance<KeyedEntry>()
        .filter { it.key == key }
        .toList()

    override fun isKeyAvailable(key: EntryKey<*>): Boolean =
        entries.isEmpty() || entries.none { keyed ->
            keyed.key == key
        }

    override fun collectByKey(key: EntryKey<*>, list: ArrayList<KeyedEntry>) {
        for (keyed in entries) {
            val key1 = keyed.key
            if (key1 == key) {
                list.add(keyed)
            }
        }
    }
}
