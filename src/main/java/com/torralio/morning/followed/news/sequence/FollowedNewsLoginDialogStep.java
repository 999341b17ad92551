/*
 * Sequence step for users who must sign in before following news. It shows the description dialog
 * with an added login-required paragraph, plus buttons for login and registration. Either click
 * marks the description as seen and hands off to the view: login gets no argument, and
 * registration gets a campaign id from configuration. Neither handler calls startNextStep(), so
 * steps added after this one are not started from here.
 */
package com.torralio.morning.followed.news.sequence;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.torralio.morning.MorningApplication;
import com.torralio.morning.R;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.followed.news.listener.OnNegativeButtonClickListener;
import com.torralio.morning.followed.news.listener.OnPositiveButtonClickListener;
import com.torralio.morning.followed.news.ui.fragment.dialog.FollowedNewsDialog;
import com.torralio.morning.followed.news.ui.view.FollowedNewsView;
import com.torralio.morning.transversal.manager.PreferencesManager;

public class FollowedNewsLoginDialogStep extends UpdateFollowedNewsStep
            implements OnPositiveButtonClickListener, OnNegativeButtonClickListener {

    private static final String TAG = FollowedNewsLoginDialogStep.class.getSimpleName();

    private FragmentManager mFragmentManager;
    private Context mContext;
    private FollowedNewsView mFollowedNewsView;
    private PreferencesManager mPreferencesManager;
    private ConfigurationManager mConfigurationManager;

    public FollowedNewsLoginDialogStep(@NonNull FragmentManager fragmentManager,
                                       @NonNull Context context,
                                       @NonNull FollowedNewsView followedNewsView) {
        mFragmentManager = fragmentManager;
        mContext = context;
        mFollowedNewsView = followedNewsView;
        // Both managers come from the application component rather than from constructor
        // parameters.
        mPreferencesManager = MorningApplication.getAppComponent().preferenceManager();
        mConfigurationManager = MorningApplication.getAppComponent().configurationManager();
    }

    @Override
    public void onNegativeButtonClick() {
        // The negative button is labelled register; the campaign id is read from configuration at
        // click time, not at construction.
        mPreferencesManager.dontShowFollowedNewsDescriptionDialog();
        mFollowedNewsView.displayRegistration(mConfigurationManager.getHelper().getFollowNewsCampaignId());
    }

    @Override
    public void onPositiveButtonClick() {
        mPreferencesManager.dontShowFollowedNewsDescriptionDialog();
        // Passes null as the argument, leaving its handling to the view.
        mFollowedNewsView.displayLogin(null);
    }

    @Override
    public void start() {
        // The message is the description, a blank line, then the login notice; for example, texts
        // "A" and "B" give "A\n\nB".
        FollowedNewsDialog followedNewsDialog = FollowedNewsDialog.newInstance(R.string.followed_news_description_title,
                new StringBuilder(mContext.getString(R.string.followed_news_description_message))
                        .append("\n\n")
                        .append(mContext.getString(R.string.followed_news_description_login_mandatory))
                        .toString(),
                R.string.action_login,
                R.string.register);
        followedNewsDialog.setOnPositiveButtonClickListener(this);
        // Both listeners point back to this step, so each button reaches its own handler above.
        followedNewsDialog.setOnNegativeButtonClickListener(this);
        followedNewsDialog.showAllowingStateLoss(mFragmentManager, TAG);
    }
}
