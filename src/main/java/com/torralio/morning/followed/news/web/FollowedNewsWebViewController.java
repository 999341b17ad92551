/*
 * Drives the update of a followed news item's state and the refresh of the JSON list in the web
 * view. A start call records the id, builds a fresh sequence, lets the view add login or
 * description and app-download steps, then appends a final step holding this controller and the
 * id. Refreshing pulls JSON from the facade and pushes it to the view. A view must be set with
 * setFollowedNewsView before starting a sequence, refreshing the list or updating a state; those
 * calls throw otherwise.
 */
package com.torralio.morning.followed.news.web;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.torralio.android.account.AccountController;
import com.torralio.android.followed.news.FollowedNewsFacade;
import com.torralio.android.followed.news.model.FollowedNews;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.followed.news.sequence.LastUpdateFollowedNewsStep;
import com.torralio.morning.followed.news.sequence.UpdateFollowedNewsSequence;
import com.torralio.morning.followed.news.ui.view.FollowedNewsView;
import com.torralio.morning.transversal.manager.PreferencesManager;

import javax.inject.Inject;

import timber.log.Timber;

public class FollowedNewsWebViewController {

    /**
     * Id of the last item a sequence was started for; the no-argument start reuses it and
     * saveFollowedNewsId persists it to preferences.
     */
    String mFollowedNewsId;

    FollowedNewsView mFollowedNewsView;

    private final Context mContext;

    private final FollowedNewsFacade mFollowedNewsFacade;

    private final PreferencesManager mPreferencesManager;

    private final AccountController mAccountController;

    private final ConfigurationManager mConfigurationManager;

    @Inject
    public FollowedNewsWebViewController(Context context,
            FollowedNewsFacade followedNewsFacade,
            PreferencesManager preferencesManager,
            AccountController accountController,
            ConfigurationManager configurationManager) {
        mContext = context;
        mFollowedNewsFacade = followedNewsFacade;
        mPreferencesManager = preferencesManager;
        mAccountController = accountController;
        mConfigurationManager = configurationManager;
    }

    /**
     * Guard run first by every public method that uses the view, so a missing view fails with an
     * exception instead of a null dereference later.
     */
    void checkArguments() {
        if (mFollowedNewsView == null) {
            throw new IllegalArgumentException("A class implementing FollowedNewsView must be set");
        }
    }

    /**
     * The id must be a decimal integer: "12" yields FollowedNews(12, null), while "abc" is logged
     * and returns null, which callers treat as nothing to update.
     */
    FollowedNews getFollowedNews(String id) {
        FollowedNews followedNews = null;

        try {

            followedNews = new FollowedNews(Integer.valueOf(id), null);

        } catch (NumberFormatException e) {

            Timber.e("can not parse followed news id");
        }

        return followedNews;
    }

    /**
     * Both the helper and its followed news URL must be present; without either, the list refresh
     * sends "null" to the page.
     */
    boolean isFollowedNewsActivated() {
        //Disable followed news if no configuration is available
        return mConfigurationManager.getHelper() != null
                && mConfigurationManager.getHelper().getFollowedNewsUrl() != null;
    }

    UpdateFollowedNewsSequence newUpdateFollowedNewsSequence() {
        return new UpdateFollowedNewsSequence();
    }

    public void saveFollowedNewsId() {
        mPreferencesManager.saveFollowedNewsId(mFollowedNewsId);
    }

    public void setFollowedNewsView(FollowedNewsView followedNewsView) {
        mFollowedNewsView = followedNewsView;
    }

    /**
     * Restarts the sequence for an id saved in preferences, such as one stored by
     * saveFollowedNewsId; does nothing when none is saved.
     */
    public void shouldStartStateSequence() {
        String id = mPreferencesManager.getFollowedNewsId();

        if (id != null) {
            startUpdateFollowedNewsStateSequence(id);
        }
    }

    public void startUpdateFollowedNewsStateSequence() {
        if (mFollowedNewsId != null) {
            startUpdateFollowedNewsStateSequence(mFollowedNewsId);
        }
    }

    /**
     * Step order matters: at most one of login or description is added, the description only when
     * already authenticated and preferences ask for it. The download step follows, and the last
     * step always runs after these.
     */
    public void startUpdateFollowedNewsStateSequence(@NonNull final String id) {
        checkArguments();
        mFollowedNewsId = id;

        UpdateFollowedNewsSequence updateFollowedNewsSequence = newUpdateFollowedNewsSequence();

        if (!mAccountController.authentication().isAuthenticated()) {
            mFollowedNewsView.addLoginStep(updateFollowedNewsSequence);
        } else if (mPreferencesManager.shouldShowFollowedNewsDescriptionDialog()) {
            mFollowedNewsView.addDescriptionStep(updateFollowedNewsSequence);
        }

        // Offer to download the AEC application when it is not installed
        final PackageManager packageManager = mContext.getPackageManager();

        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launchable activity, and in both cases the download step is added.
        if (packageManager.getLaunchIntentForPackage("com.torralio.androidapp") == null) {
            mFollowedNewsView.addDownloadAecApplicationStep(updateFollowedNewsSequence);
        }

        // Passing this controller lets the final step call back here with the same id once the
        // earlier steps are done.
        updateFollowedNewsSequence.addStep(new LastUpdateFollowedNewsStep(this, id));
        updateFollowedNewsSequence.startSequence();
    }

    public void updateFollowedNewsList() {
        checkArguments();

        // Updating followed news with JSON list in webview
        String followedNewsListJson = mFollowedNewsFacade.getJson();

        if (followedNewsListJson == null) {
            // An absent list is sent as an empty JSON array so the page still receives valid JSON.
            followedNewsListJson = "[]";
        }

        if (!isFollowedNewsActivated()) {
            // Overrides any list, even a non-empty one: with no followed news configuration the
            // page gets the literal null instead of an array.
            followedNewsListJson = "null";
        }

        mFollowedNewsView.refreshFollowedNews(followedNewsListJson);
    }

    /**
     * Invalid ids are dropped after getFollowedNews logs them; a valid id updates the facade and
     * then resends the whole list to the view.
     */
    public void updateFollowedNewsState(@NonNull final String id) {
        checkArguments();
        FollowedNews followedNews = getFollowedNews(id);

        if (followedNews != null) {

            mFollowedNewsFacade.updateFollowedNewsState(followedNews);

            updateFollowedNewsList();
        }
    }

}
