package unnamed

import android.content.Context
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.torralio.morning.article.model.Article
import java.io.File
import java.lang.ref.WeakReference

/**
 * The start of the selection screen's card stack in [container] (its animation layer). With
 * [waitForLayout] the swipe views are reset once the container is laid out (PreDrawSwipeListener),
 * otherwise at once by the caller.
 */
class SelectionAnimator(
    val context: Context,
    val articles: List<Article>,
    container: ViewGroup,
    val pictureDirectory: File,
    val progress: Int,
    val waitForLayout: Boolean,
) {
    val containerRef = WeakReference(container)
    var listener: TaggedPayload? = null
}

/** Resets the swipe views of [animator]'s listener on the first draw of [container], once. */
class PreDrawSwipeListener(val animator: SelectionAnimator, val container: ViewGroup) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        container.viewTreeObserver.removeOnPreDrawListener(this)
        animator.listener?.resetSwipeViews()
        return true
    }
}
