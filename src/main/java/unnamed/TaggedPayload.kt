package unnamed

import android.view.View

import com.torralio.morning.refonte.application.services.AppWorkflowManager

import java.lang.ref.WeakReference

/**
 * Holds two values whose roles depend on [kind]; each constructor sets its own kind.
 * The built kind is 8 (the selection's swipe views); the merged class's other kinds, whose callers
 * and targets are not in the build, are in TaggedPayloadOtherKinds.kt, out of the build.
 */
class TaggedPayload {
    /**
     * Within this class, kind is read only by toString.
     */
    val kind: Int
    /**
     * Each method casts primary and secondary to the types its constructor stored. A method used
     * on an instance built by another constructor fails with ClassCastException.
     */
    var primary: Any?
    var secondary: Any?

    constructor(fragment: SwipeCardsFragment, manager: AppWorkflowManager) {
        this.kind = 8
        this.primary = WeakReference(fragment)
        this.secondary = WeakReference(manager)
    }

    /**
     * Both references are weak, so this holder keeps neither the fragment nor the manager alive.
     * After the fragment's view is gone, nothing is touched.
     */
    fun resetSwipeViews() {
        val fragment = (primary as WeakReference<SwipeCardsFragment>).get()
        if (fragment != null && fragment.view != null) {
            val appWorkflowManager = (secondary as WeakReference<AppWorkflowManager>).get()
            appWorkflowManager?.checkRulesAndDisplayTutorial()

            fragment.swipeFlingAdapterView.visibility = View.VISIBLE
            fragment.animationLayout.visibility = View.GONE
            fragment.animationLayout.removeAllViews()

            fragment.keepButton.isActivated = true
            fragment.keepButton.isEnabled = true
            fragment.skipButton.isActivated = true
            fragment.skipButton.isEnabled = true
            fragment.swipeFlingAdapterView.post(TaggedRunnable(fragment, false, 3))
        }
    }
}
