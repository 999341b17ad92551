package unnamed;

import android.content.DialogInterface;

/**
 * A dialog button listener that does nothing: the dialog just closes (the preferences list's logoff "no").
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {

    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    private NoOpDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
