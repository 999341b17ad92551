package com.torralio.morning.followed.news.sequence;

import com.torralio.morning.followed.news.web.FollowedNewsWebViewController;

/**
 * This class is used to update the state of the {@link FollowedNews},
 * see {@link UpdateFollowedNewsSequence} for more details about the sequence.
 */
public class LastUpdateFollowedNewsStep extends UpdateFollowedNewsStep {

    private final FollowedNewsWebViewController mFollowedNewsWebViewController;
    private final String mFollowedNewsId;

    /**
     * Default constructor.
     *
     * @param followedNewsWebViewController     the web view controller
     * @param followedNewsId                    the {@link FollowedNews} id to be update
     */
    public LastUpdateFollowedNewsStep(FollowedNewsWebViewController followedNewsWebViewController,
                                      String followedNewsId) {
        mFollowedNewsWebViewController = followedNewsWebViewController;
        mFollowedNewsId = followedNewsId;
    }

    /**
     * Does not call startNextStep(), so any step added after this one never runs.
     */
    @Override
    public void start() {
        mFollowedNewsWebViewController.updateFollowedNewsState(mFollowedNewsId);
    }

}
