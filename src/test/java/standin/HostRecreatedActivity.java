package standin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The host's part when the app re-creates an activity (a theme change: AppCompat's setDefaultNightMode), for the
 * start command: as Robolectric does, the activity's controller builds the new instance with the saved state and
 * the retained view models; as a device does, the new window's first frame is laid out before it takes the focus
 * (the start command keeps the frame clock paused, under which the new window had no view root yet and
 * Robolectric's recreate failed). Use with {@code @Config(shadows = HostRecreatedActivity.class)}.
 */
@Implements(Activity.class)
public class HostRecreatedActivity extends ShadowActivity {
    private ActivityController<? extends Activity> host;

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Activity> void attachController(ActivityController controller) {
        super.attachController(controller);
        host = controller;
    }

    @Implementation
    @Override
    protected void recreate() {
        ActivityController<? extends Activity> controller = host;
        if (controller == null) {
            super.recreate();
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean paused = ShadowChoreographer.isPaused();
            ShadowChoreographer.setPaused(false);
            try {
                // A frame asked for while the clock was paused (a Compose screen's redraw) would hold back the new
                // window's first traversal (no view root): it comes now, as the next vsync does on a device
                android.view.Choreographer choreographer = android.view.Choreographer.getInstance();
                if (org.robolectric.util.ReflectionHelpers.<Boolean>getField(choreographer, "mFrameScheduled")) {
                    org.robolectric.util.ReflectionHelpers.setField(choreographer, "mFrameScheduled", false);
                    choreographer.postFrameCallback(frameTimeNanos -> { });
                    org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
                }
                controller.recreate();
            } finally {
                ShadowChoreographer.setPaused(paused);
            }
        });
    }
}
