package unnamed

import com.torralio.morning.article.model.Article
import com.torralio.morning.selection.manager.SelectionManager
import fr.torralio.foundation.navigation.NavigationInfo

/*
 * What ClickDispatcher's kind 1 (the card options sheet's read row) names on the sheet, the
 * selection manager and the navigator.
 */

/** The read row's option: the sheet's article item. */
typealias OpenArticleOption = CardSheetArticleItem

/** The sheet's selection manager: the app's one. */
val CardBottomSheetDialogFragment.selectionManager: SelectionManager
    get() = requireAppComponent().selectionManager()

/** The sheet's navigation controller, which it keeps as userPreferences. */
val CardBottomSheetDialogFragment.navigationController: NavigationController
    get() = userPreferences

/** One selection of the editions, read by date: the articles the list keeps for that edition. */
class EditionSelection(private val articles: (String) -> List<Article>) {
    fun getArticleIds(date: String?): List<Article> = articles(date.orEmpty())
}

/** The complete selection (the list's default mode). */
val SelectionManager.defaultSelection: EditionSelection
    get() = EditionSelection { getCompleteSelectionFromCache(it) }

/** The partial selection (the swiped cards). */
val SelectionManager.alternateSelection: EditionSelection
    get() = EditionSelection { getPartialSelectionFromCache(it) }

/**
 * Opens the article pager on [frontId] over [articles]: openEditorialPager under the name the first
 * commit's callers use (ElementsListFragment calls it openArticle too).
 */
fun ExternalNavigator.openArticle(frontId: String, articles: List<Article>, info: NavigationInfo) =
    openEditorialPager(frontId, articles, info)
