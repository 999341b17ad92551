/*
 * Sequence step that explains followed news in a one-button dialog. Pressing OK records that the
 * explanation should not be shown again, then advances to the next step. Preferences come from the
 * application component at construction rather than from a parameter.
 */
package com.torralio.morning.followed.news.sequence;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.torralio.morning.MorningApplication;
import com.torralio.morning.R;
import com.torralio.morning.followed.news.listener.OnPositiveButtonClickListener;
import com.torralio.morning.followed.news.ui.fragment.dialog.FollowedNewsDialog;
import com.torralio.morning.transversal.manager.PreferencesManager;

public class FollowedNewsDescriptionDialogStep extends UpdateFollowedNewsStep
        implements OnPositiveButtonClickListener {

    /**
     * Used as the fragment tag when the dialog is shown.
     */
    private static final String TAG = FollowedNewsDescriptionDialogStep.class.getSimpleName();

    private final FragmentManager mFragmentManager;
    private final PreferencesManager mPreferencesManager;

    public FollowedNewsDescriptionDialogStep(FragmentManager fragmentManager,
                                             Context context) {
        mFragmentManager = fragmentManager;
        mPreferencesManager = MorningApplication.getAppComponent().preferenceManager();
    }

    @Override
    public void onPositiveButtonClick() {
        // The preference is written before the next step starts, so it is already saved if a later
        // step fails.
        mPreferencesManager.dontShowFollowedNewsDescriptionDialog();
        startNextStep();
    }

    @Override
    public void start() {
        FollowedNewsDialog followedNewsDialog = FollowedNewsDialog.newInstance(R.string.followed_news_description_title,
                R.string.followed_news_description_message,
                R.string.ok,
                0);
        followedNewsDialog.setOnPositiveButtonClickListener(this);
        // The positive listener must be set before the dialog is shown.
        followedNewsDialog.showAllowingStateLoss(mFragmentManager, TAG);
    }
}
