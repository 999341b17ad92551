/*
 * Per-activity callbacks that forward post-resume and post-start events to the shared process
 * lifecycle owner and its counters.
 */
package unnamed;

import android.app.Activity;
import androidx.lifecycle.Lifecycle;

public final class PostActivityCallbacks extends ActivityLifecycleAdapter {
    final ProcessLifecycleOwner owner;

    public PostActivityCallbacks(ProcessLifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        activity.getClass();
        // Resume handling is left entirely to the owner.
        this.owner.activityResumed();
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        activity.getClass();
        ProcessLifecycleOwner processLifecycleOwner = this.owner;
        int i = processLifecycleOwner.startedCounter + 1;
        processLifecycleOwner.startedCounter = i;
        // Only the move from zero to one started activity, after a stop was sent, emits ON_START
        // and clears stopSent.
        if (i == 1 && processLifecycleOwner.stopSent) {
            processLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            processLifecycleOwner.stopSent = false;
        }
    }
}
