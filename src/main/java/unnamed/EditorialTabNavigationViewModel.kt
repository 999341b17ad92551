package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Keeps the id of the page selected in an editorial pager across the recreation of its screen:
 * the pager reads and writes it in [savedStateHandle] under [key].
 */
class EditorialTabNavigationViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {
    val key: String = "editorial.selected_page_id"
}
