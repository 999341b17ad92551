/*
 * Provides a single shared instance, INSTANCE, exposing onViewAction for a view, an action and its
 * state.
 */
package unnamed;

import android.view.View;

public final class ViewInteractionHandler {
    public static final ViewInteractionHandler INSTANCE = new ViewInteractionHandler();

    public final boolean onViewAction(View view, ViewAction action, ViewActionState state) {
        throw null;
    }
}
