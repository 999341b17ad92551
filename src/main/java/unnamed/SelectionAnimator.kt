package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.torralio.morning.article.model.Article
import com.torralio.morning.refonte.application.services.AppWorkflowManager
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
    var listener: SwipeViewsReset? = null
}

/** Resets the swipe views of [animator]'s listener on the first draw of [container], once. */
class PreDrawSwipeListener(val animator: SelectionAnimator, val container: ViewGroup) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        container.viewTreeObserver.removeOnPreDrawListener(this)
        animator.listener?.resetSwipeViews()
        return true
    }
}

/**
 * Shows the selection's card stack in place of its animation layer. Both references are weak, so
 * this holder keeps neither the fragment nor the manager alive. After the fragment's view is gone,
 * nothing is touched.
 */
class SwipeViewsReset(fragment: SelectionFragment, appWorkflowManager: AppWorkflowManager) {
    private val fragmentRef = WeakReference(fragment)
    private val managerRef = WeakReference(appWorkflowManager)

    fun resetSwipeViews() {
        val fragment = fragmentRef.get()
        if (fragment != null && fragment.view != null) {
            managerRef.get()?.checkRulesAndDisplayTutorial()

            fragment.swipeFlingAdapterView.visibility = View.VISIBLE
            fragment.animationLayout.visibility = View.GONE
            fragment.animationLayout.removeAllViews()

            fragment.keepButton.isActivated = true
            fragment.keepButton.isEnabled = true
            fragment.skipButton.isActivated = true
            fragment.skipButton.isEnabled = true
            fragment.swipeFlingAdapterView.post(UpdateRunnable(fragment, false, 3))
        }
    }
}
