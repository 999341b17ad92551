package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper
import java.lang.ref.WeakReference

/**
 * View model of a screen that tracks its events: each time the screen is resumed its view is
 * tracked with the source the screen reports ([AnalyticsSourceProvider]).
 */
abstract class ScreenViewModel(
    val analytics: Analytics,
    val appLaunchInfoHelper: AppLaunchInfoHelper,
    val appVisibilityHelper: AppVisibilityHelper,
    fragment: Fragment
) : ViewModel() {

    /** Weak, so the screen is not kept alive by its view model. */
    val fragmentRef: WeakReference<Fragment> = WeakReference(fragment)

    private val resumeObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            trackViewSource((fragmentRef.get() as? AnalyticsSourceProvider)?.analyticsSource())
        }
    }

    init {
        fragment.lifecycle.addObserver(resumeObserver)
    }

    /** Tracks the screen's view; [analyticsSource] is where the user came from. */
    open fun trackViewSource(analyticsSource: AnalyticsSource?) {}

    fun trackEvent(screenEvent: ScreenEvent) {
        analytics.track(screenEvent.event, screenEvent.source)
    }

    /** The screen is going away: stops observing it. */
    fun release() {
        val fragment = fragmentRef.get() ?: return
        fragment.lifecycle.removeObserver(resumeObserver)
        if (this is LifecycleObserver) fragment.lifecycle.removeObserver(this)
    }

    public override fun onCleared() {
        super.onCleared()
    }
}
