/*
 * Shows a DialogFragment through a transaction committed with commitAllowingStateLoss, so it can
 * still be added after the host activity has saved its state.
 */
package android.support.v4.app;

import android.support.annotation.NonNull;

/**
 * showAllowingStateLoss を呼ぶこと
 */
public class DialogFragmentStateLoss extends DialogFragment {
    public void showAllowingStateLoss(@NonNull FragmentManager manager, @NonNull String tag) {
        // These package-private flags are reachable only because the class sits in the support
        // library's package; they are set here as show() sets them before committing.
        mDismissed = false;
        mShownByMe = true;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
