package unnamed

import fr.torralio.editorial.PagerElement

/**
 * The pages of the article pagers shown in this process, by pager page id, so that a pager
 * rebuilt after its state was saved finds its pages again without keeping them in its bundle.
 */
class EditorialContentCache {
    val elementsByPageId: MutableMap<String, List<PagerElement>> = java.util.concurrent.ConcurrentHashMap()
}
