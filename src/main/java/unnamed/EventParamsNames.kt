package unnamed

// The names EventParams uses on its tags.

/** The provider the tag belongs to. */
fun TrackedItem.providerKey(): String = provider()
