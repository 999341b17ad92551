/*
 * Builds, on each invoke, the activity helper picked by kind. Kind 0 reports the activity fully
 * drawn and yields Unit, and kinds 1 to 3 return a new reporter, back-event input or view-model
 * factory. Any other kind returns a back-pressed dispatcher. Kind 2 registers its input with the
 * navigation dispatcher, and on API 33 and up the fallback gets a lifecycle observer.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper

/**
 * Lazily creates one of the helpers of [activity]; [kind] selects which one.
 */
class ActivityCallback(val activity: HostActivity, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                activity.reportFullyDrawn()
                return Unit
            }
            1 -> return HostActivity.createFullyDrawnReporter(activity)
            2 -> {
                val backEventInput = BackEventInput()
                activity.navigationEventDispatcher.addInput(backEventInput)
                return backEventInput
            }
            // A null intent gives the factory null extras rather than failing.
            3 -> return ActivityViewModelFactory(
                activity.application,
                activity,
                if (activity.intent != null) activity.intent.extras else null
            )
            else -> {
                val dispatcher = BackPressedDispatcher(ActivityRunnable(activity, 0))
                if (Build.VERSION.SDK_INT >= 33) {
                    // The lifecycle may only be observed from the main thread.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        // Off the main thread the observer is only posted, so the dispatcher is
                        // returned before its observer is registered.
                        Handler(Looper.getMainLooper()).post(DeferredTask(14, activity, dispatcher))
                    } else {
                        activity.lifecycle.addObserver(BackDispatcherObserver(0, dispatcher, activity))
                    }
                }
                return dispatcher
            }
        }
    }
}
