/*
 * Bridge exposed to page JavaScript that turns follow and unfollow calls into a followed news
 * update sequence and an analytics action. Each call hands the sequence start to the main thread
 * through a shared Handler, then reports the action.
 */
package com.torralio.morning.followed.news.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.torralio.morning.R;
import com.torralio.morning.analytics.AnalyticsManager;

public class FollowedNewsJavascriptInterface {

    private final Context mContext;
    private final AnalyticsManager mAnalyticsManager;
    private final FollowedNewsWebViewController mFollowedNewsWebViewController;
    private final Handler mHandler;

    public FollowedNewsJavascriptInterface(Context context, AnalyticsManager analyticsManager,
                                           FollowedNewsWebViewController followedNewsWebViewController) {
        mContext = context;
        mAnalyticsManager = analyticsManager;
        mFollowedNewsWebViewController = followedNewsWebViewController;
        // JavascriptInterface methods run on a WebView background thread, so work that touches the
        // UI is posted to the main looper through this handler.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @JavascriptInterface
    public void followNews(final String id) {
        // Follow and unfollow start the same sequence for the given id, so any difference between
        // them must come from the sequence and the stored state, not from this call.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mFollowedNewsWebViewController.startUpdateFollowedNewsStateSequence(id);
            }
        });

        // Sent right away on the calling thread, before the posted sequence has run or finished.
        mAnalyticsManager.sendAction(mContext.getString(R.string.xiti_action_follow_news));
    }

    @JavascriptInterface
    public void unfollowNews(final String id) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mFollowedNewsWebViewController.startUpdateFollowedNewsStateSequence(id);
            }
        });

        mAnalyticsManager.sendAction(mContext.getString(R.string.xiti_action_unfollow_news));
    }
}
