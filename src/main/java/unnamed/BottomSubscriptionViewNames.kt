package unnamed

import android.widget.TextView
import com.torralio.morning.R
import fr.torralio.uikit.view.BottomSubscriptionView

/** The footer's fonts, the ones its private fields hold (the list's footer text is styled with them). */
internal val BottomSubscriptionView.regularFont: Int
    get() = R.font.marr_sans_regular

internal val BottomSubscriptionView.semiBoldFont: Int
    get() = R.font.marr_sans_semi_bold

/** The footer's title, the view its constructor finds. */
internal val BottomSubscriptionView.titleView: TextView
    get() = findViewById(R.id.title_tv)
