/*
 * Declares a contract that exposes foreground and activity-stage flags and lets callers add or
 * remove application and activity event listeners.
 */
package fr.torralio.foundation.visibility

import androidx.lifecycle.LifecycleOwner
import unnamed.ActivityEvent
import unnamed.ApplicationEvent

interface AppVisibilityHelper : AppLifecycleListener, LifecycleOwner {

    var applicationForeground: Boolean

    /**
     * The interface does not link these three flags to each other.
     */
    var activityCreated: Boolean
    var activityStarted: Boolean
    var activityResumed: Boolean

    fun addApplicationObserver(observer: (event: ApplicationEvent) -> Unit)
    fun removeApplicationObserver(observer: (event: ApplicationEvent) -> Unit)

    /**
     * Keep the passed lambda to hand to the remove call.
     */
    fun addActivityObserver(observer: (event: ActivityEvent) -> Unit)
    fun removeActivitynObserver(observer: (event: ActivityEvent) -> Unit)
}
