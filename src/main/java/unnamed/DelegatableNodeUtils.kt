/*
 * Draws one tappable bar action as a centred column: a 24 dp icon, a 12 sp title and, if it is not
 * empty, a 10 sp subtitle. The icon and title share one state colour, and the subtitle always uses
 * the secondary colour.
 */
@file:JvmName("DelegatableNodeUtils")

package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One action of the bottom bar: its icon (tinted with [tint] when given, else the colour of
 * its state), its title and an optional subtitle; [highlighted] draws it in [primaryColor].
 */
@Composable
fun actionButton(
    primaryColor: Long,
    secondaryColor: Long,
    enabled: Boolean,
    modifier: Modifier? = null,
    iconRes: Int,
    title: String,
    subtitle: String?,
    highlighted: Boolean,
    tint: BoxedColor?,
    onClick: () -> Unit,
) {
    // The colours arrive as packed Long values, and toULong keeps their bits, so Color gets back
    // the same packed colour.
    val color = Color((if (highlighted) primaryColor else secondaryColor).toULong())
    // The padding is applied after clickable, so the 8 dp margin is part of the tappable area. A
    // disabled action ignores taps.
    Column(
        modifier = (modifier ?: Modifier).clickable(enabled = enabled, onClick = onClick).padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // An explicit tint replaces the state colour for the icon only, and the title keeps the
        // state colour.
        Image(
            painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(tint?.let { Color(it.value.toULong()) } ?: color),
        )
        BasicText(title, style = TextStyle(color = color, fontSize = 12.sp))
        // An empty subtitle is treated like null, so no blank line is drawn.
        subtitle?.takeIf { it.isNotEmpty() }?.let { BasicText(it, style = TextStyle(color = Color(secondaryColor.toULong()), fontSize = 10.sp)) }
    }
}
