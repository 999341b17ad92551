package unnamed

import androidx.compose.runtime.Composable

/** Content of a compose area a screen builds in code. */
interface ComposableContent {
    @Composable
    fun Content()
}

/**
 * The composable a ComposeView shows for [content]; [key] and [tracked] name the group as the
 * screens give them.
 */
fun ComposableBlock(content: ComposableContent, key: Int, tracked: Boolean): @Composable () -> Unit =
    { content.Content() }
