/*
 * Tracks whether the process is in the foreground and where SettingsActivity is in its lifecycle,
 * then passes each change to registered listener lambdas. Lifecycle callbacks update the public
 * flags and then call setActivityState or setApplicationState. Each of those assigns a delegated
 * property whose afterChange invokes every listener synchronously, in registration order.
 * Background transitions bump a counter used in logs and arm awaitingForegroundStart. The next
 * activity to start then sends a Redirectable fragment or activity to RedirectTarget.DEFAULT when
 * nothing is pending.
 */
package com.torralio.morning.transversal.tools

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.torralio.morning.settings.ui.SettingsActivity
import fr.torralio.foundation.visibility.AppVisibilityHelper
import java.util.concurrent.atomic.AtomicInteger
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import unnamed.ActivityState
import fr.torralio.foundation.visibility.ActivityStateData
import fr.torralio.foundation.visibility.ApplicationState
import unnamed.CrashlyticsLogger
import unnamed.RedirectTarget
import unnamed.Redirectable

internal class AppSettingsVisibilityHelperImpl : AppVisibilityHelper {
    /**
     * Stored in ArrayLists, so duplicates are allowed and each copy is invoked. Removal compares
     * with equals, so the caller must keep the lambda instance it registered.
     */
    private val applicationObservers = ArrayList<(ApplicationState) -> Unit>()
    private val activityObservers = ArrayList<(ActivityStateData) -> Unit>()

    override var applicationForeground: Boolean = false

    override var activityCreated: Boolean = false

    override var activityStarted: Boolean = false

    override var activityResumed: Boolean = false

    override val lifecycle: Lifecycle
        get() = ProcessLifecycleOwner.get().lifecycle

    private var applicationState: ApplicationState = ApplicationState.BACKGROUND

    /**
     * Placeholder CREATED state with no activity. It only seeds the delegate and is never sent to
     * observers.
     */
    private var activityState: ActivityStateData = ActivityStateData(
        activityState = ActivityState.CREATED,
    )

    /**
     * Only onBackground increments it, so the first foreground session logs launch=0 and the
     * session after one background trip logs launch=1.
     */
    private val launchCount = AtomicInteger(0)

    // Set when the app goes to background; the next started activity checks for a pending redirect
    private var awaitingForegroundStart = true

    init {
        // Runs before the delegated properties declared below are created, because Kotlin
        // initializes members in declaration order.
        lifecycle.addObserver(this)
    }

    /**
     * The delegate fires afterChange on every write, equal or not. For example, onAppStopped then
     * onBackground notifies BACKGROUND twice.
     */
    private var applicationStateObservable: ApplicationState by ApplicationStateObservable(applicationState)

    private var activityStateObservable: ActivityStateData by ActivityStateObservable(activityState)

    override fun addActivityObserver(observer: (ActivityStateData) -> Unit) {
        activityObservers.add(observer)
    }

    override fun addApplicationObserver(observer: (ApplicationState) -> Unit) {
        applicationObservers.add(observer)
    }

    /**
     * Observers are called during the delegated write, before activityState holds the new value.
     */
    private fun setActivityState(state: ActivityStateData) {
        activityStateObservable = state
        activityState = state
    }

