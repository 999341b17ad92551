package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.torralio.morning.article.model.Article
import com.torralio.morning.selection.model.PartialSelection

/**
 * The articles the reader kept from each edition, kept between the screens and across launches:
 * [fullSelection] holds the selections they finished, [partialSelection] the one they left before
 * its end. Both are keyed by the edition date.
 */
class SelectionManager(
    @JvmField val fullSelection: SelectionStore,
    @JvmField val partialSelection: PartialSelectionStore,
) {
    constructor(context: Context, readArticleIds: () -> Set<String>) :
        this(SelectionStore(context, readArticleIds), PartialSelectionStore(context))
}

/**
 * Finished selections: for each edition date, the ids of the articles kept. [readArticleIds]
 * gives the ids of the articles already read, for the count of those left to read.
 */
class SelectionStore(context: Context, private val readArticleIds: () -> Set<String>) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("com.torralio.morning.selections.complete", Context.MODE_PRIVATE)

    fun hasSelection(date: String): Boolean = prefs.contains(date)

    fun contains(date: String): Boolean = hasSelection(date)

    fun getSelectionSize(date: String): Int = prefs.getStringSet(date, null)?.size ?: 0

    fun getRemainingCount(date: String): Int {
        val kept = prefs.getStringSet(date, null) ?: return 0
        val read = readArticleIds()
        return kept.count { it !in read }
    }

    fun save(date: String, articles: List<Article>) {
        prefs.edit().putStringSet(date, articles.mapTo(LinkedHashSet()) { it.id.toString() }).apply()
    }

    /** The articles of [articles] kept in the selection of [date], in their order. */
    fun getSelection(date: String, articles: List<Article>): List<Article> {
        val kept = prefs.getStringSet(date, null) ?: return emptyList()
        return articles.filter { it.id.toString() in kept }
    }

    fun remove(date: String) {
        prefs.edit().remove(date).apply()
    }
}

/** Selections left before their end: the ids kept so far and the card reached, per edition date. */
class PartialSelectionStore(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("com.torralio.morning.selections.partial", Context.MODE_PRIVATE)

    private fun positionKey(date: String) = "$date-position"

    fun hasSelection(date: String): Boolean = prefs.contains(date)

    fun getPartialSelection(date: String): PartialSelection? {
        val kept = prefs.getStringSet(date, null) ?: return null
        return PartialSelection(LinkedHashSet(kept), prefs.getInt(positionKey(date), 0))
    }

    fun save(date: String, articles: List<Article>, position: Int) {
        prefs.edit()
            .putStringSet(date, articles.mapTo(LinkedHashSet()) { it.id.toString() })
            .putInt(positionKey(date), position)
            .apply()
    }

    /** The articles of [articles] kept so far in the selection of [date], in their order. */
    fun getSelection(date: String, articles: List<Article>): List<Article> {
        val kept = prefs.getStringSet(date, null) ?: return emptyList()
        return articles.filter { it.id.toString() in kept }
    }

    fun deleteSelectionCache(date: String) {
        prefs.edit().remove(date).remove(positionKey(date)).apply()
    }
}
