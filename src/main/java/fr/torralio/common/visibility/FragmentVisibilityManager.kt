/*
 * Derives two flags for a fragment, visible and active, and reports each change to callbacks. The
 * init block subscribes to application and activity events and, when a pager and a position are
 * both given, to pager state. The lifecycle callbacks record whether the fragment is started and
 * resumed. Every source ends by calling updateState, which recomputes both flags and notifies
 * listeners only on a change.
 */
package fr.torralio.common.visibility

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.ActivityState
import fr.torralio.foundation.visibility.ActivityStateData
import fr.torralio.foundation.visibility.ApplicationState
import unnamed.Logger
import unnamed.PagerState
import unnamed.PagerStatePublisher

/**
 * The FragmentVisibilityManager is a helper class to notify [Fragment] cycle, resume, pause, visible, visibilityUpdate
 * from application foreground/background, fragment pager, activity cycle
 *
 * - appVisibilityHelper: [AppVisibilityHelper]
 * - visibleCallback: Function1<Boolean, Unit>?
 * - activeCallback: Function1<Boolean, Unit>?
 * - pager: [PagerStatePublisher] swipe pager state, could be null if not present
 * - fragmentTag: [String] fragment tag , could be null if not present
 * - position: [Int] pager fragment position, could be null if not present
 * */
class FragmentVisibilityManager(
    private val appVisibilityHelper: AppVisibilityHelper,
    private val visibleCallback: ((visible: Boolean) -> Unit)? = null,
    private val activeCallback: ((active: Boolean) -> Unit)? = null,
    pager: PagerStatePublisher? = null,
    fragmentTag: String? = null,
    position: Int? = null
) : DefaultLifecycleObserver {

    /**
     * These are the last values reported to listeners; updateState compares against them so that
     * callbacks fire only on a transition.
     */
    private var visible = false
    private var active = false
    /**
     * Both start false, so nothing is visible until the owner reaches onStart.
     */
    private var started = false
    private var resumed = false
    /**
     * These hold the result of the latest pager state for this fragment's tag. They start false,
     * so a fragment with a pager stays invisible until a matching state arrives.
     */
    private var pagerMatchesVisible = false
    private var pagerMatchesActive = false

    private val visibleListeners: ArrayList<(visible: Boolean) -> Unit> = ArrayList()
    private val activeListeners: ArrayList<(active: Boolean) -> Unit> = ArrayList()
    private val applicationStateObserver: ((state: ApplicationState) -> Unit)
    private val activityStateObserver: ((state: ActivityStateData) -> Unit)
    private val pagerListener: ((state: PagerState?) -> Unit)
    /**
     * This stays null unless both a pager and a position were passed; in that case updateState
     * treats the pager check as passing.
     */
    private var pager: PagerStatePublisher? = null
    private var position: Int? = null

    init {
        applicationStateObserver = { applicationState ->
            when (applicationState) {
                ApplicationState.FOREGROUND, ApplicationState.BACKGROUND -> updateState()
            }
        }
        // Events with a null activity are ignored; for the listed states nothing is stored, and
        // the state is only re-read from the helper.
        activityStateObserver = { activityStateData ->
            val activity = activityStateData.activity
            when (activityStateData.state) {
                ActivityState.CREATED, ActivityState.STARTED, ActivityState.RESUMED, ActivityState.PAUSED,
                ActivityState.STOPPED, ActivityState.DESTROYED -> activity?.let {
                    updateState()
                }
                else -> Unit
            }
        }
        // States for another tag are dropped without re-evaluating. The three checks run in order,
        // and a later match overrides an earlier one; if none matches, the previous flags are
        // kept. Example with position 2: position 2 and no next position gives visible and active;
        // position 1 with next position 2 gives visible but not active; previous position 2 with
        // no next position gives neither.
        pagerListener = { pagerState ->
            val firstPosition = pagerState?.position
            val secondPosition = pagerState?.nextPosition
            val thirdPosition = pagerState?.previousPosition
            if (pagerState?.tag == fragmentTag) {
                if (firstPosition != null && secondPosition == null && firstPosition == position) {
                    pagerMatchesVisible = true
                    pagerMatchesActive = true
                }

                if (firstPosition != null && secondPosition != null && (firstPosition == position || secondPosition == position)) {
                    pagerMatchesVisible = true
                    pagerMatchesActive = false
                }

                if (position == thirdPosition && secondPosition == null) {
                    pagerMatchesVisible = false
                    pagerMatchesActive = false
                }

                updateState()
            }
        }

        appVisibilityHelper.addApplicationObserver(applicationStateObserver)
        appVisibilityHelper.addActivityObserver(activityStateObserver)

        if (visibleCallback != null)
            visibleListeners.add(visibleCallback)

        if (activeCallback != null)
            activeListeners.add(activeCallback)

        if (pager != null && position != null) {
            this.pager = pager
            this.position = position

            this.pager?.addPagerStatePublisher(pagerListener)
        }
    }

    /**
     * Invokes each listener and logs once per invocation; with no listeners, nothing is called or
     * logged.
     */
    fun notifyActiveChanged(value: Boolean) {
        for (listener in activeListeners) {
            listener(value)
            Logger.log("FragmentState position ${this.position ?: "- Pas de pager"} - active $value")
        }
    }

    fun notifyVisibleChanged(value: Boolean) {
        for (listener in visibleListeners) {
            listener(value)
            Logger.log("FragmentState position ${this.position ?: "- Pas de pager"} - visible $value")
        }
    }

    /**
     * Only stores and logs the value; updateState notifies listeners right after calling it.
     */
    fun setActive(value: Boolean) {
        this.active = value
        if (value) {
            Logger.log("Fragment became active")
        } else {
            Logger.log("Fragment became unactive")
        }
    }

    fun setVisible(value: Boolean) {
        this.visible = value
        if (value) {
            Logger.log("Fragment became visible")
        } else {
            Logger.log("Fragment became unvisible")
        }
    }

    /**
     * Active requires visible plus the resumed states and the stricter pager match, so active is
     * never true while visible is false. Example: app in the foreground, activity started and
     * resumed, fragment started but paused gives visible true and active false.
     */
    fun updateState() {
        val pagerVisibleOk =
            if (pager == null) true else pagerMatchesVisible
        val pagerActiveOk =
            if (pager == null) true else pagerMatchesActive
        val isVisible = appVisibilityHelper.applicationForeground && appVisibilityHelper.activityStarted && started && pagerVisibleOk
        val isActive = isVisible && appVisibilityHelper.activityResumed && resumed && pagerActiveOk

        // The order keeps that rule for listeners too: on gaining active, visible is raised first;
        // otherwise active is dropped before visible.
        if (isActive) {
            if (isVisible != visible) {
            setVisible(isVisible)
            notifyVisibleChanged(isVisible)
        }

            if (isActive != active) {
                setActive(isActive)
                notifyActiveChanged(isActive)
            }
        } else {
            if (isActive != active) {
                setActive(isActive)
                notifyActiveChanged(isActive)
            }

            if (isVisible != visible) {
                setVisible(isVisible)
                notifyVisibleChanged(isVisible)
            }
        }
    }

    /**
     * Create and destroy change no flags here. They re-evaluate against the helper's activity
     * state; destroy then removes the observers added in init.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        updateState()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        updateState()
        appVisibilityHelper.removeApplicationObserver(applicationStateObserver)
        appVisibilityHelper.removeActivitynObserver(activityStateObserver)
        pager?.removePagerStatePublisher(pagerListener)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Pausing can only withdraw active; visible still follows started.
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
        started = false
        updateState()
    }
}
