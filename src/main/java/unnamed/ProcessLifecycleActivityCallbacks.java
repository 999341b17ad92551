/*
 * Keeps process-wide activity counters in a shared ProcessLifecycleOwner. Before each activity is
 * created, post-callbacks are registered to handle resume and start, while pause and stop
 * decrement the counters here. When the resumed count hits zero, a pause runnable is posted with a
 * delay. When the started count hits zero after a pause was sent, ON_STOP is sent and stopSent is
 * set, so a later start can emit ON_START again.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.lifecycle.Lifecycle;

public final class ProcessLifecycleActivityCallbacks extends ActivityLifecycleAdapter {
    final ProcessLifecycleOwner owner;

    public ProcessLifecycleActivityCallbacks(ProcessLifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        // Below API 29, the report fragment found by tag gets the owner's initialization listener.
        // The fragment must exist, or getClass throws a NullPointerException.
        if (Build.VERSION.SDK_INT < 29) {
            int reportMode = LifecycleReportFragment.reportMode;
            Fragment fragment = activity.getFragmentManager().findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
            fragment.getClass();
            ((LifecycleReportFragment) fragment).processListener = this.owner.initializationListener;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activity.getClass();
        ProcessLifecycleOwner processLifecycleOwner = this.owner;
        int i = processLifecycleOwner.resumedCounter - 1;
        processLifecycleOwner.resumedCounter = i;
        // When the last resumed activity pauses, the owner's delayed pause runnable is posted 700
        // ms later instead of running right away.
        if (i == 0) {
            Handler handler = processLifecycleOwner.handler;
            handler.getClass();
            handler.postDelayed(processLifecycleOwner.delayedPauseRunnable, 700L);
        }
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        // Registering before creation lets this activity's post-start and post-resume events reach
        // the owner.
        ActivityCallbacksCompat.register(activity, new PostActivityCallbacks(this.owner));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activity.getClass();
        ProcessLifecycleOwner processLifecycleOwner = this.owner;
        int i = processLifecycleOwner.startedCounter - 1;
        processLifecycleOwner.startedCounter = i;
        // ON_STOP fires only once no activity is started and a pause has already been sent.
        if (i == 0 && processLifecycleOwner.pauseSent) {
            processLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            processLifecycleOwner.stopSent = true;
        }
    }
}
