/*
 * Tracks whether the app is in the foreground and the state of the most recent activity lifecycle
 * event, and publishes each change to registered listener lambdas. The app-level callbacks assign
 * applicationState, and the activity callbacks assign activityState. Both setters push the new
 * value through an ObservableProperty whose afterChange passes it to the matching observer list,
 * so every assignment notifies, even when the value is unchanged. When an activity starts for the
 * first time, or after the app went to the background, the helper asks the current fragment or the
 * activity to show the consent dialog if none is open.
 */
package com.torralio.morning.refonte.feature.cmp

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import fr.torralio.foundation.visibility.ActivityStateData
import fr.torralio.foundation.visibility.ApplicationState
import fr.torralio.foundation.visibility.AppVisibilityHelper
import java.util.concurrent.atomic.AtomicInteger
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import unnamed.ActivityState
import unnamed.ConsentDialogMode
import unnamed.ConsentHost
import unnamed.CrashlyticsLogger

class CmpAppVisibilityHelper : AppVisibilityHelper {

    override var applicationForeground: Boolean = false
    override var activityCreated: Boolean = false
    override var activityStarted: Boolean = false
    override var activityResumed: Boolean = false

    /**
     * Observers are called in the order they were added, and a lambda added twice is called twice.
     */
    override fun addApplicationObserver(observer: (ApplicationState) -> Unit) {
        applicationObservers.add(observer)
    }

    override fun addActivityObserver(observer: (ActivityStateData) -> Unit) {
        activityObservers.add(observer)
    }

    /**
     * Removal goes by equality, so the caller must pass the same lambda instance it added. Only
     * the first matching entry is removed.
     */
    override fun removeApplicationObserver(observer: (ApplicationState) -> Unit) {
        applicationObservers.remove(observer)
    }

    override fun removeActivitynObserver(observer: (ActivityStateData) -> Unit) {
        activityObservers.remove(observer)
    }

    override val lifecycle: Lifecycle
        get() = ProcessLifecycleOwner.get().lifecycle

    override fun onAppStopped() {
        this.applicationForeground = false
        this.updateApplicationState(ApplicationState.BACKGROUND)
        CrashlyticsLogger.log("App just moved to BACKGROUND with onStop")
    }

    override fun onAppStarted() {
        this.applicationForeground = true
        this.updateApplicationState(ApplicationState.FOREGROUND)
        CrashlyticsLogger.log("App just moved to FOREGROUND (launch=${this.launchCount}) with onStart")
    }

    override fun onForeground() {
        this.applicationForeground = true
        this.updateApplicationState(ApplicationState.FOREGROUND)
        CrashlyticsLogger.log("App just moved to FOREGROUND (launch=${this.launchCount}) with onResume")
    }

    /**
     * Only this pause-based path counts a launch and arms fromBackground. onAppStopped changes the
     * state without doing either.
     */
    override fun onBackground() {
        this.applicationForeground = false
        this.updateApplicationState(ApplicationState.BACKGROUND)
        // The count is only read by the foreground log messages.
        this.launchCount.incrementAndGet()
        this.fromBackground = true
        CrashlyticsLogger.log("App just moved to BACKGROUND with onPause")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        this.activityCreated = true
        this.updateActivityState(
            ActivityStateData(
                ActivityState.CREATED,
                activity
            ))
    }

