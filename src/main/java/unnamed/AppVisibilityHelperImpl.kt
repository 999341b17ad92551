package unnamed

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import fr.torralio.foundation.visibility.ActivityStateData
import fr.torralio.foundation.visibility.AppVisibilityHelper
import fr.torralio.foundation.visibility.ApplicationState

/**
 * Whether the app is shown, and the lifecycle of its activities (bound in the application graph:
 * AppComponent.appVisibilityHelperProvider). MorningApplication registers it on the process
 * lifecycle and as the application's activity lifecycle callbacks.
 */
class AppVisibilityHelperImpl : AppVisibilityHelper {

    private val lifecycleRegistry = LifecycleRegistry(this)

    private val applicationObservers = mutableListOf<(ApplicationState) -> Unit>()

    private val activityObservers = mutableListOf<(ActivityStateData) -> Unit>()

    override var applicationForeground: Boolean = false

    override var activityCreated: Boolean = false
    override var activityStarted: Boolean = false
    override var activityResumed: Boolean = false

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun addApplicationObserver(observer: (event: ApplicationState) -> Unit) {
        applicationObservers.add(observer)
    }

    override fun removeApplicationObserver(observer: (event: ApplicationState) -> Unit) {
        applicationObservers.remove(observer)
    }

    override fun addActivityObserver(observer: (event: ActivityStateData) -> Unit) {
        activityObservers.add(observer)
    }

    override fun removeActivitynObserver(observer: (event: ActivityStateData) -> Unit) {
        activityObservers.remove(observer)
    }

    override fun onAppStarted() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onAppStopped() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    override fun onForeground() {
        applicationForeground = true
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        applicationObservers.toList().forEach { it(ApplicationState.FOREGROUND) }
    }

    override fun onBackground() {
        applicationForeground = false
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        applicationObservers.toList().forEach { it(ApplicationState.BACKGROUND) }
    }

    private fun notifyActivity(state: ActivityState, activity: Activity) {
        activityObservers.toList().forEach { it(ActivityStateData(state, activity)) }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityCreated = true
        notifyActivity(ActivityState.CREATED, activity)
    }

    override fun onActivityStarted(activity: Activity) {
        activityStarted = true
        notifyActivity(ActivityState.STARTED, activity)
    }

    override fun onActivityResumed(activity: Activity) {
        activityResumed = true
        notifyActivity(ActivityState.RESUMED, activity)
    }

    override fun onActivityPaused(activity: Activity) {
        activityResumed = false
        notifyActivity(ActivityState.PAUSED, activity)
    }

    override fun onActivityStopped(activity: Activity) {
        activityStarted = false
        notifyActivity(ActivityState.STOPPED, activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityCreated = false
        notifyActivity(ActivityState.DESTROYED, activity)
    }
}
