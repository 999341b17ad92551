/*
 * Mirrors the accessibility touch-exploration flag into a snapshot state that starts at false and
 * is overwritten with each value the callback receives.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final SnapshotState touchExplorationState = androidx.compose.runtime.e.e(Boolean.FALSE);

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        ((MutableValueState) this.touchExplorationState).setValue(Boolean.valueOf(enabled));
    }
}
