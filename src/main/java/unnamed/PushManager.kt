package unnamed

import androidx.fragment.app.FragmentActivity

/**
 * The push and in-app messaging service (BatchPushManager): in-app messages held back by the SDK
 * are shown once the activity can show them.
 */
interface PushManager {
    fun showPendingMessage(viewActivity: FragmentActivity)
}

/**
 * The messaging helper as MainActivity and the workflow name it.
 */
typealias MessagingHelper = PushManager
