package unnamed

import com.torralio.morning.refonte.edition.model.Edition

/** SelectionFragment's names for the classes that do their jobs under other names. */
typealias SelectionClickListener = SwipeCardButtonListener

typealias IndexedAccessibilityDelegate = ToolbarTitleAccessibilityDelegate

typealias ErrorTypeState = ErrorType

/**
 * Reads SelectionFragment's arguments for its lazy values: kind 0 the edition, kind 1 whether the
 * expiration date is skipped.
 */
class SelectionArgumentReader(val fragment: SelectionFragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        if (kind == 0) {
            fragment.requireArguments().getParcelable<Edition>("extra_edition")
        } else {
            fragment.requireArguments().getBoolean("selection_fragment.skip_expiration_date", false)
        }
}
