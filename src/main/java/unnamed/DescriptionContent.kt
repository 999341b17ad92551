package unnamed

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

/**
 * The description (chapo) of an article card, shown in the card's compose area; [card] is the card
 * view that shows it, [id] the kind its callers give.
 */
class DescriptionContent(val card: Any, val text: String, val id: Int) : ComposableContent {

    @Composable
    override fun Content() {
        BasicText(
            text,
            style = TextStyle(color = Color(0xFF333333), fontSize = 14.sp, lineHeight = 19.sp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 6
        )
    }
}
