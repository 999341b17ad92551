/*
 * Packs a focus request or a snapshot step into a one-argument function, and an integer mode fixed
 * at construction selects which. invoke casts its input to what that mode expects. Modes 0 to 3
 * ask a FocusTarget to take focus with the stored argument, and mode 4 asks it to restore focus.
 * Any other mode, including the 5 that the second constructor sets, takes a StateHolder and
 * returns Unit.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionFunction implements Function1 {
    public final int mode;
    public final int argument;

    /**
     * The parameters come in the order argument, then mode.
     */
    public ActionFunction(int argument, int mode) {
        this.mode = mode;
        this.argument = argument;
    }

    public ActionFunction(ActionOwner owner, int argument) {
        this.mode = 5;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object input) {
        int mode = this.mode;
        int argument = this.argument;
        switch (mode) {
            case 0:
                FocusTarget receiver = (FocusTarget) input;
                Class viewClass = AndroidComposeView.J0;
                return receiver.requestFocus(argument);
            case 1:
                FocusTarget receiver2 = (FocusTarget) input;
                Class viewClass2 = AndroidComposeView.J0;
                return receiver2.requestFocus(argument);
            case 2:
                return ((FocusTarget) input).requestFocus(argument);
            case 3:
                return ((FocusTarget) input).requestFocus(argument);
            case 4:
                return ((FocusTarget) input).restoreFocus(argument);
            default:
                StateHolder holder = (StateHolder) input;
                // Switches to a non-observable snapshot and restores the previous one with its read observer
                StateSnapshot current = InstanceCreator.currentSnapshot();
                Function1 function = current != null ? current.readObserver() : null;
                StateSnapshot snapshot = InstanceCreator.makeCurrentNonObservable(current);
                InstanceCreator.restoreNonObservable(current, snapshot, function);
                // This runs after the snapshot calls, so a null holder throws NullPointerException
                // only once they have run.
                holder.getClass();
                return Unit.INSTANCE;
        }
    }

}
