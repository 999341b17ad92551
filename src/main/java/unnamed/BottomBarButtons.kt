package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction

/**
 * What draws the actions of the article bottom bar ([BottomBarActionContent]).
 */
interface BottomBarActionsProvider

/**
 * The colours of the bottom bar's actions: [primaryColor] for an action that is on, [secondaryColor]
 * for the others (colours as Compose packs them).
 */
class BottomBarColors(private val primary: Long, private val secondary: Long) : BottomBarActionsProvider {
    fun primaryColor(): Long = primary
    fun secondaryColor(): Long = secondary

    companion object {
        @JvmField
        val DEFAULT = BottomBarColors(Color(0xFF1A1A1A).value.toLong(), Color(0xFF6B6B6B).value.toLong())
    }
}

/**
 * A colour that tints an action's icon; [highlight] is the tint of an action that plays.
 */
class BoxedColor(val value: Long) {
    companion object {
        @JvmField
        val highlight: Long = Color(0xFF0B5CAD).value.toLong()
    }
}

/**
 * The colours of the dividers between the actions.
 */
object DividerColors {
    @JvmField
    val enabledColor: Long = Color(0xFFD6D6D6).value.toLong()

    @JvmField
    val defaultColor: Long = Color(0xFFEDEDED).value.toLong()
}

/**
 * The click on an action of the bottom bar: [onActionClick] gets the action ([kind] says which of
 * the bar's branches made it).
 */
class ActionClickLambda(
    private val kind: Int,
    private val onActionClick: Function1<EditorialBottomBarAction, Unit>,
    private val action: EditorialBottomBarAction,
    private val unused: Boolean,
) : () -> Unit {
    override fun invoke() {
        onActionClick(action)
    }
}

object ComposeHelpers {
    /**
     * The error of a branch that no case of a composable's `when` matched.
     */
    @JvmStatic
    fun unmatchedBranch(composer: Composer, key: Int, unused: Boolean): IllegalStateException =
        IllegalStateException("No branch for group $key")
}

object Dividers {
    /**
     * A line of [thickness] dp in [color] across [modifier]'s width.
     */
    @JvmStatic
    @Composable
    fun divider(modifier: Modifier, thickness: Float = 1f, color: Long) {
        Box(modifier.fillMaxWidth().height(thickness.dp).background(Color(color.toULong())))
    }
}