    private fun setApplicationState(state: ApplicationState) {
        applicationStateObservable = state
        applicationState = state
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // Only SettingsActivity, or a subclass, changes state; every other activity is ignored by
        // the four state callbacks and onActivityStopped.
        if (activity is SettingsActivity) {
            activityCreated = true
            setActivityState(ActivityStateData(ActivityState.CREATED, activity))
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is SettingsActivity) {
            // A single flag for all SettingsActivity instances. If two exist and one is destroyed,
            // activityCreated becomes false while the other remains.
            activityCreated = false
            setActivityState(ActivityStateData(ActivityState.DESTROYED, activity))
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity is SettingsActivity) {
            activityResumed = false
            setActivityState(ActivityStateData(ActivityState.PAUSED, activity))
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is SettingsActivity) {
            activityResumed = true
            setActivityState(ActivityStateData(ActivityState.RESUMED, activity))
        }
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        bundle: Bundle,
    ) {
        super.onActivitySaveInstanceState(activity, bundle)
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity is SettingsActivity) {
            activityStarted = true
            setActivityState(ActivityStateData(ActivityState.STARTED, activity))
        }
        // True at construction and after each onBackground, and not affected by onAppStopped. So
        // only the first activity started after launch or a background trip enters this block,
        // whether or not it is a SettingsActivity.
        if (awaitingForegroundStart) {
            // Reset before any check, so it runs once per return to the foreground.
            awaitingForegroundStart = false
            // Null when the activity is not an AppCompatActivity or has no fragments, in which
            // case only the activity check below can apply.
            val currentFragment =
                (activity as? AppCompatActivity)?.supportFragmentManager?.fragments?.lastOrNull()
            CrashlyticsLogger.instance.log(
                message = "On Activity started from BACKGROUND " +
                        "[currentActivity:$activity, " +
                        "currentFragment:$currentFragment]",
            )
            // If the top fragment can redirect and has nothing pending, it alone is redirected and
            // the method returns. If it already has a redirect pending, control falls through to
            // the activity check.
            if (currentFragment is Redirectable) {
                if (currentFragment.pendingRedirect() == null) {
                    currentFragment.redirect(RedirectTarget.DEFAULT)
                    return
                }
            }
            if (activity is Redirectable) {
                if (activity.pendingRedirect() == null) {
                    activity.redirect(RedirectTarget.DEFAULT)
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is SettingsActivity) {
            activityStarted = false
            setActivityState(ActivityStateData(ActivityState.STOPPED, activity))
        }
    }

    override fun onAppStarted() {
        applicationForeground = true
        setApplicationState(ApplicationState.FOREGROUND)
        CrashlyticsLogger.instance
            .log(message = "App just moved to FOREGROUND (launch=$launchCount) with onStart")
    }

    /**
     * Does not touch launchCount or awaitingForegroundStart; only onBackground arms the redirect
     * check.
     */
    override fun onAppStopped() {
        applicationForeground = false
        setApplicationState(ApplicationState.BACKGROUND)
        CrashlyticsLogger.instance.log(message = "App just moved to BACKGROUND with onStop")
    }

    override fun onBackground() {
        applicationForeground = false
        setApplicationState(ApplicationState.BACKGROUND)
        launchCount.incrementAndGet()
        awaitingForegroundStart = true
        CrashlyticsLogger.instance.log(message = "App just moved to BACKGROUND with onPause")
    }

    override fun onForeground() {
        applicationForeground = true
        setApplicationState(ApplicationState.FOREGROUND)
        CrashlyticsLogger.instance
            .log(message = "App just moved to FOREGROUND (launch=$launchCount) with onResume")
    }

    /**
     * Removes the first equal entry only; a lambda registered twice needs two removals.
     */
    override fun removeActivitynObserver(observer: (ActivityStateData) -> Unit) {
        activityObservers.remove(observer)
    }

    override fun removeApplicationObserver(observer: (ApplicationState) -> Unit) {
        applicationObservers.remove(observer)
    }

    private inner class ActivityStateObservable(
        initialValue: ActivityStateData,
    ) : ObservableProperty<ActivityStateData>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: ActivityStateData,
            newValue: ActivityStateData,
        ) {
            // Every listener receives newValue; oldValue is unused, so repeated states reach
            // listeners as if they were changes.
            activityObservers.forEach { observer ->
                observer.invoke(newValue)
            }
        }
    }

    private inner class ApplicationStateObservable(
        initialValue: ApplicationState,
    ) : ObservableProperty<ApplicationState>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: ApplicationState,
            newValue: ApplicationState,
        ) {
            applicationObservers.forEach { observer ->
                observer.invoke(newValue)
            }
        }
    }
}
