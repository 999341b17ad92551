/*
 * Entry point for followed-news actions. It gates the service on the Authority's check and keeps
 * the MemoryState obtained from the service. For unauthorized users, fetches do nothing and
 * getJson returns null, while state updates go to the ServiceNotAllowed callback instead. For
 * authorized users, updateFollowedNewsState toggles: an item held in memory is deleted, any other
 * item is posted, and pending items are skipped.
 */
package com.torralio.android.followed.news;

import com.torralio.android.followed.news.model.FollowedNews;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FollowedNewsFacade {

    private final Authority mAuthority;

    private final FollowedNewsService mService;

    private final MemoryState mMemoryState;

    private final ServiceNotAllowed mServiceNotAllowed;

    @Inject
    public FollowedNewsFacade(Authority authority, FollowedNewsService service,
                              ServiceNotAllowed serviceNotAllowed) {

        mAuthority = authority;
        mService = service;
        // The memory state is fetched from the service once, at construction, and kept for the
        // facade's lifetime.
        mMemoryState = mService.getMemoryState();
        mServiceNotAllowed = serviceNotAllowed;
    }

    /**
     * Service and memory are both cleared regardless of authorization.
     */
    public void clear() {
        mService.clear();
        mMemoryState.clear();
    }

    public void fetchFollowedNewsList() {
        if (isSubscriberToFollowedNews()) {
            mService.fetchList();
        }
    }

    public void fetchFollowedNewsListSync() {
        if (isSubscriberToFollowedNews()) {
            mService.fetchListSync();
        }
    }

    public FollowedNews getFollowedNewsById(int id) {
        return mMemoryState.get(id);
    }

    public String getJson() {
        return !isSubscriberToFollowedNews() ? null : mMemoryState.toJson();
    }

    public FollowedNewsState getState(FollowedNews followedNews) {
        return mMemoryState.getState(followedNews);
    }

    /**
     * Unlike fetches and state updates, this call is not gated by authorization.
     */
    public void getTrendingTopics(final TrendingTopicsCallback callback) {
        mService.downloadTrendingTopics(callback);
    }

    public boolean isSubscriberToFollowedNews() {
        return mAuthority.isAuthorized();
    }

    public void updateFollowedNewsState(StateUpdateRequest request) {
        if (isSubscriberToFollowedNews()) {
            // An item reported as pending is left alone, so no second post or delete is sent for
            // it until it stops being pending.
            if (!mMemoryState.isPending(request.getFollowedNews())) {
                if (mMemoryState.contains(request.getFollowedNews())) {
                    mService.delete(request);
                } else {
                    mService.post(request);
                }
            }
        } else {
            mServiceNotAllowed.onServiceNotAllowed(request);
        }
    }

    public void updateFollowedNewsState(FollowedNews followedNews) {
        // Convenience form that passes null as the second argument of StateUpdateRequest.
        updateFollowedNewsState(new StateUpdateRequest(followedNews,null));
    }

    public interface Authority {
        boolean isAuthorized();
    }

    public interface ServiceNotAllowed {
        void onServiceNotAllowed(StateUpdateRequest request);
    }
}
