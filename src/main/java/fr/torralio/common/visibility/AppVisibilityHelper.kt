/*
 * Declares the shared visibility source: flags for the current activity and the application, plus
 * add and remove methods for application and activity state callbacks.
 */
package fr.torralio.common.visibility

import androidx.lifecycle.LifecycleOwner
import fr.torralio.foundation.visibility.ActivityStateData
import fr.torralio.foundation.visibility.ApplicationState

interface AppVisibilityHelper : AppLifecycleListener, LifecycleOwner {

    var activityCreated: Boolean

    /**
     * FragmentVisibilityManager.updateState reads this flag, activityResumed and
     * applicationForeground each time it re-evaluates.
     */
    var activityStarted: Boolean

    var activityResumed: Boolean

    var applicationForeground: Boolean

    fun addApplicationObserver(observer: (state: ApplicationState) -> Unit)

    fun removeApplicationObserver(observer: (state: ApplicationState) -> Unit)

    fun addActivityObserver(observer: (state: ActivityStateData) -> Unit)

    fun removeActivitynObserver(observer: (state: ActivityStateData) -> Unit)
}
