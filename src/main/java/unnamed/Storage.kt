package unnamed

/**
 * What the start of the loading screen cleans up: the edition folders of [downloader] that no
 * edition of [editions] owns any more, and the selections ([selectionStore], kept in
 * [preferences]) of dates no edition has any more.
 */
class Storage(
    @JvmField val editions: EditionCache,
    @JvmField val downloader: EditionFileManager,
    @JvmField val selectionStore: Cache,
    @JvmField val preferences: PreferenceStore
)
