/*
 * A lifecycle owner that also exposes a back-press dispatcher.
 */
package unnamed;

public interface BackPressedDispatcherOwner extends LifecycleOwner {
    BackPressedDispatcher getOnBackPressedDispatcher();
}
