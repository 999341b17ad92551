/*
 * Counts activity start and stop callbacks to decide whether the app has any started activity, and
 * tells an optional listener each time that visibility flips. Switching between activities keeps
 * the count above zero, so no calls are sent.
 */
package com.torralio.capping

import android.app.Activity
import android.app.Application
import android.os.Bundle

import javax.inject.Inject

class CappingLifecycle @Inject constructor() : Application.ActivityLifecycleCallbacks {

    private var started: Int = 0
    private var stopped: Int = 0
    var listener: AppVisibility? = null

    /**
     * Visible while starts outnumber stops; for example, 3 started and 2 stopped gives true.
     */
    fun isVisible() = started > stopped

    override fun onActivityStarted(activity: Activity) {
        val wasVisible = isVisible()
        started++
        if (isVisible() && (wasVisible != isVisible())) {
            listener?.visible()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        val wasVisible = isVisible()
        stopped++
        if (isVisible().not() && (wasVisible != isVisible())) {
            listener?.hidden()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        /* noop */
    }

    override fun onActivityResumed(activity: Activity) {
        /* noop */
    }

    override fun onActivityPaused(activity: Activity) {
        /* noop */
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        /* noop */
    }

    override fun onActivityDestroyed(activity: Activity) {
        /* noop */
    }

    interface AppVisibility {
        fun visible()
        fun hidden()
    }
}