    override fun onActivityStarted(activity: Activity) {
        this.activityStarted = true
        this.updateActivityState(
            ActivityStateData(
                ActivityState.STARTED,
                activity
            ))

        // Back from background: show the consent dialog if none is displayed yet
        if (this.fromBackground) {
            // The flag is cleared before the checks, so the dialog is offered at most once per
            // return from background, even if neither host shows it.
            this.fromBackground = false

            // The last fragment in the manager's list is treated as the current one. A
            // non-AppCompat activity or an empty list gives null.
            val currentFragment = (activity as? AppCompatActivity)
                ?.supportFragmentManager
                ?.fragments
                ?.lastOrNull()

            CrashlyticsLogger.log(message = "On Activity started from BACKGROUND [currentActivity:" +
                    "$activity, currentFragment:$currentFragment]")

            (currentFragment as? ConsentHost)?.let {
                // The fragment is checked first. If it already has a dialog open, the activity
                // itself is still checked next.
                if (it.consentDialog() == null) {
                    it.showConsentDialog(mode = ConsentDialogMode.DEFAULT)
                    // Returning here skips the activity check, so only one dialog is requested.
                    return
                }
            }

            (activity as? ConsentHost)?.let {
                if (it.consentDialog() == null) {
                    it.showConsentDialog(mode = ConsentDialogMode.DEFAULT)
                    return
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        this.activityResumed = true
        this.updateActivityState(
            ActivityStateData(
                ActivityState.RESUMED,
                activity
            ))
    }

    override fun onActivityPaused(activity: Activity) {
        // Events for any activity other than the last recorded one are ignored. Example: when A
        // opens B, the order is A paused, B created, B started, B resumed, then A stopped. A's
        // stop arrives while activityState holds B, so activityStarted stays true and no STOPPED
        // state is published.
        if (this.activityState.activity == activity) {
            this.activityResumed = false
            this.updateActivityState(
                ActivityStateData(
                    ActivityState.PAUSED,
                    activity))
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (this.activityState.activity == activity) {
            this.activityStarted = false
            this.updateActivityState(
                ActivityStateData(
                    ActivityState.STOPPED,
                    activity))
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (this.activityState.activity == activity) {
            this.activityCreated = false
            this.updateActivityState(
                ActivityStateData(
                    ActivityState.DESTROYED,
                    activity))
        }
    }

    /**
     * Both lists are iterated directly inside afterChange, so callbacks must not add or remove
     * observers while they run.
     */
    private val applicationObservers = ArrayList<(ApplicationState) -> Unit>()
    private val activityObservers = ArrayList<(ActivityStateData) -> Unit>()

    /**
     * These property references are handed to ObservableProperty.setValue. Index 0 is
     * applicationState and index 1 is activityState, and afterChange ignores which one it
     * receives.
     */
    private val properties: Array<KProperty<*>> =
        arrayOf(
            CmpAppVisibilityHelper::applicationState,
            CmpAppVisibilityHelper::activityState
        )

    /**
     * Starts as BACKGROUND. The initializer writes the backing field directly, so no observer
     * hears this initial value.
     */
    private var applicationState: ApplicationState = ApplicationState.BACKGROUND
        set(value) {
            this.applicationStateObservable.setValue(this, properties[0], value)
            field = value
        }

    /**
     * Built without an activity argument. As with applicationState, this initial value is never
     * published.
     */
    private var activityState = ActivityStateData(
        ActivityState.CREATED)
        set(value) {
            this.activityStateObservable.setValue(this, properties[1], value)
            field = value
        }

    private fun updateApplicationState(state: ApplicationState) {
        this.applicationState = state
    }

    private fun updateActivityState(state: ActivityStateData) {
        this.activityState = state
    }

    private val launchCount = AtomicInteger(0)
    /**
     * Starts true, so the first activity start this instance sees also triggers the consent check.
     */
    private var fromBackground = true

    init {
        this.lifecycle.addObserver(this)
    }

    private inner class ApplicationStateProperty(initialValue: ApplicationState) : ObservableProperty<ApplicationState>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: ApplicationState,
            newValue: ApplicationState
        ) {
            // Only the new value is forwarded. The old value is dropped, and no equality check
            // filters out repeats.
            this@CmpAppVisibilityHelper.applicationObservers.forEach {
                it.invoke(newValue)
            }
        }
    }

    /**
     * Seeded with the field's initial value, so the observable's first old value matches it.
     */
    private val applicationStateObservable = ApplicationStateProperty(this.applicationState)

    private inner class ActivityStateProperty(initialValue: ActivityStateData) : ObservableProperty<ActivityStateData>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: ActivityStateData, newValue: ActivityStateData) {
            this@CmpAppVisibilityHelper.activityObservers.forEach {
                it.invoke(newValue)
            }
        }
    }

    /**
     * Seeded the same way from activityState's initial value.
     */
    private val activityStateObservable = ActivityStateProperty(this.activityState)
}
