package fr.torralio.foundation.visibility

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Told when the app as a whole comes to the foreground (started) and goes to the background
 * (stopped), observed on the process lifecycle, and of each activity's lifecycle once registered
 * with the Application.
 */
@Suppress("DEPRECATION")
interface AppLifecycleListener : Application.ActivityLifecycleCallbacks, LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStarted()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppStopped()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onForeground()

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onBackground()
}
