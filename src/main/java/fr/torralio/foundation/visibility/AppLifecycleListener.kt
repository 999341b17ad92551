package fr.torralio.foundation.visibility

/**
 * Told when the app as a whole comes to the foreground (started) and goes to the background
 * (stopped).
 */
interface AppLifecycleListener {
    fun onAppStarted()

    fun onAppStopped()
}
