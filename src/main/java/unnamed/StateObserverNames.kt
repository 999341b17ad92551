package unnamed

import android.content.Context
import android.text.SpannableString
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.torralio.android.common.extension.gone
import com.torralio.morning.refonte.application.services.AppWorkflowManager
import com.torralio.morning.refonte.edition.model.Edition
import com.torralio.morning.refonte.feature.elementslist.ui.FunctionObserver
import com.torralio.morning.selection.model.PartialSelection
import fr.torralio.foundation.navigation.NavigationInfo
import com.torralio.morning.transversal.ui.view.LoaderView

/*
 * What StateObserver (the selection screen's states) names on SelectionFragment and its parts.
 */

/** The screen's state description (read by accessibility services), on its container. */
var SelectionFragment.contentDescription: CharSequence?
    get() = ViewCompat.getStateDescription(selectionContainer)
    set(value) = setStateDescription(value)

/** The navigator that opens the finished selection. */
val SelectionFragment.editionNavigator: ExternalNavigator
    get() = navigationController as ExternalNavigator

/** Opens the list of the kept articles of [edition]. */
fun ExternalNavigator.openEdition(navigationInfo: NavigationInfo, edition: Edition, partial: Boolean) =
    openElementsList(navigationInfo, edition, partial)

/** Starts the loader's animation. */
fun LoaderView.start() = launchAnimation()

/** The files of the downloaded edition. */
internal val SelectionFragment.editionFileManager: EditionFileManager
    get() = articleService

/** Index of the card the partial selection stopped at. */
val PartialSelection.progress: Int
    get() = currentIndex

/** Whether the screen's view was just created (the first animator plays its intro). */
var SelectionFragment.created: Boolean
    get() = isCreated
    set(value) {
        isCreated = value
    }

/** The app's workflow manager. */
internal val SelectionFragment.appWorkflowManager: AppWorkflowManager
    get() = workflowManager

/** The card size that fits the screen's width. */
fun Context.getScreenWidth(): CardSize = getCardSize()

/** [text] in the regular font with its [boldRanges] in the semi-bold one. */
fun Context.formatText(text: String, boldRanges: List<String>, regularFont: Int, semiBoldFont: Int): SpannableString =
    CoroutineScopes.styleText(this, text, boldRanges, regularFont, semiBoldFont)

/** Hides the text view (GONE). */
fun TextView.hide() = gone()

/** The error state's label. */
val SelectionFragment.errorLabelTextView: TextView
    get() = errorLabel

/** The card stack's fling listener: a swipe keeps or skips the card. */
fun TaggedWrapper(fragment: SelectionFragment): SelectionFlingListener = SelectionFlingListener(fragment)

/** Observes with [handler], which takes only the non-null values its states post. */
@Suppress("UNCHECKED_CAST")
@JvmName("FunctionObserverOfStates")
fun FunctionObserver(handler: StateObserver, kind: Int): FunctionObserver = FunctionObserver(handler as (Any?) -> Unit, kind)
