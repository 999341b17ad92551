package unnamed

import com.torralio.morning.refonte.edition.model.Edition

/**
 * The elements list screen as its view model and its parts see it.
 */
interface ElementsListView {
    var viewModel: ElementsListViewModel
    var navigationController: NavigationController
    val edition: Edition
    val isSelectionMode: Boolean

    fun updateToolbarTitle(stringFromCore: String?)
}
