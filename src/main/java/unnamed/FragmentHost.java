/*
 * Listener that holds the fragment activity it was created with.
 */
package unnamed;

public final class FragmentHost implements FragmentListener {
    public final androidx.fragment.app.w fragmentActivity;

    public FragmentHost(androidx.fragment.app.w fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }
}
