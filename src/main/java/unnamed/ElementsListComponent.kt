package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.squareup.moshi.Moshi
import com.torralio.morning.article.model.Article
import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.refonte.feature.elementslist.di.ElementsListFragmentModule
import com.torralio.morning.selection.manager.SelectionManager
import com.torralio.morning.transversal.manager.SurveyManager
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.foundation.visibility.AppVisibilityHelper
import fr.torralio.uikit.view.BottomSubscriptionView
import javax.inject.Provider

// What ElementsListFragment asks the app's graph beyond AppComponent's own accessors.

/** The reading counters of a selection; they keep no state, so each one is new. */
val AppComponent.readingPreferencesProvider: Provider<ReadingPreferences>
    get() = Provider { ReadingPreferences() }

/** The app's state: whether it is in the foreground (as applicationStateService()). */
val AppComponent.appStateProvider: Provider<AppVisibilityHelper>
    get() = Provider { appVisibilityHelper() }

/** What a base fragment keeps of the graph it was injected from: the graph itself. */
fun AppComponent.fragmentDependencies(): AppComponent = this

/** Where the list reads an edition's articles from: the downloaded edition's folder. */
fun AppComponent.editionDataSource(): EditionFileManager = editionFileManager()

/**
 * The view model providers of the screens' graphs. Kind 1: the elements list's, for the edition and
 * mode of [module]; the articles come from [editionDataSource], the survey rows write to [surveyManager].
 */
@Suppress("UNUSED_PARAMETER")
internal fun ViewModelCreator(
    editionRepository: EditionRepository,
    selectionManager: SelectionManager,
    readingHistoryService: ReadingHistoryService,
    editionService: EditionFeed,
    confManager: ConfManager<Configuration>,
    editionCache: EditionCache,
    surveyManager: SurveyManager,
    module: ElementsListFragmentModule,
    moshi: Moshi,
    editionDataSource: EditionFileManager,
    kind: Int
): Provider<ElementsListViewModel> = Provider {
    ElementsListViewModel(module.edition, module.isSelectionMode, selectionManager, editionDataSource, moshi, surveyManager)
}

/**
 * A view model factory over a graph's provider (kind 9: a screen with one view model). The model is
 * made only when the screen's ViewModelStore has none yet.
 */
class InjectingViewModelFactory(
    @JvmField val kind: Int,
    private val provider: Provider<out ViewModel>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = provider.get() as T
}

/** The articles a selection keeps for an edition, as the article pager opens them. */
fun EditionSelection.getArticleFactories(date: String?): List<Article> = getArticleIds(date)

/** The partial selection (the swiped cards), as the elements list names it. */
val SelectionManager.partialSelection: PartialSelectionCache
    get() = PartialSelectionCache(this)

/** The partial selection's articles and its stored progress (the cards swiped so far). */
class PartialSelectionCache(private val selectionManager: SelectionManager) {

    fun getArticleFactories(date: String?): List<Article> = selectionManager.alternateSelection.getArticleIds(date)

    /** Deletes the stored progress of the edition [selectionId] (its date). */
    fun deleteSelectionCache(selectionId: String) = selectionManager.removePartialSelection(selectionId)
}

/** The selection the list shows: [id] is its edition's date. */
class ElementsListSelectionState(@JvmField val id: String?)

/** The list's selection. */
val ElementsListViewModel.selectionState: ElementsListSelectionState
    get() = ElementsListSelectionState(edition.date)

/** The complete selection, as the elements list names it. */
val SelectionManager.fullSelection: EditionSelection
    get() = defaultSelection

/** Opens the article pager on [frontId] over [articles] (openEditorialPager, by the list's name). */
fun NavigationController.openArticle(frontId: String, articles: List<Article>, info: NavigationInfo) =
    openEditorialPager(frontId, articles, info)

/** Whether the account icon shows its alert: debug mode on and the user not premium. */
fun UserInfo.isDebugInDebugModeAndNotPremium(debugSettingsService: DebugSettingsService): Boolean =
    DebugSettingsUtils.needsAccountAlert(this, debugSettingsService)

/** The buttons' container fits the device: the large one on a tablet, else the small one. */
fun BottomSubscriptionView.displayButtons(deviceType: DeviceType) {
    containerStyle = if (deviceType == DeviceType.TABLET) ContainerStyles.ContainerStyle.L else ContainerStyles.ContainerStyle.S
}
