package fr.torralio.foundation.visibility

import androidx.lifecycle.LifecycleOwner

interface AppVisibilityHelper : AppLifecycleListener, LifecycleOwner {

    var applicationForeground: Boolean

    var activityCreated: Boolean
    var activityStarted: Boolean
    var activityResumed: Boolean

    fun addApplicationObserver(observer: (event: ApplicationState) -> Unit)
    /**
     * Pass the same function object given to the matching add call, since a new lambda with an
     * identical body is a different object.
     */
    fun removeApplicationObserver(observer: (event: ApplicationState) -> Unit)

    fun addActivityObserver(observer: (event: ActivityStateData) -> Unit)
    fun removeActivitynObserver(observer: (event: ActivityStateData) -> Unit)
}
