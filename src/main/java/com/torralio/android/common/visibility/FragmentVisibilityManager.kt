/*
 * Works out whether a fragment is visible and active from three inputs: the app and activity state
 * read from AppVisibilityHelper, the owner's own start/resume callbacks, and, when a pager is
 * given, pager events. Each source at most sets a flag and then calls updateState, which
 * recomputes both states and notifies listeners only when a value changes. Observers are
 * registered in init and unregistered in onDestroy, so the manager must be added as an observer of
 * its owner's lifecycle for that cleanup to run.
 */
package com.torralio.android.common.visibility

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import fr.torralio.foundation.visibility.ActivityStateData
import unnamed.Logger
import unnamed.PagerController
import unnamed.PagerEvent

/**
 * Pager tracking turns on only when both pager and position are non-null; a null pagerName matches
 * events whose pagerName is also null.
 */
class FragmentVisibilityManager(
    private val appVisibilityHelper: AppVisibilityHelper,
    private val onVisibleChanged: ((visible: Boolean) -> Unit)? = null,
    private val onActiveChanged: ((isActive: Boolean) -> Unit)? = null,
    pager: PagerController? = null,
    pagerName: String? = null,
    position: Int? = null,
) : DefaultLifecycleObserver {

    private var visible = false
    private var active = false
    private var started = false
    private var resumed = false
    /**
     * With a pager, pagerMatched means the page is shown and pagerSelected means it is the only
     * page shown; both start false, so the fragment stays hidden until a matching pager event
     * arrives.
     */
    private var pagerMatched = false
    private var pagerSelected = false
    private var pager: PagerController? = null
    private var position: Int? = null

    private val visibleListeners = mutableListOf<(Boolean) -> Unit>()
    private val activeListeners = mutableListOf<(Boolean) -> Unit>()

    private val applicationStateObserver = ApplicationStateObserver()
    private val fragmentStateObserver = FragmentStateObserver(pagerName, position, this)
    private val activityStateObserver = ActivityStateObserver()

    init {
        appVisibilityHelper.addApplicationObserver(applicationStateObserver)
        appVisibilityHelper.addActivityObserver(activityStateObserver)
        onVisibleChanged?.let { visibleListeners.add(it) }
        onActiveChanged?.let { activeListeners.add(it) }
        // If either value is null, this.pager stays null and updateState treats both pager
        // conditions as met.
        if (pager != null && position != null) {
            this.pager = pager
            this.position = position
            pager.addListener(fragmentStateObserver)
        }
    }

    /**
     * The log line is written once per listener, so nothing is logged when there are no listeners.
     */
    private fun notifyActive(isActive: Boolean) {
        activeListeners.forEach {
            it.invoke(isActive)
            Logger.log("FragmentState position ${position ?: "- Pas de pager"} - active $isActive")
        }
    }

    private fun notifyVisible(isVisible: Boolean) {
        visibleListeners.forEach {
            it.invoke(isVisible)
            Logger.log("FragmentState position ${position ?: "- Pas de pager"} - visible $isVisible")
        }
    }

    /**
     * Stores and logs only; callers decide whether to notify, keeping the stored value and
     * notifications in the order updateState chooses.
     */
    private fun updateActive(isActive: Boolean) {
        active = isActive
        if (isActive)
            Logger.log("Fragment became active")
        else
            Logger.log("Fragment became unactive")
    }

    private fun updateVisible(isVisible: Boolean) {
        visible = isVisible
        if (isVisible)
            Logger.log("Fragment became visible")
        else
            Logger.log("Fragment became unvisible")
    }

    /**
     * Example with no pager: the app is in the foreground, the activity is started and resumed,
     * and started and resumed are both true, so the fragment is visible and active. With a pager
     * event that shows two pages, pagerSelected is false, so the fragment is visible but not
     * active.
     */
    private fun updateState() {
        val pMatched = if (this.pager == null) true else pagerMatched
        val pSelected = if (this.pager == null) true else pagerSelected
        val nowVisible =
            appVisibilityHelper.applicationForeground && appVisibilityHelper.activityStarted && started && pMatched
        val nowActive =
            nowVisible && appVisibilityHelper.activityResumed && resumed && pSelected

        // Active implies visible, so listeners never see active=true while visible=false: showing
        // raises visible first, and hiding drops active first.
        if (nowActive) {
            // make things visible first
            if (nowVisible != visible) {
                updateVisible(nowVisible)
                notifyVisible(nowVisible)
            }
            // then activate
            if (nowActive != active) {
                updateActive(nowActive)
                notifyActive(nowActive)
            }
        } else {
            // make things unactive first
            if (nowActive != active) {
                updateActive(nowActive)
                notifyActive(nowActive)
            }
            // then unvisible
            if (nowVisible != visible) {
                updateVisible(nowVisible)
                notifyVisible(nowVisible)
            }

        }
    }

    /**
     * Both states only trigger a recompute, because updateState reads the foreground flag from the
     * helper directly.
     */
    private inner class ApplicationStateObserver : (ApplicationState) -> Unit {
        override fun invoke(state: ApplicationState) {
            when (state) {
                ApplicationState.FOREGROUND -> {
                    updateState()
                }
                ApplicationState.BACKGROUND -> {
                    updateState()
                }
            }
        }
    }

    /**
     * Events with no activity are ignored, as are states not listed here.
     */
    private inner class ActivityStateObserver : (ActivityStateData) -> Unit {
        override fun invoke(state: ActivityStateData) {
            val activity = state.activity
            when (state.state) {
                ActivityState.CREATED -> {
                    if (activity != null) {
                        updateState()
                    }

                }
                ActivityState.STARTED -> {
                    if (activity != null) {
                        updateState()
                    }
                }
                ActivityState.RESUMED -> {
                    if (activity != null) {
                        updateState()
                    }
                }
                ActivityState.PAUSED -> {
                    if (activity != null) {
                        updateState()
                    }
                }
                ActivityState.STOPPED -> {
                    if (activity != null) {
                        updateState()
                    }
                }
                ActivityState.DESTROYED -> {
                    if (activity != null) {
                        updateState()
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Translates pager events into the manager's two pager flags, then recomputes. Events for
     * another pagerName are dropped without a recompute.
     */
    class FragmentStateObserver(
        private val pagerName: String?,
        private val position: Int?,
        private val manager: FragmentVisibilityManager
    ) : (PagerEvent?) -> Unit {
        override fun invoke(state: PagerEvent?) {
            if (state?.pagerName == this.pagerName) {
                val firstPosition = state?.firstPosition
                val secondPosition = state?.secondPosition
                val thirdPosition = state?.thirdPosition
                // The checks run in order and a later match overrides an earlier one. Example with
                // position 2: first=2, second=null selects the page; first=1, second=2 shows it
                // without selecting it; third=2, second=null hides it.
                if (firstPosition != null && secondPosition == null && firstPosition == this.position) {
                    manager.pagerMatched = true
                    manager.pagerSelected = true
                }
                if (firstPosition != null && secondPosition != null && (firstPosition == this.position || secondPosition == this.position)) {
                    manager.pagerMatched = true
                    manager.pagerSelected = false
                }
                if (this.position == thirdPosition && secondPosition == null) {
                    manager.pagerMatched = false
                    manager.pagerSelected = false
                }


                // Runs even when no rule matched, leaving the flags as they were.
                manager.updateState()
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        updateState()
    }

    /**
     * Unregisters from the helper and the pager so they stop calling into this manager once its
     * owner is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        updateState()
        appVisibilityHelper.removeApplicationObserver(applicationStateObserver)
        appVisibilityHelper.removeActivitynObserver(activityStateObserver)
        pager?.removeListener(fragmentStateObserver)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Leaving the resumed state makes active false at once, before the app or activity report
        // any change.
        resumed = false
        updateState()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        resumed = true
        updateState()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        started = true
        updateState()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Clearing started forces visible false, and therefore active false too.
        started = false
        updateState()
    }
}
