package unnamed

/**
 * An entry of a prefetch group ("items"); its subtype is chosen by the JSON "type" in
 * fr.torralio.foundation.prefetch.PrefetchItemJsonAdapter.
 */
abstract class PrefetchItem
