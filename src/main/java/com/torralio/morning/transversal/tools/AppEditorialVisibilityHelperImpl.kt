/*
 * Tracks whether the process is in the foreground and where the editorial article and fullscreen
 * image activities are in their lifecycle, then passes each change to registered listener lambdas.
 * Lifecycle callbacks set the public flags and call setActivityState or setApplicationState. Each
 * of those writes a delegated property whose afterChange calls every observer synchronously, in
 * the order they were registered. The process-level callbacks also count trips to the background.
 * Through awaitingForegroundStart, the first activity started after such a trip sends a
 * Redirectable fragment or activity to RedirectTarget.DEFAULT when it has no redirect pending.
 */
package com.torralio.morning.transversal.tools

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.torralio.morning.editorial.ui.EditorialArticleActivity
import com.torralio.morning.editorial.ui.EditorialImageFullscreenActivity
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

internal class AppEditorialVisibilityHelperImpl : AppVisibilityHelper {
    /**
     * These are plain ArrayLists, so the same lambda can be added twice and is then called twice.
     * Removal matches by equals, so callers must pass the same lambda instance they added.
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
     * Starts as CREATED with no activity. This value only seeds the delegate below, so observers
     * hear nothing until the first real callback arrives.
     */
    private var activityState: ActivityStateData = ActivityStateData(
        ActivityState.CREATED,
    )

    /**
     * Incremented only in onBackground, so it reads 0 during the first foreground session and 1
     * after the first trip to the background. It appears only in log text.
     */
    private val launchCount = AtomicInteger(0)

    // Set when the app goes to background; the next started activity checks for a pending redirect
    private var awaitingForegroundStart = true

    init {
        // Property initializers and init blocks run in declaration order, so this registration
        // happens before the two delegated properties below are created.
        lifecycle.addObserver(this)
    }

    /**
     * ObservableProperty runs afterChange on every assignment, even one that repeats the current
     * value. For example, onAppStarted followed by onForeground notifies FOREGROUND twice.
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
     * The delegated write notifies observers first; activityState is set to the same value only
     * afterwards.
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
        // Only the article and fullscreen image activities change state here; callbacks for any
        // other activity are ignored.
        if (isEditorialActivity(activity)) {
            activityCreated = true
            setActivityState(ActivityStateData(ActivityState.CREATED, activity))
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (isEditorialActivity(activity)) {
            // One flag covers both activity types, so the last event wins. Creating an article,
            // then a fullscreen image, then destroying the image leaves activityCreated false
            // while the article still exists.
            activityCreated = false
            setActivityState(ActivityStateData(ActivityState.DESTROYED, activity))
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (isEditorialActivity(activity)) {
            activityResumed = false
            setActivityState(ActivityStateData(ActivityState.PAUSED, activity))
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (isEditorialActivity(activity)) {
            activityResumed = true
            setActivityState(ActivityStateData(ActivityState.RESUMED, activity))
        }
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        bundle: Bundle
    ) {
        super.onActivitySaveInstanceState(activity, bundle)
    }

    override fun onActivityStarted(activity: Activity) {
        if (isEditorialActivity(activity)) {
            activityStarted = true
            setActivityState(ActivityStateData(ActivityState.STARTED, activity))
        }
        // This is true at construction and after each onBackground. So only the first activity
        // started after launch or after a return from background runs this block, whatever its
        // type.
        if (awaitingForegroundStart) {
            // Cleared before the checks, so later starts in the same foreground session skip them.
            awaitingForegroundStart = false
            // The last fragment listed by the support manager. It is null for a non-AppCompat
            // activity or one with no fragments.
            val currentFragment = (activity as? AppCompatActivity)?.supportFragmentManager?.fragments?.lastOrNull()
            CrashlyticsLogger.instance.log(
                "On Activity started from BACKGROUND " +
                        "[currentActivity:$activity, currentFragment:$currentFragment]",
            )
            // A fragment with no pending redirect gets the default one, and the method returns so
            // the activity is not redirected as well. If the fragment already has a redirect
            // pending, the activity is checked next.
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
        if (isEditorialActivity(activity)) {
            activityStarted = false
            setActivityState(ActivityStateData(ActivityState.STOPPED, activity))
        }
    }

    override fun onAppStarted() {
        applicationForeground = true
        setApplicationState(ApplicationState.FOREGROUND)
        CrashlyticsLogger.instance.log("App just moved to FOREGROUND (launch=$launchCount) with onStart")
    }

    /**
     * Unlike onBackground, this neither re-arms awaitingForegroundStart nor increments
     * launchCount.
     */
    override fun onAppStopped() {
        applicationForeground = false
        setApplicationState(ApplicationState.BACKGROUND)
        CrashlyticsLogger.instance.log("App just moved to BACKGROUND with onStop")
    }

    override fun onBackground() {
        applicationForeground = false
        setApplicationState(ApplicationState.BACKGROUND)
        launchCount.incrementAndGet()
        awaitingForegroundStart = true
        CrashlyticsLogger.instance.log("App just moved to BACKGROUND with onPause")
    }

    override fun onForeground() {
        applicationForeground = true
        setApplicationState(ApplicationState.FOREGROUND)
        CrashlyticsLogger.instance.log("App just moved to FOREGROUND (launch=$launchCount) with onResume")
    }

    /**
     * ArrayList.remove drops only the first matching entry, so a lambda added twice stays
     * registered once.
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
            // oldValue is ignored, so listeners cannot tell a real transition from a repeated
            // value.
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

    companion object {
        /**
         * Uses is checks, so subclasses of either activity also count.
         */
        private fun isEditorialActivity(activity: Activity): Boolean {
            return activity is EditorialArticleActivity
                    || activity is EditorialImageFullscreenActivity
        }
    }
}
