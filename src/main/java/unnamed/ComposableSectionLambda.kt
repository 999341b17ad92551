/*
 * Draws the section content inside a Box whose modifier is extended with a callback built from the
 * section state.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class ComposableSectionLambda(
    private val state: SectionState,
    private val padding: Long,
    private val style: ImageResource,
    private val content: @Composable () -> Unit,
) {
    @Composable
    fun Content(modifier: Modifier) {
        // Keyed on state, so the callback survives recomposition and is rebuilt only when another
        // state object arrives.
        val stateCallback = remember(state) { StateCallback(state, 5) }
        Box(modifier = modifier.x(stateCallback)) {
            SectionContent(padding, style, content)
        }
    }
}
