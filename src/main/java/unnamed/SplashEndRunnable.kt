package unnamed

import com.torralio.morning.splash.ui.SplashActivity

/**
 * The splash's timed end, posted once the start sequence has run without an interstitial: hands on
 * through the activity's onSplashFinished.
 */
class SplashEndRunnable(private val activity: SplashActivity) : Runnable {

    override fun run() {
        activity.onSplashFinished()
    }
}
