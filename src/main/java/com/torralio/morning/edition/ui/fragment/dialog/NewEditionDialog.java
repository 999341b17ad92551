/*
 * Shows a confirmation dialog announcing a new edition, with the edition's date formatted into the
 * title. Confirming opens the sorting screen for that edition in a new task, and cancelling only
 * dismisses the dialog. The edition travels as a parcelable fragment argument, so it is still
 * available when the fragment is recreated.
 */
package com.torralio.morning.edition.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.torralio.morning.R;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.edition.ui.activity.SortEditionActivity;
import com.torralio.morning.transversal.tools.DateUtils;

import custom.support.v4.app.DialogFragmentStateLoss;

public class NewEditionDialog extends DialogFragmentStateLoss {

    private static final String EXTRA_EDITION = "extra_edition";

    /**
     * Always create the dialog through this method, because onCreateDialog reads the edition back
     * from the arguments set here and fails without them.
     */
    public static NewEditionDialog newInstance(Edition edition) {
        NewEditionDialog newEditionDialog = new NewEditionDialog();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_EDITION, edition);
        newEditionDialog.setArguments(args);

        return newEditionDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Edition edition = getArguments().getParcelable(EXTRA_EDITION);
        final String formattedDate = DateUtils.format(getActivity(), R.string.date_formatter_notification, edition.getDate());

        return new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getString(R.string.new_edition_available, formattedDate))
                .setMessage(R.string.display_new_edition)
                .setPositiveButton(R.string.display, (dialog, which) ->
                        SortEditionActivity.launchActivityInNewTask(getActivity(), edition))
                .setNegativeButton(R.string.cancel, (dialog, which) -> dismiss())
                .create();
    }
}
