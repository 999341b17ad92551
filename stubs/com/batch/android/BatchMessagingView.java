// Stand-in for Batch's in-app message view (com.batch.android.BatchMessagingView), which Maven Central does
// not serve. Shows the message's title and body in a plain dialog.
package com.batch.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class BatchMessagingView {

    public enum Kind {
        View,
        Fragment
    }

    private final BatchMessage message;

    BatchMessagingView(BatchMessage message) {
        this.message = message;
    }

    /**
     * This stub always returns View, whatever the message; in Batch, the kind depends on the
     * message's format, and some formats must be shown through showFragment instead.
     */
    public Kind getKind() {
        return Kind.View;
    }

    public void showView(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(message.title)
                .setMessage(message.body)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void showFragment(FragmentManager fragmentManager, String tag) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("title", message.title);
        arguments.putString("body", message.body);
        fragment.setArguments(arguments);
        fragment.show(fragmentManager, tag);
    }

    public static final class MessageDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle arguments = requireArguments();
            return new AlertDialog.Builder(requireContext())
                    .setTitle(arguments.getString("title"))
                    .setMessage(arguments.getString("body"))
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
    }
}
