package custom.support.v4.app;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * The AndroidX hosts' dialog fragment that may be shown after the host saved its state (the
 * classic new-edition dialog): the show is committed allowing state loss.
 */
public class DialogFragmentStateLoss extends DialogFragment {

    public void showAllowingStateLoss(@NonNull FragmentManager manager, @NonNull String tag) {
        manager.beginTransaction()
                .add(this, tag)
                .commitAllowingStateLoss();
    }
}
