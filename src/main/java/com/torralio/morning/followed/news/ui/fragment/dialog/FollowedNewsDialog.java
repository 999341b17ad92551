/*
 * Alert dialog fragment whose title, message and two buttons are chosen by string resource ids (or
 * a literal message) stored in its arguments bundle by a newInstance factory. onCreateDialog reads
 * that bundle back and adds each part only when it was supplied, treating a zero id as absent.
 * Button clicks are forwarded to the positive or negative listener set through the setters. The
 * listeners live only in fields, not in the bundle, so after the fragment is recreated they are
 * null until the caller sets them again.
 */
package com.torralio.morning.followed.news.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragmentStateLoss;
import android.support.v7.app.AlertDialog;

import com.torralio.morning.followed.news.listener.OnNegativeButtonClickListener;
import com.torralio.morning.followed.news.listener.OnPositiveButtonClickListener;

public class FollowedNewsDialog extends DialogFragmentStateLoss {

    /**
     * Bundle keys; the title, message and button ids are ints, while EXTRA_MESSAGE_STRING holds a
     * String.
     */
    private static final String EXTRA_TITLE_ID = "extra_title_id";

    private static final String EXTRA_MESSAGE_ID = "extra_message_id";

    private static final String EXTRA_MESSAGE_STRING = "extra_message_string";

    private static final String EXTRA_POSITIVE_BUTTON_ID = "extra_positive_button_id";

    private static final String EXTRA_NEGATIVE_BUTTON_ID = "extra_negative_button_id";

    private OnNegativeButtonClickListener mOnNegativeButtonClickListener;

    private OnPositiveButtonClickListener mOnPositiveButtonClickListener;

    public static FollowedNewsDialog newInstance(@StringRes int titleStringId, @StringRes int messageStringId,
                                                 @StringRes int positiveButtonStringId, @StringRes int negativeButtonStringId) {
        FollowedNewsDialog alertDialog = new FollowedNewsDialog();

        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TITLE_ID, titleStringId);
        bundle.putInt(EXTRA_MESSAGE_ID, messageStringId);
        bundle.putInt(EXTRA_POSITIVE_BUTTON_ID, positiveButtonStringId);
        bundle.putInt(EXTRA_NEGATIVE_BUTTON_ID, negativeButtonStringId);

        alertDialog.setArguments(bundle);

        return alertDialog;
    }

    /**
     * Variant for a message already resolved to text; it sets no message id, so onCreateDialog
     * reads that id as 0 and uses only the string.
     */
    public static FollowedNewsDialog newInstance(@StringRes int titleStringId, @Nullable String message, @StringRes
            int positiveButtonStringId, @StringRes int negativeButtonStringId) {

        FollowedNewsDialog alertDialog = new FollowedNewsDialog();

        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TITLE_ID, titleStringId);
        bundle.putString(EXTRA_MESSAGE_STRING, message);
        bundle.putInt(EXTRA_POSITIVE_BUTTON_ID, positiveButtonStringId);
        bundle.putInt(EXTRA_NEGATIVE_BUTTON_ID, negativeButtonStringId);

        alertDialog.setArguments(bundle);

        return alertDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Expects arguments from a newInstance method; a fragment built any other way has none,
        // and the getArguments() calls below would fail.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());

        if (getArguments().getInt(EXTRA_TITLE_ID) != 0) {
            alertBuilder.setTitle(getArguments().getInt(EXTRA_TITLE_ID));
        }

        if (getArguments().getInt(EXTRA_MESSAGE_ID) != 0) {
            alertBuilder.setMessage(getArguments().getInt(EXTRA_MESSAGE_ID));
        }

        // Checked after the resource message, so if both were present the string would replace it.
        if (getArguments().getString(EXTRA_MESSAGE_STRING) != null) {
            alertBuilder.setMessage(getArguments().getString(EXTRA_MESSAGE_STRING));
        }

        // Example: newInstance(title, message, okId, 0) yields a dialog with only a positive
        // button.
        if (getArguments().getInt(EXTRA_POSITIVE_BUTTON_ID) != 0) {
            alertBuilder.setPositiveButton(getArguments().getInt(EXTRA_POSITIVE_BUTTON_ID), new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // A listener may be unset, in which case the click just closes the dialog.
                    if (mOnPositiveButtonClickListener != null) {
                        mOnPositiveButtonClickListener.onPositiveButtonClick();
                    }
                }
            });
        }

        if (getArguments().getInt(EXTRA_NEGATIVE_BUTTON_ID) != 0) {
            alertBuilder.setNegativeButton(getArguments().getInt(EXTRA_NEGATIVE_BUTTON_ID), new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    if (mOnNegativeButtonClickListener != null) {
                        mOnNegativeButtonClickListener.onNegativeButtonClick();
                    }
                }
            });
        }
        return alertBuilder.create();
    }

    /**
     * May be called after onCreateDialog, since the click handlers read the field at click time.
     */
    public void setOnNegativeButtonClickListener(OnNegativeButtonClickListener onNegativeButtonClickListener) {
        mOnNegativeButtonClickListener = onNegativeButtonClickListener;
    }

    public void setOnPositiveButtonClickListener(OnPositiveButtonClickListener onPositiveButtonClickListener) {
        mOnPositiveButtonClickListener = onPositiveButtonClickListener;
    }
}
