package unnamed

import androidx.fragment.app.FragmentActivity
import com.torralio.morning.MorningApplication

/**
 * The push and in-app messaging service (BatchPushManager): in-app messages held back by the SDK
 * are shown once the activity can show them.
 */
interface PushManager {
    /** Starts the SDK once per process (MorningApplication.onCreate). */
    fun initialize(application: MorningApplication)

    fun showPendingMessage(viewActivity: FragmentActivity)
}

/**
 * The messaging helper as MainActivity and the workflow name it.
 */
typealias MessagingHelper = PushManager
