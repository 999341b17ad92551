package unnamed

import com.google.android.material.textview.MaterialTextView
import com.torralio.morning.R
import com.torralio.morning.refonte.feature.selection.ui.view.SelectionSubscriptionView

/**
 * The view's private header and fonts, as StateObserver reads them: the header found by its id as the
 * view's init finds it, and the same two font resources.
 */
internal val SelectionSubscriptionView.headerText: MaterialTextView
    get() = findViewById(R.id.header_tv)

internal val SelectionSubscriptionView.regularFont: Int
    get() = R.font.marr_sans_regular

internal val SelectionSubscriptionView.semiBoldFont: Int
    get() = R.font.marr_sans_semi_bold
