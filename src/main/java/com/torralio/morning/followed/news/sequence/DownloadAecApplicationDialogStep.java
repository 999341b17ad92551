/*
 * Sequence step that offers a companion app download: start() shows a dialog with download and
 * cancel buttons, and a positive click opens the store listing and then moves on to the next step.
 * The click handler reaches an activity through the dialog saved in start(), so start() must run
 * before any click arrives.
 */
package com.torralio.morning.followed.news.sequence;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;

import com.torralio.morning.R;
import com.torralio.morning.followed.news.listener.OnPositiveButtonClickListener;
import com.torralio.morning.followed.news.ui.fragment.dialog.FollowedNewsDialog;

import timber.log.Timber;

public class DownloadAecApplicationDialogStep extends UpdateFollowedNewsStep
        implements OnPositiveButtonClickListener {

    private final FragmentManager mFragmentManager;
    /**
     * Assigned only in start(), so it stays null until the dialog is shown.
     */
    private FollowedNewsDialog mFollowedNewsDialog;

    public DownloadAecApplicationDialogStep(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    @Override
    public void onPositiveButtonClick() {
        try {
            Uri uri = Uri.parse("market://details?id=com.torralio.androidapp");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Needed so the store activity can be launched as a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mFollowedNewsDialog.getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "Market Intent not found");
        }

        // Runs whether or not the store opened; no negative listener is registered here, so cancel
        // does not reach this call.
        startNextStep();
    }

    @Override
    public void start() {
        mFollowedNewsDialog = FollowedNewsDialog.newInstance(R.string.followed_news_download_aec_title,
                R.string.followed_news_download_aec_message,
                R.string.download,
                R.string.cancel);
        mFollowedNewsDialog.setOnPositiveButtonClickListener(this);
        mFollowedNewsDialog.showAllowingStateLoss(mFragmentManager, DownloadAecApplicationDialogStep.class.getSimpleName());
    }
}
