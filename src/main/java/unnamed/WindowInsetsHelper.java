/*
 * Routes window insets through listeners kept in view tags.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import com.appsflyer.R;

public abstract class WindowInsetsHelper {
    public static void dispatchToCallback(WindowInsets insets, View view) {

        // Nothing happens when the tag holds no callback.
        View.OnApplyWindowInsetsListener callback = (View.OnApplyWindowInsetsListener)view.getTag(R.id.tag_window_insets_animation_callback);

        if (callback != null) {
            callback.onApplyWindowInsets(view, insets);
        }
    }

    public static InsetsWrapper computeSystemInsets(View v, InsetsWrapper insets, Rect outLocalInsets) {
        WindowInsets unwrapped = insets.unwrap();
        // With no platform insets to unwrap, outLocalInsets is cleared and the input comes back
        // unchanged.
        if (unwrapped != null) {
            return InsetsWrapper.wrap(v, v.computeSystemWindowInsets(unwrapped, outLocalInsets));
        }
        outLocalInsets.setEmpty();
        return insets;
    }
    public static void setInsetsListener(android.view.View v, InsetsCallback listener) {
        ApplyInsetsListener wrapper;
        if (listener != null) {
            wrapper = new ApplyInsetsListener(v, listener);
        } else {
            wrapper = null;
        }

        // Below API 30 the wrapper is also stored in a view tag; a null listener stores null
        // there.
        if (Build.VERSION.SDK_INT < 30) {
            v.setTag(R.id.tag_on_apply_window_listener, wrapper);
        }

        // When the compat dispatch tag is present, the view's platform listener is left untouched.
        if (v.getTag(com.torralio.morning.R.id.tag_compat_insets_dispatch) != null) {
            return;
        }

        if (wrapper != null) {
            v.setOnApplyWindowInsetsListener(wrapper);
        } else {
            // A null listener restores the animation callback from the tag, or clears the listener
            // when that tag is empty.
            v.setOnApplyWindowInsetsListener((View.OnApplyWindowInsetsListener)v.getTag(R.id.tag_window_insets_animation_callback));
        }
    }
}
